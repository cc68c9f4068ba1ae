/*
 * Launches the payment channel once the voucher response arrives. The target comes from
 * activity.payChannelType and, for two channel types, from the response's respOutputType. It
 * subclasses VoucherFetcher and replaces only onPayVoucher, so the failure, cancel and completion
 * callbacks keep VoucherFetcher's behavior. Values are read from the response mask: tn as the
 * voucher, plus appId, mhtOrderNo and respOutputType. Each successful launch sets
 * activity.channelStarted to true. Failures report through ResultDispatcherHolder.dispatcher, then
 * call finishPay, then reset PaymentStateHolder.state.
 */
package pay.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ipaynow.plugin.inner_plugin.alipaywp.activity.AlipayNotifyActivity;
import com.ipaynow.plugin.inner_plugin.miniprogram.activity.MiniProgramPayActivity;
import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

import pay.plugin.core.constant.error.ErrorCode;
import pay.plugin.core.constant.type.ChannelType;
import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentStateHolder;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.tsm.query.SeQueryController;

/**
 * Starts the payment for the channel in payChannelType using the tn from the response.
 */
public final class ChannelPayHandler extends VoucherFetcher {

    public ChannelPayHandler(PayMethodActivity activity) {
        super(activity);
    }

    @Override
    public final void onPayVoucher(PaymentEvent response) {
        HashMap mask = response.mask;
        final String tn = (String) mask.get("tn");
        final String appId = (String) mask.get("appId");
        // The pay host is shown before any channel check, so it is shown even when no branch below
        // matches or a branch then fails.
        activity.payHost.show();

        // The three channel checks are separate if statements, not an else-if chain. A channel
        // type that matches none of them launches nothing and reports nothing.
        if (ChannelType.ALIPAY.value().equals(activity.payChannelType)) {
            // respOutputType 9 is handled by AlipayNotifyActivity
            String respOutputType = (String) mask.get("respOutputType");
            if (StringUtils.isEquals(respOutputType, "9")) {
                Intent i = new Intent(activity, AlipayNotifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tn", tn);
                bundle.putString("appId", appId);
                bundle.putString("mhtOrderNo", (String)mask.get("mhtOrderNo"));
                bundle.putString("respOutputType", (String)mask.get("respOutputType"));
                i.putExtras(bundle);
                activity.startActivity(i);
                // Set only after startActivity returns, which marks that the channel screen was
                // launched.
                activity.channelStarted = true;
            } else {
                // Any other respOutputType hands tn to SeQueryController instead. This branch
                // leaves channelStarted unchanged.
                new SeQueryController(activity, tn).start();
            }
        }

        // respOutputType 0, 1 and 2 open the H5 page, 3 the WeChat SDK entry, 8 and 10 a mini program
        if (ChannelType.WECHAT_WAPORBANK_PAY.value().equals(activity.payChannelType)) {
            String respOutputType = (String) mask.get("respOutputType");
            // Here the voucher is passed as "tn" and appId comes from the response. For types 3, 8
            // and 10 the voucher is passed as "payVoucher" and appId comes from the request.
            if (StringUtils.isEquals(respOutputType, "0")
                    || StringUtils.isEquals(respOutputType, "1")
                    || StringUtils.isEquals(respOutputType, "2")) {
                Log.d("ipaynow", "PayMethodActivity\u51c6\u5907\u8c03\u7528\u5fae\u4fe1H5\u652f\u4ed8\u65b9\u5f0f");
                Intent i = new Intent(activity, WeChatNotifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tn", tn);
                bundle.putString("appId", appId);
                bundle.putString("mhtOrderNo", (String)mask.get("mhtOrderNo"));
                bundle.putString("respOutputType", (String)mask.get("respOutputType"));
                i.putExtras(bundle);
                activity.startActivity(i);
                activity.channelStarted = true;
            } else if (StringUtils.isEquals(respOutputType, "3")) {
                Log.d("ipaynow",
                        "PayMethodActivity\u51c6\u5907\u8c03\u7528\u5fae\u4fe1\u539f\u751f\u652f\u4ed8\u65b9\u5f0f");
                // No class is given here; the component is resolved by name inside the host app.
                // For example, package com.demo.shop gives com.demo.shop.wxapi.WXPayEntryActivity.
                // If that activity is absent from the host app's package, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                ComponentName componentName = new ComponentName(packageName,
                        packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                Bundle bundle = new Bundle();
                bundle.putString("appId", activity.requestParams.appId);
                bundle.putString("mhtOrderNo", (String)mask.get("mhtOrderNo"));
                bundle.putString("payVoucher", tn);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.channelStarted = true;
            } else if (StringUtils.isEquals(respOutputType, "8")) {
                Log.d("ipaynow", "PayMethodActivity\u51c6\u5907\u8c03\u7528\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u652f\u4ed8\u65b9\u5f0f");
                // Types 8 and 10 build the same Intent for MiniProgramPayActivity and differ only
                // in their log message. The type extra, '8' or '10', is the only value that tells
                // them apart.
                Intent intent = new Intent(activity, MiniProgramPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", activity.requestParams.appId);
                bundle.putString("mhtOrderNo", (String)mask.get("mhtOrderNo"));
                bundle.putString("payVoucher", tn);
                bundle.putString("type", respOutputType);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.channelStarted = true;
            } else if (StringUtils.isEquals(respOutputType, "10")) {
                Log.d("ipaynow", "PayMethodActivity\u51c6\u5907\u8c03\u7528\u5fae\u4fe1\u8df3\u8f6c\u94f6\u5546\u5c0f\u7a0b\u5e8f\u652f\u4ed8");
                Intent intent = new Intent(activity, MiniProgramPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", activity.requestParams.appId);
                bundle.putString("mhtOrderNo", (String)mask.get("mhtOrderNo"));
                bundle.putString("payVoucher", tn);
                bundle.putString("type", respOutputType);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.channelStarted = true;
            } else {
                // Any other value, including a missing respOutputType, fails with PE014. finishPay
                // runs before the state reset, the same order as every other failure path here.
                ResultDispatcherHolder.dispatcher.notifyFail(ErrorCode.PE014.name(), ErrorCode.PE014.desc());
                activity.finishPay();
                PaymentStateHolder.state.reset();
            }
        }

        if (ChannelType.UPMP.value().equals(activity.payChannelType)) {
            try {
                UPPayAssistEx.startPay(activity, null, null, tn, "00");
                activity.channelStarted = true;
            } catch (Throwable e) {
                // notifyError reports the raw throwable first. notifyFail with PE010 then reports
                // the failure code, followed by finishPay and the state reset.
                ResultDispatcherHolder.dispatcher.notifyError(e);
                Log.e("ipaynow", Log.getStackTraceString(e));
                // Cleared explicitly so that a true value set earlier does not remain after this
                // failure.
                activity.channelStarted = false;
                ResultDispatcherHolder.dispatcher.notifyFail(
                        ErrorCode.PE010.name(), ErrorCode.PE010.desc());
                activity.finishPay();
                PaymentStateHolder.state.reset();
            }
        }

    }
}
