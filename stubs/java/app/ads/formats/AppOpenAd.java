// Stand-in for the Google Mobile Ads SDK (can't be had here): AppOpenAd, shown through its proxy as the app's code calls it.
package app.ads.formats;

import android.app.Activity;
import android.os.Binder;
import android.os.Parcel;

import app.ads.wrapper.SessionCallback;

public final class AppOpenAd {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd";
    public final AdCallbacks callbacks = new AdCallbacks();
    public final RemoteProxy proxy = new RemoteProxy(new Remote(), DESCRIPTOR, 0);

    /** The ad's side of the proxy: code 4 shows the ad over the wrapped activity. */
    private static final class Remote extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 4) {
                return false;
            }
            data.enforceInterface(DESCRIPTOR);
            SessionCallback activity = (SessionCallback) ParcelUtils.readInterface(data);
            AdCallbacks callbacks = (AdCallbacks) ParcelUtils.readInterface(data);
            AdPlaceholder.showFullScreen((Activity) activity.wrapped, callbacks.fullScreenCallback);
            reply.writeNoException();
            return true;
        }
    }
}
