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
 * a is the request, hyk its channel type, hyj the order no of the voucher request, c true after a
 * channel hand-off, xqj_5 the pay view, xql_2 the query that sends the requests.
 */
public class PayMethodActivity extends Activity implements PaymentEventListener {
    public RequestParams a;
    public String hyk;
    public String hyj;
    public boolean c;
    public Object xqj_5;
    public BaseQuery xql_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = (RequestParams) getIntent().getSerializableExtra("REQUEST_PARAMS");
        hyk = a.payChannelType;
        xqj_5 = new PayHost(this);
        xql_2 = new ForwardingQuery(this, new LoadingView(this));
        xql_2.requestManager.startTask(ServiceUrls.REMOTE_SERVICE, FunCode.ORDER_INIT, xql_2.payView,
                getIntent().getStringExtra("PRE_SIGN_STR"));
    }

    /** Back from a channel: the order's state at the gateway tells how the payment ended. */
    @Override
    protected void onResume() {
        super.onResume();
        if (c) {
            c = false;
            xql_2.queryOrder(a.appId, a.mhtOrderNo);
        }
    }

    /**
     * The first answer goes to ChannelPayHandler when it carries tn, else to VoucherFetcher; the
     * voucher answer to PayResultHandler; "A001" is a good answer.
     */
    @Override
    public void handleResult(PaymentEvent event) {
        if (event.funCode == FunCode.QUERY_SK001_RESULT) {
            endWithOrderState(event);
            return;
        }
        ResultCallback handler = event.funCode == FunCode.VOUCHER_GET ? new PayResultHandler(this)
                : event.mask.containsKey("tn") ? new ChannelPayHandler(this) : new VoucherFetcher(this);
        if (event.cancelled) {
            handler.onCancel(event);
        } else if ("A001".equals(event.respCode)) {
            handler.onPayVoucher(event);
        } else {
            handler.handleResult(event);
        }
        handler.onComplete(event);
    }

    private void endWithOrderState(PaymentEvent event) {
        ResultDispatcher dispatcher = ResultDispatcherHolder.dispatcher;
        Object state = event.mask.get("tradeStatus");
        if (!"A001".equals(event.respCode)) {
            dispatcher.notifyFail(event.errorCode, event.respMsg);
        } else if ("PAID".equals(state)) {
            dispatcher.notifySuccess();
        } else if ("UNPAID".equals(state)) {
            dispatcher.notifyCancel();
        } else {
            dispatcher.notifyUnknown(event.respMsg);
        }
        xql();
        PaymentStateHolder.state.reset();
    }

    /** Ends the pay screen. */
    public void xql() {
        ((PayHost) xqj_5).dialog.dismiss();
        finish();
    }
}
