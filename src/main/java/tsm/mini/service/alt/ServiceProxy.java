/*
 * Marshals an invoke call into Binder transaction 1 under the token without the mi segment, then
 * unmarshals the reply. If the remote side does not handle the transaction,
 * MiniServiceStub.defaultCode is returned instead of a value from the reply.
 */
package tsm.mini.service.alt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import tsm.mini.service.ExtraInterface;
import tsm.mini.service.MiniServiceStub;

public final class ServiceProxy implements MiniService {
    public IBinder binder;

    public ServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final int invoke(final String serviceName, final String params, final ResultCallback callback, final ExtraInterface userData)
            throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken("com.unionpay.tsmservice.mini.ITsmServiceMini");
            data.writeString(serviceName);
            data.writeString(params);
            // Only a CallbackStub from this package, or null, passes this cast.
            data.writeStrongBinder((CallbackStub) callback);
            data.writeStrongBinder(userData != null ? userData.asBinder() : null);
            if (!this.binder.transact(1, data, reply, 0)) {
                return MiniServiceStub.defaultCode;
            }
            reply.readException();
            return reply.readInt();
        }
        finally{
            // Both parcels are recycled on every path, including when readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
