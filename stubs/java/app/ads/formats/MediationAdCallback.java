// Stand-in for the Google Mobile Ads SDK (can't be had here): the SDK side of a mediated ad's events.
package app.ads.formats;

import android.os.RemoteException;

public interface MediationAdCallback {
    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;
}
