// Stand-in for the Google Mobile Ads SDK (can't be had here): the mediation adapter creator; the stand-in has no adapters.
package formats;

public final class InitListener {
}
