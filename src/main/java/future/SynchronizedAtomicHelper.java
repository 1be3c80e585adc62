/*
 * Offers the same helper operations as the updater-based helper in plain code. Waiter links are
 * set by ordinary writes to their volatile fields, and each compare-and-set locks the future,
 * compares by reference and then swaps.
 */
package future;


public final class SynchronizedAtomicHelper extends CloudSyncCollector {
  @Override
  public final void putNext(Waiter waiter, Waiter next) {
    waiter.next = next;
  }

  @Override
  public final void putThread(Waiter waiter, Thread newValue) {
    waiter.thread = newValue;
  }

  @Override
  public final boolean casListeners(CloudSyncState future, Listener expect, Listener update) {
    // The lock makes the check and the write atomic only against other calls that lock the same
    // future.
    synchronized (future) {
      if (future.listenersUpdater == expect) {
        future.listenersUpdater = update;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casValue(CloudSyncState future, Object expect, Object update) {
    synchronized (future) {
      if (future.valueUpdater == expect) {
        future.valueUpdater = update;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casWaiters(CloudSyncState future, Waiter expect, Waiter update) {
    synchronized (future) {
      if (future.waitersUpdater == expect) {
        future.waitersUpdater = update;
      } else {
        return false;
      }
    }
    return true;
  }
}
