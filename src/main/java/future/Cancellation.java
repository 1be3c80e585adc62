/*
 * Records whether a future was cancelled and with what cause, and provides two shared causeless
 * instances.
 */
package future;

import java.util.concurrent.CancellationException;

/**
 * Cancellation state of a future, with an optional cause.
 */
public final class Cancellation {
  public static Cancellation CAUSELESS_CANCELLED;
  public static Cancellation CAUSELESS_UNCANCELLED;
  static {
    // With cancellation exceptions enabled, both shared instances stay null, so in that mode only
    // instances built with the constructor exist.
    if (CloudSyncState.cancellationExceptionsEnabled) {
      CAUSELESS_CANCELLED = null;
      CAUSELESS_UNCANCELLED = null;
    } else {
      CAUSELESS_UNCANCELLED = new Cancellation(false, null);
      CAUSELESS_CANCELLED = new Cancellation(true, null);
    }
  }


  public final boolean cancelled;
  public final Throwable cause;

  public Cancellation(boolean cancelled, CancellationException cause) {
    this.cancelled = cancelled;
    this.cause = cause;
  }
}
