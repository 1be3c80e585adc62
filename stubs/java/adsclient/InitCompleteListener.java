// Stand-in for the Google Mobile Ads SDK (can't be had here): OnInitializationCompleteListener.
package adsclient;

public interface InitCompleteListener {
    void onInitializationComplete(InitStatus status);
}
