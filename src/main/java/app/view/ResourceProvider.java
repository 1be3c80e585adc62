/*
 * Both hooks default to doing nothing, so an implementer overrides only the reset or release it
 * needs.
 */
package app.view;

/**
 * Marker for objects that stand for a view: DecimalNumber's view kind casts it to View. Typeface
 * loaders (VaultUtils) are told when they are reset or released.
 */
public interface ResourceProvider {
    default void onReset() {
    }

    default void onRelease() {
    }
}
