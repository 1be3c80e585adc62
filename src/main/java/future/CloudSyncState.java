/*
 * A one-shot settable future. set, setException and cancel all race through complete, where a
 * compare-and-set of valueUpdater from null lets exactly one of them win. The winner then closes
 * the waiter list with Waiter.SENTINEL and unparks its threads. It also closes the listener list
 * with Listener.TOMBSTONE and runs the captured listeners oldest first. Readers go through await,
 * which returns at once if a result is stored; otherwise it parks on a pushed Waiter node, or
 * spins for short timeouts, and doneValue turns the stored object into a value or an exception.
 */
package future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A future that is completed once from outside, with a value, a failure or a cancellation.
 * Waiting threads and listeners are kept in lock-free lists that completion takes over.
 */
public class CloudSyncState implements ListenableFuture {
  /** Cancellations carry a CancellationException with a stack trace only when this is set. */
  public static final boolean cancellationExceptionsEnabled =
      Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

  /**
   * Chosen once in the static block below and shared by every instance; every swap of the three
   * volatile fields goes through it.
   */
  public static final CloudSyncCollector ATOMIC_HELPER;

  static {
    CloudSyncCollector helper;
    try {
      // Field updaters need the named fields to exist with exactly these types and to be volatile.
      // If any lookup throws, the lock-based helper is used instead.
      helper = new AtomicUpdaterHelper(
          AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
          AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
          AtomicReferenceFieldUpdater.newUpdater(CloudSyncState.class, Waiter.class, "waitersUpdater"),
          AtomicReferenceFieldUpdater.newUpdater(CloudSyncState.class, Listener.class, "listenersUpdater"),
          AtomicReferenceFieldUpdater.newUpdater(CloudSyncState.class, Object.class, "valueUpdater"));
    } catch (Throwable e) {
      helper = new SynchronizedAtomicHelper();
    }
    ATOMIC_HELPER = helper;
  }

  /** Stands for a null result, as null means "not done yet". */
  private static final Object NULL = new Object();

  /** Waiting shorter than this spins instead of parking. */
  private static final long SPIN_THRESHOLD_NANOS = 1000L;

  /** The result: null while pending, then NULL, a value, a Failure or a Cancellation. */
  public volatile Object valueUpdater;
  /**
   * Head of the listener stack, newest first: null when empty, and Listener.TOMBSTONE once
   * complete has run.
   */
  public volatile Listener listenersUpdater;
  /**
   * Head of the parked-waiter stack; after completion it holds Waiter.SENTINEL, which tells await
   * and removeWaiter that the list is closed.
   */
  public volatile Waiter waitersUpdater;

  /** Completes with value; false when the future was already done. */
  public boolean set(Object value) {
    // set(null) stores NULL, and doneValue later turns it back into null for get().
    return complete(value == null ? NULL : value);
  }

  /** Completes with a failure that get() reports as an ExecutionException. */
  public boolean setException(Throwable throwable) {
    // Wrapping the throwable in Failure lets doneValue tell it apart from a normal value that
    // happens to be a Throwable.
    return complete(new Failure(throwable));
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // With causes disabled, one of two shared Cancellation constants is reused, so no exception is
    // built per cancel. With causes enabled, each cancel carries a fresh CancellationException.
    Object cancellation = cancellationExceptionsEnabled
        ? new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."))
        : (mayInterruptIfRunning ? Cancellation.CAUSELESS_CANCELLED : Cancellation.CAUSELESS_UNCANCELLED);
    // mayInterruptIfRunning is only recorded, and nothing here interrupts a thread. The call
    // returns false if a result was already stored.
    return complete(cancellation);
  }

  @Override
  public final boolean isCancelled() {
    // True only when cancel won the race in complete; any later set then returns false.
    return valueUpdater instanceof Cancellation;
  }

