/*
 * Binder proxy for the telemetry service; its constructor passes the binder, descriptor and number
 * straight to RemoteProxy.
 */
package telemetry;

import android.os.IBinder;

import app.ads.formats.RemoteProxy;

public final class TelemetryServiceProxy extends RemoteProxy {
    public TelemetryServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
