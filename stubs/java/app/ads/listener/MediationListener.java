// Stand-in for the Google Mobile Ads SDK (can't be had here): a mediation adapter's listener.
package app.ads.listener;

public interface MediationListener {
}
