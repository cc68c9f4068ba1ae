/*
 * Handles the server's answer to the pay-voucher request. It launches the channel named in
 * activity.payChannelType with the returned payVoucher, and turns error, cancel and completion
 * events into dispatcher notifications. Unlike ChannelPayHandler, it reads the voucher under the
 * payVoucher key, and for WECHAT_WAPORBANK_PAY it always opens WeChatNotifyActivity. The
 * mhtOrderNo it sends is the one VoucherFetcher stored on the activity before requesting the
 * voucher.
 */
package pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

import pay.plugin.core.constant.error.ErrorCode;
import pay.plugin.core.constant.type.ChannelType;
import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentStateHolder;
import pay.plugin.core.model.response.callback.ResultCallback;
import pay.plugin.core.model.response.event.PaymentEvent;

/**
 * Callback for the pay-voucher step. Every failure path notifies the dispatcher, then calls finishPay,
 * then resets the shared payment state.
 */
public final class PayResultHandler extends ResultCallback {

    public PayResultHandler(PayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayVoucher(PaymentEvent response) {
        HashMap mask = response.mask;
        String payVoucher = (String) mask.get("payVoucher");
        // A blank voucher stops here with PE011, before any channel is considered.
        if (StringUtils.isBlank(payVoucher)) {
            ResultDispatcherHolder.dispatcher.notifyFail(ErrorCode.PE011.name(), ErrorCode.PE011.desc());
            activity.finishPay();
            PaymentStateHolder.state.reset();
            return;
        }
        // UPMP and WECHAT_WAPORBANK_PAY are checked with separate ifs. Any other channel type
        // passes through without launching or reporting anything.
        if (ChannelType.UPMP.value().equals(activity.payChannelType)) {
            try {
                UPPayAssistEx.startPay(activity, null, null, payVoucher, "00");
                activity.channelStarted = true;
            } catch (Throwable e) {
                ResultDispatcherHolder.dispatcher.notifyError(e);
                Log.e("ipaynow", "\u94f6\u8054\u52a8\u6001\u5e93\u52a0\u8f7d\u5931\u8d25");
                e.printStackTrace();
                activity.channelStarted = false;
                ResultDispatcherHolder.dispatcher.notifyFail(
                        ErrorCode.PE010.name(), ErrorCode.PE010.desc());
                activity.finishPay();
                PaymentStateHolder.state.reset();
            }
        }
        if (ChannelType.WECHAT_WAPORBANK_PAY.value().equals(activity.payChannelType)) {
            Intent i = new Intent(activity, WeChatNotifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("payVoucher", payVoucher);
            bundle.putString("appId", activity.requestParams.appId);
            // VoucherFetcher sets mhtOrderNo to the request's mhtOrderNo when it sends the voucher
            // request.
            bundle.putString("mhtOrderNo", activity.mhtOrderNo);
            i.putExtras(bundle);
            activity.startActivity(i);
            activity.channelStarted = true;
        }
    }

    @Override
    public final void handleResult(PaymentEvent response) {
        // A002, A003 and any response carrying both errorCode and respMsg forward the server's
        // values. For A002 and A003 those values may be null and are forwarded as they are.
        // Everything else falls back to PE011.
        if ("A002".equals(response.respCode)) {
            ResultDispatcherHolder.dispatcher.notifyFail(response.errorCode, response.respMsg);
        } else if ("A003".equals(response.respCode)) {
            ResultDispatcherHolder.dispatcher.notifyFail(response.errorCode, response.respMsg);
        } else if (response.errorCode != null && response.respMsg != null) {
            ResultDispatcherHolder.dispatcher.notifyFail(response.errorCode, response.respMsg);
        } else {
            ResultDispatcherHolder.dispatcher.notifyFail(
                    ErrorCode.PE011.name(), ErrorCode.PE011.desc());
        }
        // Every branch above ends here, so each handled result finishes the pay screen and resets
        // the shared state.
        activity.finishPay();
        PaymentStateHolder.state.reset();
    }

    @Override
    public final void onCancel(PaymentEvent response) {
        ResultDispatcherHolder.dispatcher.notifyFail(ErrorCode.PE002.name(), ErrorCode.PE002.desc());
        activity.finishPay();
        PaymentStateHolder.state.reset();
    }

    @Override
    public final void onComplete(PaymentEvent response) {
        // Unlike VoucherFetcher.onComplete, there is no null check here; the activity set in the
        // constructor is used directly.
        activity.payHost.show();
    }

    public final PayMethodActivity activity;

}
