// Stand-in for Google Play services' binder proxy base (its obfuscated copy can't be matched here), under the name the dynamite clients give it.
package binder;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.formats.RemoteProxy;

public class ProxyBase extends RemoteProxy {
    public ProxyBase(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public Parcel obtainRequest() {
        return obtainParcel();
    }
}
