package app.functional;

/**
 * Single sentinel that the lazy classes compare by identity to tell an unset value from any real
 * one, null included.
 */
public final class UninitializedMarker {
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
}
