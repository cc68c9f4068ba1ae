/*
 * Runs one payment on screen, with state shared through PaymentStateHolder and
 * ResultDispatcherHolder. onCreate sends the pre-sign string from the intent as an ORDER_INIT
 * task, and every answer comes back through handleResult. After a channel has taken over, the next
 * onResume asks the gateway for the order's state. That answer ends the screen with success,
 * cancel, failure or unknown.
 */
package com.ipaynow.plugin.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

import pay.activity.ChannelPayHandler;
import pay.activity.PayHost;
import pay.activity.PayResultHandler;
import pay.activity.VoucherFetcher;
import pay.plugin.core.activity.listener.PaymentEventListener;
import pay.plugin.core.constant.type.FunCode;
import pay.plugin.core.constant.type.ServiceUrls;
import pay.plugin.core.model.response.callback.ResultCallback;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.plugin.core.view.LoadingView;
import pay.query.BaseQuery;
import pay.query.ForwardingQuery;
import payment.result.callback.ResultDispatcher;
import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentStateHolder;

/**
 * The pay screen: sends the pre-sign string to the gateway and routes each answer to its handler.
 * mhtOrderNo is the order no of the voucher request; channelStarted is true after a channel hand-off.
 */
public class PayMethodActivity extends Activity implements PaymentEventListener {
    public RequestParams requestParams;
    public String payChannelType;
    public String mhtOrderNo;
    public boolean channelStarted;
    public PayHost payHost;
    public BaseQuery query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry REQUEST_PARAMS; without it the next line throws.
        requestParams = (RequestParams) getIntent().getSerializableExtra("REQUEST_PARAMS");
        payChannelType = requestParams.payChannelType;
        payHost = new PayHost(this);
        // The query owns the request manager and pay view used by every task of this screen.
        query = new ForwardingQuery(this, new LoadingView(this));
        query.requestManager.startTask(ServiceUrls.REMOTE_SERVICE, FunCode.ORDER_INIT, query.payView,
                getIntent().getStringExtra("PRE_SIGN_STR"));
    }

    /** Back from a channel: the order's state at the gateway tells how the payment ended. */
    @Override
    protected void onResume() {
        super.onResume();
        if (channelStarted) {
            // Cleared before querying, so a second resume does not query the same order again.
            channelStarted = false;
            query.queryOrder(requestParams.appId, requestParams.mhtOrderNo);
        }
    }

    /**
     * The first answer goes to ChannelPayHandler when it carries tn, else to VoucherFetcher; the
     * voucher answer to PayResultHandler; "A001" is a good answer.
     */
    @Override
    public void handleResult(PaymentEvent event) {
        // The order-state answer is final and bypasses the handlers.
        if (event.funCode == FunCode.QUERY_SK001_RESULT) {
            endWithOrderState(event);
            return;
        }
        // For example, an answer whose mask has "tn" goes to ChannelPayHandler and one without
        // goes to VoucherFetcher; a VOUCHER_GET answer always goes to PayResultHandler.
        ResultCallback handler = event.funCode == FunCode.VOUCHER_GET ? new PayResultHandler(this)
                : event.mask.containsKey("tn") ? new ChannelPayHandler(this) : new VoucherFetcher(this);
        // A cancelled event goes to onCancel whatever its respCode.
        if (event.cancelled) {
            handler.onCancel(event);
        } else if ("A001".equals(event.respCode)) {
            handler.onPayVoucher(event);
        } else {
            handler.handleResult(event);
        }
        // onComplete runs after every branch.
        handler.onComplete(event);
    }

    private void endWithOrderState(PaymentEvent event) {
        ResultDispatcher dispatcher = ResultDispatcherHolder.dispatcher;
        Object state = event.mask.get("tradeStatus");
        // Any respCode other than "A001" is a failure, whatever tradeStatus says; a good answer
        // whose tradeStatus is neither PAID nor UNPAID is reported as unknown.
        if (!"A001".equals(event.respCode)) {
            dispatcher.notifyFail(event.errorCode, event.respMsg);
        } else if ("PAID".equals(state)) {
            dispatcher.notifySuccess();
        } else if ("UNPAID".equals(state)) {
            dispatcher.notifyCancel();
        } else {
            dispatcher.notifyUnknown(event.respMsg);
        }
        finishPay();
        // Shared state is reset only after the result is dispatched and the screen has closed.
        PaymentStateHolder.state.reset();
    }

    /** Ends the pay screen. */
    public void finishPay() {
        // payHost.dialog must exist by now; the activity finishes after the dialog is dismissed.
        payHost.dialog.dismiss();
        finish();
    }
}
