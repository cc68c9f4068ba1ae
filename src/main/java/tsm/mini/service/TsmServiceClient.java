/*
 * Connects to a fixed UnionPay TSM service component and forwards the vendor pay status query to
 * it. bind starts the connection. Android then calls onServiceConnected, which stores the service
 * proxy and tells the listener. Queries are valid only while that proxy is set. unbind and
 * onServiceDisconnected clear it again.
 */
package tsm.mini.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import tsm.mini.service.alt.TsmServiceCallback;

/**
 * Binds the UnionPay TSM service and sends it the calls of the SE query; tells its listener when
 * the service connects and disconnects.
 */
public final class TsmServiceClient implements ServiceConnection {
    public static final ComponentName SERVICE = new ComponentName("com.unionpay.tsmservice.mi",
            "com.unionpay.tsmservice.mi.TsmService");
    /** Interface id of the vendor pay status query. */
    public static final int QUERY_VENDOR_PAY_STATUS = 1;

    public final Context context;
    public final TsmServiceCallback listener;
    /**
     * Null before the connection, after unbind and after a disconnect.
     */
    public MiniService service;

    public TsmServiceClient(Context context, TsmServiceCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean bind() {
        // Returns false when the system cannot bind; the listener is then never called.
        return context.bindService(new Intent().setComponent(SERVICE), this, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        service = null;
        context.unbindService(this);
    }

    /** Asks the service for the vendor pay status; the answer comes through callback. */
    public int queryVendorPayStatus(ResultCallback callback) throws RemoteException {
        // Needs a connected service, since a null service throws here. The caller's callback is
        // wrapped with this client and the interface id 1, and the int the service returns is
        // passed through.
        return service.invoke("queryVendorPayStatus", null,
                new InterfaceCallbackProxy(this, callback, QUERY_VENDOR_PAY_STATUS), null);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Set before the listener runs, so onConnected can already query.
        service = MiniServiceStub.asInterface(binder);
        listener.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        listener.onDisconnected();
    }
}
