/*
 * Contract for this package's remote call, which returns an int code and reports through this
 * package's ResultCallback.
 */
package tsm.mini.service.alt;

import android.os.IInterface;
import android.os.RemoteException;

import tsm.mini.service.ExtraInterface;

public interface MiniService extends IInterface {
    public int invoke(String serviceName, String params, ResultCallback callback, ExtraInterface binder)
            throws RemoteException;
}
