/*
 * Connects to the client telemetry service in Google Play services over a binder. The superclass
 * drives the connection and calls these overrides for the descriptor, start action, minimum
 * version, required features and extra request arguments. createServiceInterface turns the binder
 * it receives into a TelemetryServiceProxy. The settings passed in are kept only to add the API
 * name to the service request.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import callbacks.ClientCallbacks;

import com.google.android.gms.common.Feature;

import api.ConnectedListener;
import api.ConnectionFailedListener;

import client.ClientSettings;
import client.ScreenInfoProvider;

import features.ClientFeatures;

public final class TelemetryServiceClient extends ScreenInfoProvider {
    /**
     * Read when the service request is built; its apiName fills the extra arguments.
     */
    public final ClientSettings clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, ClientCallbacks clientCallbacks, ClientSettings clientSettings, ConnectedListener connectedListener, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 270, clientCallbacks, connectedListener, onConnectionFailedListener);
        this.clientSettings = clientSettings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // Reuses a same-process interface when it is already a TelemetryServiceProxy; otherwise
        // wraps the raw binder. The descriptor must match getServiceDescriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return ClientFeatures.ALL;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        ClientSettings clientSettings = this.clientSettings;
        // Throws NullPointerException here if the client was built with null settings.
        clientSettings.getClass();
        Bundle bundle = new Bundle();
        String str = clientSettings.apiName;
        // With a null name the bundle goes out empty rather than carrying an "api" key.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
