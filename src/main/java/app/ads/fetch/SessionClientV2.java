/*
 * Binder client with four session calls, each sending its arguments under its own fixed
 * transaction code (2, 8, 4 or 7) and turning the reply's strong binder into a SessionHandle via
 * SessionCallback.asInterface. Every call starts with the callback binder and the name, then the
 * trailing fields differ, so each code's layout must stay in step with the remote reader.
 */
package app.ads.fetch;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ProxyBase;

import parcel.ParcelWriter;

import session.SessionCallback;
import session.SessionHandle;

/**
 * Binder client proxy; each call writes its arguments, transacts with a fixed code and reads
 * back a {@link SessionHandle}.
 */
public final class SessionClientV2 extends ProxyBase {

    public SessionClientV2(IBinder binder, String descriptor, int productId) {
        super(binder, descriptor, productId);
    }

    /**
     * Writes no extra callback binder, unlike obtainSessionWithCallback, and uses code 2 rather
     * than 8.
     */
    public final SessionHandle obtainSession(SessionCallback sessionCallback, String name, int value) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeBinder(data, sessionCallback);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = transact(data, 2);
        SessionHandle handle = SessionCallback.asInterface(reply.readStrongBinder());
        // Recycled only after its binder is read, since a recycled Parcel must not be read.
        reply.recycle();
        return handle;
    }

    public final SessionHandle obtainSessionWithCallback(SessionCallback sessionCallback, String name, int value, SessionCallback extraCallback) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeBinder(data, sessionCallback);
        data.writeString(name);
        data.writeInt(value);
        // The extra callback goes last, after the int.
        ParcelWriter.writeBinder(data, extraCallback);
        Parcel reply = transact(data, 8);
        SessionHandle handle = SessionCallback.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final SessionHandle findSession(SessionCallback sessionCallback, String name, int requestId) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeBinder(data, sessionCallback);
        data.writeString(name);
        data.writeInt(requestId);
        Parcel reply = transact(data, 4);
        SessionHandle handle = SessionCallback.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final SessionHandle findSessionExclusive(SessionCallback sessionCallback, String name, boolean flag, long duration) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeBinder(data, sessionCallback);
        data.writeString(name);
        // The flag travels as an int, 1 for true and 0 for false, and the long follows it, so the
        // reader must take an int and then a long.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(duration);
        Parcel reply = transact(data, 7);
        SessionHandle handle = SessionCallback.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
