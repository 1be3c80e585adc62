/*
 * CloudSyncState picks one implementation when its class loads and routes every shared-field
 * change through it. Each cas returns true only when the field still held expect, and callers that
 * must succeed retry on false.
 */
package future;

/**
 * The atomic operations a CloudSyncState future needs, done with field updaters where the platform
 * has them and under locks where it doesn't.
 */
public abstract class CloudSyncCollector {
  public abstract void putThread(Waiter waiter, Thread newValue);

  public abstract void putNext(Waiter waiter, Waiter newValue);

  public abstract boolean casWaiters(CloudSyncState future, Waiter expect, Waiter update);

  public abstract boolean casListeners(CloudSyncState future, Listener expect, Listener update);

  public abstract boolean casValue(CloudSyncState future, Object expect, Object update);
}
