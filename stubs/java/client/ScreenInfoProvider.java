// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the base of a client bound to a Play services service; the subclass names the service.
package client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectedListener;
import api.ConnectionFailedListener;

import callbacks.ClientCallbacks;

import com.google.android.gms.common.Feature;

public abstract class ScreenInfoProvider {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientCallbacks clientCallbacks;
    public final ConnectedListener connectedListener;
    public final ConnectionFailedListener connectionFailedListener;

    public ScreenInfoProvider(Context context, Looper looper, int serviceId, ClientCallbacks clientCallbacks, ConnectedListener connectedListener, ConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientCallbacks = clientCallbacks;
        this.connectedListener = connectedListener;
        this.connectionFailedListener = connectionFailedListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getRequiredFeatures();

    public abstract Bundle getGetServiceRequestExtraArgs();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean requiresGooglePlayServices();
}
