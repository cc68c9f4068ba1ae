/*
 * Sends the voucher request once an order has been created. onPayVoucher takes nowPayOrderNo and
 * orderSysReserveSign from the response and adds request data from activity.requestParams. It
 * encodes them as a form string and starts a VOUCHER_GET task through the activity's query. The
 * error and cancel callbacks report through the dispatcher, finish the pay screen and reset the
 * state, while onComplete shows the pay host. ChannelPayHandler subclasses this class and replaces
 * onPayVoucher.
 */
package pay.activity;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;

import pay.plugin.core.constant.error.ErrorCode;
import pay.plugin.core.constant.type.FunCode;
import pay.plugin.core.constant.type.ServiceUrls;
import pay.plugin.core.log.Logger;
import payment.util.ParamsHelper;
import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentStateHolder;
import pay.plugin.core.model.response.callback.ResultCallback;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.query.BaseQuery;

public class VoucherFetcher extends ResultCallback {

    public VoucherFetcher(PayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayVoucher(PaymentEvent response) {
        String channelType = activity.payChannelType;
        // With no channel type set, nothing is sent and no failure is reported.
        if (channelType != null && !"".equals(channelType)) {
            String nowPayOrderNo = (String) response.mask.get("nowPayOrderNo");
            String orderSysReserveSign = (String) response.mask.get("orderSysReserveSign");
            RequestParams requestParams = activity.requestParams;
            // Saved on the activity before sending, so PayResultHandler can put it into the extras
            // when the voucher arrives.
            activity.mhtOrderNo = requestParams.mhtOrderNo;
            BaseQuery query = activity.query;
            // Build the voucher request from the shared parameter map
            ParamsHelper params = query.params;
            // query.params is the object BaseQuery took from ParamsHelper.getInstance. Its map is
            // cleared first so that keys from an earlier request are dropped.
            params.paramMap.clear();
            params.paramMap.put("funcode", FunCode.VOUCHER_GET.value());
            params.paramMap.put("appId", requestParams.appId);
            params.paramMap.put("nowPayOrderNo", nowPayOrderNo);
            params.paramMap.put("orderSysReserveSign", orderSysReserveSign);
            params.paramMap.put("payChannelType", requestParams.payChannelType);
            params.paramMap.put("deviceType", "01");
            // Only the six entries put above end up in reqData.
            String reqData = StringUtils.createFormString(params.paramMap, false, false);
            Logger.debug("\u53d1\u9001\u7684\u539f\u6587:" + reqData);
            query.requestManager.startTask(ServiceUrls.REMOTE_SERVICE, FunCode.VOUCHER_GET,
                    query.payView, new String[]{reqData});
        }
    }

    @Override
    public void handleResult(PaymentEvent response) {
        // errorCode and respMsg are forwarded without checks, unlike
        // PayResultHandler.handleResult, which falls back to PE011.
        ResultDispatcherHolder.dispatcher.notifyFail(response.errorCode, response.respMsg);
        activity.finishPay();
        PaymentStateHolder.state.reset();
    }

    @Override
    public void onCancel(PaymentEvent response) {
        ResultDispatcherHolder.dispatcher.notifyFail(ErrorCode.PE002.name(), ErrorCode.PE002.desc());
        activity.finishPay();
        PaymentStateHolder.state.reset();
    }

    @Override
    public void onComplete(PaymentEvent response) {
        if (activity != null) {
            activity.payHost.show();
        }
    }

    public final PayMethodActivity activity;

}
