// Stand-in for the Google Mobile Ads SDK (can't be had here): InitializationStatus; the stand-in has no mediation adapters.
package adsclient;

/**
 * Empty, unlike the SDK's InitializationStatus, which maps each adapter to its state.
 */
public final class InitStatus {
}
