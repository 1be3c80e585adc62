package app.ads.fetch;

import android.util.Log;

/**
 * Stand-in for the download of the app's own (master) ad list, which AdStatusCheck starts for free
 * accounts: the list's server is none of the endpoints the code names (VaultApi), so there is no
 * list to fetch and no master ad to show; the thread only logs that.
 */
public class AdListFetcher extends Thread {
    @Override
    public void run() {
        Log.d("ImageDownloader.java", "[master ad list] no server to fetch it from");
    }
}
