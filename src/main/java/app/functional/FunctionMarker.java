package app.functional;

/**
 * Marks the callback interfaces in app.util.functions as functions; it declares no members.
 */
public interface FunctionMarker {
}
