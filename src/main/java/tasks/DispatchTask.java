/*
 * Runnable that, when run, passes its stored registry entry to its stored consumer; both branches
 * of the mode switch make the same accept call, so mode does not change the result.
 */
package tasks;

import dispatch.EntryConsumer;

import registry.RegistryEntry;

public final class DispatchTask implements Runnable {
  public final int mode;
  public final EntryConsumer target;
  public final RegistryEntry argument;

  public DispatchTask(EntryConsumer target, RegistryEntry argument, int mode) {
    this.mode = mode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        target.accept(argument);
        return;
      default:
        target.accept(argument);
        return;
    }
  }
}
