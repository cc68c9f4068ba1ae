/*
 * Works like the other CallbackStub but registers under the descriptor without the mi segment, so
 * it only matches callers that use that descriptor. Transaction 1 delivers an optional Bundle to
 * onResult, transaction 2 delivers two strings to onError, and any other code goes to Binder.
 */
package tsm.mini.service.alt;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder implements ResultCallback {
    public CallbackStub() {
        attachInterface(this, "com.unionpay.tsmservice.mini.ITsmCallback");
    }

    @Override
    public IBinder asBinder() {return this;}

    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flag) throws
            RemoteException {
        switch (code) {
            default: {
                return super.onTransact(code, data, reply, flag);
            }
            // Replies with this callback's descriptor.
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("com.unionpay.tsmservice.mini.ITsmCallback");
                return true;
            }
            case 1: {
                data.enforceInterface("com.unionpay.tsmservice.mini.ITsmCallback");
                Bundle b;
                // A zero flag int means no bundle followed, so onResult receives null; otherwise
                // the bundle is read from the same parcel.
                if (data.readInt() != 0) {
                    b = Bundle.CREATOR.createFromParcel(data);
                } else {
                    b = null;
                }
                onResult(b);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.unionpay.tsmservice.mini.ITsmCallback");
                // The error code is read before the description, matching the order of onError's
                // parameters.
                this.onError(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
        }
    }
}
