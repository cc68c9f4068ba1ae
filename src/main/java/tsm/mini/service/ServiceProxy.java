/*
 * Sends MiniService calls across a Binder as transaction 1. It writes the interface token, the two
 * strings, the callback binder and the optional extra binder in that order, then reads back an
 * exception marker and an int.
 */
package tsm.mini.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements MiniService {
    public IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int invoke(final String method, final String payload, final ResultCallback callback, final ExtraInterface userData) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.mini.ITsmServiceMini");
            data.writeString(method);
            data.writeString(payload);
            // The callback must be a CallbackStub or null because of this cast; it is sent as a
            // binder so the remote side can call back into it.
            data.writeStrongBinder((CallbackStub) callback);
            data.writeStrongBinder(userData != null ? userData.asBinder() : null);
            if (!this.remote.transact(1, data, reply, 0)) {
                return MiniServiceStub.defaultCode;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
