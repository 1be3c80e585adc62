/*
 * List node for a waiting thread; the no-argument constructor records the current thread through
 * the shared helper, while SENTINEL records none.
 */
package future;

/**
 * A waiting thread, linked to the next waiter.
 */
public final class Waiter {
  public static final Waiter SENTINEL = new Waiter(0);

  public volatile Thread thread;

  public volatile Waiter next;

  public Waiter() {
    CloudSyncState.ATOMIC_HELPER.putThread(this, Thread.currentThread());
  }

  public Waiter(int i) {}
}
