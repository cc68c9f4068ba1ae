package tsm.mini.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder proxy that sends each invoke call to the remote service as transaction code
 * 1.
 */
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
        int result;
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            // The token must match the descriptor that the remote stub enforces, or the remote
            // side rejects the call.
            obtain.writeInterfaceToken("com.unionpay.tsmservice.mi.mini.ITsmServiceMini");
            obtain.writeString(method);
            obtain.writeString(payload);
            // Callers must pass a CallbackStub here; any other ResultCallback fails this cast.
            obtain.writeStrongBinder((CallbackStub) callback);
            IBinder binder;
            if (userData != null) {
                binder = userData.asBinder();
            } else {
                binder = null;
            }
            // A null userData is written as a null binder.
            obtain.writeStrongBinder(binder);
            if (!this.remote.transact(1, obtain, obtain2, 0)) {
                return MiniServiceStub.defaultCode;
            }
            // Rethrows any exception the remote side wrote before its int reply.
            obtain2.readException();
            result = obtain2.readInt();
            return result;
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
