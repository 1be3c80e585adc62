/*
 * Performs the future's low-level atomic operations through reflective field updaters that the
 * caller passes in, one updater per field. Waiter thread and next links are written with lazySet.
 * The future's listeners, value and waiters fields change only through the compare-and-set
 * methods. Each of those returns true as soon as compareAndSet succeeds, and false once the field
 * holds something other than the expected reference.
 */
package future;


import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends CloudSyncCollector {
  public final AtomicReferenceFieldUpdater waiterThreadUpdater;
  public final AtomicReferenceFieldUpdater waiterNextUpdater;
  public final AtomicReferenceFieldUpdater waitersUpdater;
  public final AtomicReferenceFieldUpdater listenersUpdater;
  public final AtomicReferenceFieldUpdater valueUpdater;

  public AtomicUpdaterHelper(
    AtomicReferenceFieldUpdater waiterThreadUpdater,
    AtomicReferenceFieldUpdater waiterNextUpdater,
    AtomicReferenceFieldUpdater waitersUpdater,
    AtomicReferenceFieldUpdater listenersUpdater,
    AtomicReferenceFieldUpdater valueUpdater) {
    this.waiterThreadUpdater = waiterThreadUpdater;
    this.waiterNextUpdater = waiterNextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public final void putNext(Waiter waiter, Waiter arg) {
    // lazySet is an ordered store that other threads may not see at once, and it is cheaper than a
    // volatile write.
    waiterNextUpdater.lazySet(waiter, arg);
  }

  @Override
  public final void putThread(Waiter waiter, Thread arg) {
    waiterThreadUpdater.lazySet(waiter, arg);
  }

  @Override
  public final boolean casListeners(CloudSyncState future, Listener expect, Listener update) {
    AtomicReferenceFieldUpdater updater;
    boolean result;
    // The attempt repeats only while the field still equals expect; if another thread has already
    // swapped it, the loop exits and false is returned.
    do {
      updater = listenersUpdater;
      if (updater.compareAndSet(future, expect, update)) {
        result = true;
        return result;
      }
    } while ((updater.get(future)) == expect);
    result = false;
    return result;
  }

  @Override
  public final boolean casValue(CloudSyncState future, Object expect, Object update) {
    AtomicReferenceFieldUpdater updater;
    boolean result;
    do {
      updater = valueUpdater;
      if (updater.compareAndSet(future, expect, update)) {
        result = true;
        return result;
      }
    } while ((updater.get(future)) == expect);
    result = false;
    return result;
  }

  @Override
  public final boolean casWaiters(CloudSyncState future, Waiter expect, Waiter update) {
    AtomicReferenceFieldUpdater updater;
    boolean result;
    do {
      updater = waitersUpdater;
      if (updater.compareAndSet(future, expect, update)) {
        result = true;
        return result;
      }
    } while ((updater.get(future)) == expect);
    result = false;
    return result;
  }
}
