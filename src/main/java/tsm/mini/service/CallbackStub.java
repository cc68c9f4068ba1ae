/*
 * Receives callbacks from a remote service over Binder: the constructor registers this object
 * under its descriptor, and onTransact unpacks incoming transactions and hands them to the
 * subclass's onResult or onError. Transaction 1 carries an optional Bundle and transaction 2
 * carries two strings; any other code falls through to Binder's default handling.
 */
package tsm.mini.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder implements ResultCallback {
    public CallbackStub() {
        this.attachInterface(this, "com.unionpay.tsmservice.mi.mini.ITsmCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flag) throws
            RemoteException {
        switch (code) {
            default: {
                return super.onTransact(code, data, reply, flag);
            }
            // Answers descriptor queries with this callback's
            // descriptor.
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("com.unionpay.tsmservice.mi.mini.ITsmCallback");
                return true;
            }
            case 1: {
                // Both codes check the caller's interface token first, so a parcel written for
                // another descriptor is rejected before any field is read.
                data.enforceInterface("com.unionpay.tsmservice.mi.mini.ITsmCallback");
                Bundle param = null;
                // A leading int of zero means no bundle was sent, and onResult then gets null.
                if (data.readInt() != 0) {
                    param = Bundle.CREATOR.createFromParcel(data);
                }
                this.onResult(param);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.unionpay.tsmservice.mi.mini.ITsmCallback");
                this.onError(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
        }
    }
}
