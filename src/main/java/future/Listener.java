package future;

import java.util.concurrent.Executor;

/**
 * A listener waiting for a future, with the executor it runs on, linked to the next listener.
 */
public final class Listener {
  /** Marks a listener list that has already been run. */
  public static final Listener TOMBSTONE = new Listener(null, null);

  public final Runnable task;
  public final Executor executor;
  public Listener next;

  public Listener(Runnable task, Executor executor) {
    this.task = task;
    this.executor = executor;
  }
}
