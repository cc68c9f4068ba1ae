package tsm.mini.service.alt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import tsm.mini.service.ExtraInterface;
import tsm.mini.service.MiniServiceStub;

/**
 * Same protocol as the other ServiceProxy, but with the descriptor that has no ".mi" segment.
 */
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
    public final int invoke(final String serviceName, final String params, final ResultCallback callback, final ExtraInterface binder)
            throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        int fallback;
        try{
            // Must match the descriptor that the remote stub enforces, or the call is rejected.
            obtain.writeInterfaceToken("com.unionpay.tsmservice.mini.ITsmServiceMini");
            obtain.writeString(serviceName);
            obtain.writeString(params);
            // Callers must pass a CallbackStub here; other ResultCallback types fail this cast.
            obtain.writeStrongBinder((CallbackStub) callback);
            obtain.writeStrongBinder(binder != null ? binder.asBinder() : null);
            if (!this.binder.transact(1, obtain, obtain2, 0)) {
                fallback = MiniServiceStub.defaultCode;
                return fallback;
            }
            // Rethrows any remote exception before the int reply is read; both parcels are
            // recycled in finally.
            obtain2.readException();
            return obtain2.readInt();
        }
        finally{
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
