/*
 * Wraps the throwable a future failed with; calling getClass on a null argument throws
 * NullPointerException, so a Failure never holds null.
 */
package future;


/**
 * Holds the exception a future failed with.
 */
public final class Failure {
  public final Throwable exception;

  // Built once when the class loads; the instance is not kept.
  static {
    new Failure(new Throwable("Failure occurred while trying to finish a future."));
  }

  public Failure(Throwable exception) {
    boolean causesEnabled = CloudSyncState.cancellationExceptionsEnabled;
    // Null check.
    exception.getClass();
    this.exception = exception;
  }
}
