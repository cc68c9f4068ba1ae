/*
 * Implements the service end of a binder protocol with one transaction, code 1. It unpacks a
 * method name, a string parameter and the caller's callback binder, calls the abstract invoke, and
 * writes back its int result. Results for the caller travel back asynchronously through
 * CallbackProxy, which issues its own transactions on the caller's binder. On the client side,
 * asInterface always wraps the binder in a ServiceProxy.
 */
package tsm.mini.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service side of the TSM service: reads each invoke call that ServiceProxy writes, hands it to
 * invoke with the caller's callback binder, and writes the int answer.
 */
public abstract class MiniServiceStub extends Binder implements MiniService {
    public static int defaultCode;

    /** The client's view of the service: always a ServiceProxy, so calls cross the binder. */
    public static MiniService asInterface(IBinder binder) {
        // A null binder gives null. Any other binder, even this stub itself, is wrapped, so local
        // calls also go through parcels.
        return binder == null ? null : new ServiceProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes go to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // The reads below must follow the order in which the client wrote the fields: token,
        // method, param, then the callback binder.
        data.enforceInterface("com.unionpay.tsmservice.mi.mini.ITsmServiceMini");
        String method = data.readString();
        String param = data.readString();
        // The fourth argument is always null on this path.
        int result = invoke(method, param, new CallbackProxy(data.readStrongBinder()), null);
        // The client reads the exception header before the int, so this order must match.
        reply.writeNoException();
        reply.writeInt(result);
        return true;
    }

    /** The caller's callback binder seen from the service: a result is transaction 1, an error 2. */
    static final class CallbackProxy implements ResultCallback {
        /**
         * The binder the caller passed in; both transactions are sent to it.
         */
        final IBinder remote;

        CallbackProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResult(Bundle result) {
            send(1, result, null, null);
        }

        @Override
        public void onError(String errCode, String errDesc) {
            send(2, null, errCode, errDesc);
        }

        /**
         * Code 1 writes a 1 or 0 presence flag and then the Bundle only when it is present; code 2
         * writes the error code and the description. Flags 0 make the call synchronous, and the
         * reply is read for an exception the callback side wrote. Both parcels are recycled in
         * finally whatever happens.
         */
        void send(int code, Bundle result, String errCode, String errDesc) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.unionpay.tsmservice.mi.mini.ITsmCallback");
                if (code == 1) {
                    data.writeInt(result != null ? 1 : 0);
                    if (result != null) {
                        result.writeToParcel(data, 0);
                    }
                } else {
                    data.writeString(errCode);
                    data.writeString(errDesc);
                }
                remote.transact(code, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                // The caller is gone; nobody is left to answer.
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
