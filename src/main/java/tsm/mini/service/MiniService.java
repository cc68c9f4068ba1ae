/*
 * Contract for a remote call that returns an int code and reports its outcome through a callback.
 */
package tsm.mini.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface MiniService extends IInterface {
    public int invoke(final String method, final String param, final ResultCallback callback, final ExtraInterface binder) throws RemoteException;
}
