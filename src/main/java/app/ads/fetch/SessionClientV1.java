/*
 * Binder client that sends session requests: both calls write the same argument layout (callback
 * binder, name, version, extra callback) and differ only in the transaction code, 2 or 3. Each
 * reads one strong binder from the reply and wraps it through SessionCallback.asInterface as a
 * SessionHandle.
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
public final class SessionClientV1 extends ProxyBase {

    public SessionClientV1(IBinder binder, String descriptor, int productId) {
        super(binder, descriptor, productId);
    }

    public final SessionHandle createTransaction(SessionCallback sessionCallback, String name, int version, SessionCallback extraCallback) throws RemoteException {
        Parcel data = obtainRequest();
        // Write order must match the order the remote side reads; swapping any two writes shifts
        // every later field.
        ParcelWriter.writeBinder(data, sessionCallback);
        data.writeString(name);
        data.writeInt(version);
        ParcelWriter.writeBinder(data, extraCallback);
        Parcel reply = transact(data, 2);
        // The binder is read before recycle, since a recycled Parcel must not be read afterwards.
        SessionHandle handle = SessionCallback.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final SessionHandle createTransactionWithCallback(SessionCallback sessionCallback, String name, int version, SessionCallback extraCallback) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeBinder(data, sessionCallback);
        data.writeString(name);
        data.writeInt(version);
        ParcelWriter.writeBinder(data, extraCallback);
        Parcel reply = transact(data, 3);
        SessionHandle handle = SessionCallback.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
