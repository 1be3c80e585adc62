// Stand-in for Google Play services' IObjectWrapper.Stub (its obfuscated copy can't be matched here).
package session;

import android.os.IBinder;
import android.os.IInterface;

public interface SessionCallback extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /** The local wrapper behind the binder, or a handle that holds the remote binder. */
    static SessionHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof SessionHandle ? (SessionHandle) local : () -> binder;
    }
}