  @Override
  public final boolean isDone() {
    // Any stored object counts as done, including NULL, a Failure or a Cancellation.
    return valueUpdater != null;
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    try {
      // An untimed await leaves only with a value, an exception from doneValue, or an
      // interruption, so a TimeoutException cannot arise here; it becomes an AssertionError.
      return await(false, 0L);
    } catch (TimeoutException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public final Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // A zero or negative timeout skips parking, so if no result is stored it throws
    // TimeoutException at once.
    return await(true, unit.toNanos(timeout));
  }

  /**
   * Runs listener on executor once the future is done, at once when it already is. Listeners
   * added before completion run in the order they were added.
   */
  @Override
  public final void addListener(Runnable listener, Executor executor) {
    // getClass() throws NullPointerException for a null listener or executor, before anything is
    // pushed.
    listener.getClass();
    executor.getClass();
    Listener oldHead = listenersUpdater;
    // Once TOMBSTONE is in place, complete has already drained the list, so a late listener must
    // run directly.
    if (oldHead != Listener.TOMBSTONE) {
      Listener node = new Listener(listener, executor);
      do {
        node.next = oldHead;
        // A successful CAS publishes the node, and complete picks it up when it swaps in
        // TOMBSTONE. A failed CAS rereads the head and relinks the node to it.
        if (ATOMIC_HELPER.casListeners(this, oldHead, node)) {
          return;
        }
        oldHead = listenersUpdater;
      } while (oldHead != Listener.TOMBSTONE);
    }
    // Reached when the future was already done on entry or completed during the retries; the
    // executor receives the listener from this thread.
    execute(listener, executor);
  }

  private boolean complete(Object result) {
    // Only the first caller to replace null wins, and later set, setException or cancel calls
    // return false and change nothing.
    if (!ATOMIC_HELPER.casValue(this, null, result)) {
      return false;
    }
    Waiter waiters;
    // Swapping the whole list for SENTINEL takes every waiter pushed so far and stops new pushes,
    // because await checks for SENTINEL before pushing.
    do {
      waiters = waitersUpdater;
    } while (!ATOMIC_HELPER.casWaiters(this, waiters, Waiter.SENTINEL));
    for (Waiter waiter = waiters; waiter != null; waiter = waiter.next) {
      Thread thread = waiter.thread;
      // A thread already cleared by removeWaiter is skipped. Clearing the others marks each node
      // as handled before its thread wakes.
      if (thread != null) {
        waiter.thread = null;
        LockSupport.unpark(thread);
      }
    }
    // The same take-all swap is done for listeners, so addListener sees TOMBSTONE afterwards and
    // runs its listener directly.
    Listener head;
    do {
      head = listenersUpdater;
    } while (!ATOMIC_HELPER.casListeners(this, head, Listener.TOMBSTONE));
    // The list is newest first; reversed, listeners run in the order they were added.
    Listener reversed = null;
    // For adds A, B, C the taken list is C, B, A; each step moves the head onto reversed, which
    // yields A, B, C.
    while (head != null) {
      Listener next = head.next;
      head.next = reversed;
      reversed = head;
      head = next;
    }
    // Listeners run only after every waiter has been unparked, each one through execute so that a
    // failing executor does not stop the rest.
    for (Listener listener = reversed; listener != null; listener = listener.next) {
      execute(listener.task, listener.executor);
    }
    return true;
  }

  private Object await(boolean timed, long nanos)
      throws InterruptedException, ExecutionException, TimeoutException {
    // An interrupt pending on entry throws before the result is checked, even when the future is
    // already done.
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    Object value = valueUpdater;
    if (value != null) {
      return doneValue(value);
    }
    long deadline = timed ? System.nanoTime() + nanos : 0L;
    // Untimed waits and waits of at least SPIN_THRESHOLD_NANOS park; shorter timed waits only spin
    // below. For example, a 500 ns timeout spins and a 1 ms timeout parks.
    if (!timed || nanos >= SPIN_THRESHOLD_NANOS) {
      Waiter oldHead = waitersUpdater;
      // SENTINEL means completion has already taken the list, so a node pushed now would never be
      // unparked.
      if (oldHead != Waiter.SENTINEL) {
        Waiter node = new Waiter();
        do {
          // next is set before the CAS, so the node is already linked when it becomes visible as
          // the head.
          ATOMIC_HELPER.putNext(node, oldHead);
          if (ATOMIC_HELPER.casWaiters(this, oldHead, node)) {
            while (true) {
              if (timed) {
                // Park can return early or for no reason, so every wake rechecks for interruption
                // and for a result.
                LockSupport.parkNanos(this, nanos);
              } else {
                LockSupport.park(this);
              }
              if (Thread.interrupted()) {
                // removeWaiter clears the node's thread so that complete skips it, then the
                // interruption is reported.
                removeWaiter(node);
                throw new InterruptedException();
              }
              value = valueUpdater;
              if (value != null) {
                return doneValue(value);
              }
              if (timed) {
                // When less than the spin threshold remains, for example 600 ns, the node is
                // dropped and the rest of the wait is spun out in the loop below.
                nanos = deadline - System.nanoTime();
                if (nanos < SPIN_THRESHOLD_NANOS) {
                  removeWaiter(node);
                  break;
                }
              }
            }
            break;
          }
          // A failed CAS means the head changed; it is reread, and if it became SENTINEL the
          // future has completed.
          oldHead = waitersUpdater;
        } while (oldHead != Waiter.SENTINEL);
        if (oldHead == Waiter.SENTINEL) {
          // complete stores the result before swapping in SENTINEL, so valueUpdater is already set
          // here.
          return doneValue(valueUpdater);
        }
      }
    }
    // Busy-spins without parking until the deadline passes, rechecking for a result and for
    // interruption on each turn.
    while (nanos > 0) {
      value = valueUpdater;
      if (value != null) {
        return doneValue(value);
      }
      if (Thread.interrupted()) {
        throw new InterruptedException();
      }
      nanos = deadline - System.nanoTime();
    }
    // A final read means a result stored just as time ran out still wins over the timeout.
    value = valueUpdater;
    if (value != null) {
      return doneValue(value);
    }
    throw new TimeoutException("Waited too long for " + this);
  }

  /** Drops node from the waiters, with any other waiter whose thread has left. */
  private void removeWaiter(Waiter node) {
    // Clearing the thread first marks the node for unlinking and keeps complete from unparking it.
    node.thread = null;
    restart:
    while (true) {
      Waiter pred = null;
      Waiter curr = waitersUpdater;
      // Completion has already taken the list, so there is nothing to unlink.
      if (curr == Waiter.SENTINEL) {
        return;
      }
      while (curr != null) {
        Waiter succ = curr.next;
        if (curr.thread != null) {
          pred = curr;
        } else if (pred != null) {
          // A dead node is bypassed. If pred has itself died meanwhile, the links may be stale, so
          // the walk starts over.
          pred.next = succ;
          if (pred.thread == null) {
            continue restart;
          }
        } else if (!ATOMIC_HELPER.casWaiters(this, curr, succ)) {
          continue restart;
        }
        curr = succ;
      }
      return;
    }
  }

  private static Object doneValue(Object value) throws ExecutionException {
    // Each call builds a fresh CancellationException with the stored cause attached, so every
    // get() after a cancel throws it.
    if (value instanceof Cancellation) {
      CancellationException exception = new CancellationException("Task was cancelled.");
      exception.initCause(((Cancellation) value).cause);
      throw exception;
    }
    if (value instanceof Failure) {
      // A Failure is rethrown as an ExecutionException with the original throwable as its cause.
      throw new ExecutionException(((Failure) value).exception);
    }
    return value == NULL ? null : value;
  }

  private static void execute(Runnable task, Executor executor) {
    try {
      // An executor may throw while taking the task. The RuntimeException is logged at SEVERE and
      // swallowed, so completion and the other listeners carry on.
      executor.execute(task);
    } catch (RuntimeException e) {
      Logger.getLogger(CloudSyncState.class.getName()).log(Level.SEVERE,
          "RuntimeException while executing runnable " + task + " with executor " + executor, e);
    }
  }
}
