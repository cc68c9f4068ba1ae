/*
 * Chooses an SE pay for tn and drives every step as a message on a main-looper Handler. start()
 * asks the wallet and schedules 4005 after 3 s. fallbackQuery() binds the TSM service, and
 * startQuery() then sends the vendor query: its answer arrives as 4000, and it also schedules
 * message 4 after 5 s. release() unbinds the service and clears every pending message, so each
 * exit has to pass through it. reportError() runs release() before the failure reaches the
 * callback.
 */
package pay.tsm.query;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;
import com.unionpay.tsmservice.mi.mini.result.QueryVendorPayStatusResult;

import pay.hms.capacity.CapacityChecker;
import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentStateHolder;
import tsm.mini.service.ResultCallback;
import tsm.mini.service.TsmServiceClient;
import tsm.mini.service.query.QueryVendorPayStatusCallback;

/**
 * Finds the SE pay of the device (Huawei Pay through the wallet, else the TSM service's vendor pay)
 * and starts it with tn; PayStateHandler runs the steps on the main looper.
 */
public final class SeQueryController {
    public Handler handler;
    public Context context;
    public String payName;
    public String aliasType;
    public UPQuerySEPayInfoCallback callback;
    public boolean stopped;
    public TsmServiceClient client;

    public SeQueryController(PayMethodActivity activity, String tn) {
        this.context = activity;
        // Built before the handler and given this controller, so PayStateHandler can call back
        // into it while it handles messages.
        PayStateHandler states = new PayStateHandler(this);
        // The query ends with its pay screen: once that is finishing, it releases and reports nothing.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (activity.isFinishing()) {
                release();
                return true;
            }
            return states.handleMessage(message);
        });
        this.callback = new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                // Uses only seType from the answer: it starts the SE pay with tn and the fixed
                // "00", and channelStarted records that the channel was launched.
                UPPayAssistEx.startSEPay(activity, null, null, tn, "00", seType);
                activity.channelStarted = true;
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                // No error reaches the dispatcher once the activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                // The failure is reported first, then the pay screen is closed, then the shared
                // payment state is reset.
                ResultDispatcherHolder.dispatcher.notifyFail(errorCode, errorDesc);
                activity.finishPay();
                PaymentStateHolder.state.reset();
            }
        };
    }

    /** Asks the wallet for Huawei Pay; without an answer in time (4005) it falls back to the TSM service. */
    public void start() {
        // When the wallet answers, the callback runs right away on this thread. With no answer
        // nothing comes back, and the delayed 4005 takes over.
        new CapacityChecker(context).supportCapacity(new CapacityResultForwarder(this));
        handler.sendEmptyMessageDelayed(4005, 3000L);
    }

    public void release() {
        if (client != null) {
            client.unbind();
            client = null;
        }
        // Removing every callback and message also cancels the pending 4005 and 4 timers.
        handler.removeCallbacksAndMessages(null);
    }

    public void reportError(String payName, String aliasType, String errType, String desc) {
        // release() runs first, so no pending timer can fire after the error has been reported.
        release();
        if (callback != null) {
            callback.onError(payName, aliasType, errType, desc);
        }
    }

    /** Binds the TSM service; the query starts once it is connected. */
    public void fallbackQuery() {
        client = new TsmServiceClient(context, new TsmDisconnectListener(this));
        if (!client.bind()) {
            // payName and aliasType are whatever was set earlier, and they may still be null at
            // this point.
            reportError(payName, aliasType, UPSEInfoResp.ERROR_NOT_SUPPORT, "no Tsm service");
        }
    }

    public void startQuery() {
        // Stays pending until it fires or release() clears it, including when the activity is
        // finishing.
        handler.sendEmptyMessageDelayed(4, 5000L);
        ResultCallback result = new ResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onResult(Bundle data) {
                QueryVendorPayStatusResult status = data.getParcelable("result");
                // The status bundle becomes the obj of message 4000, so PayStateHandler handles it
                // on the main looper.
                handler.obtainMessage(4000, status.bundle).sendToTarget();
            }

            @Override
            public void onError(String errCode, String errDesc) {
                // Errors are posted too, as message 1 with arg1 4000 and the description as obj,
                // so they are also handled on the main looper.
                handler.obtainMessage(1, 4000, 0, errDesc).sendToTarget();
            }
        };
        try {
            client.queryVendorPayStatus(
                    new QueryVendorPayStatusCallback(TsmServiceClient.QUERY_VENDOR_PAY_STATUS, result));
        } catch (RemoteException e) {
            // A remote failure takes the same path as a service error, with the exception text as
            // the description.
            result.onError(null, e.toString());
        }
    }
}
