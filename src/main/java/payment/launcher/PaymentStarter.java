/*
 * Checks a payment request and then opens the payment screen. checkEnvironment resets the shared
 * PaymentState, stores the caller's context and passes ordered gates: plugin initialized, call on
 * the main thread, request string parsed, channel supported, native library loaded. Gates after
 * the first show a toast on failure, and some also notify the merchant. On success the resolved
 * RequestParams sit in both this object and PaymentState, and launchPayActivity sends them with
 * the pre-sign string to PayMethodActivity.
 */
package payment.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentState;
import payment.state.PaymentStateHolder;
import payment.event.PaymentEventListener;
import pay.plugin.core.log.Logger;
import pay.plugin.core.model.response.event.PaymentEvent;
import payment.service.channel.PayChannelChecker;
import payment.service.channel.PayChannelCheckerHolder;
import payment.common.AppContextHolder;
import pay.plugin.core.constant.error.ErrorCode;
import pay.plugin.core.constant.type.ChannelType;

public final class PaymentStarter
        implements PaymentEventListener {


    /**
     * Set only after a string request parses, so a RequestParams input leaves the earlier value in
     * place.
     */
    public String preSignString;
    public RequestParams requestParams;

    /**
     * reset runs first, so the shared requestParams stays cleared after any failed gate; the
     * context is stored before any toast reads it.
     */
    public final boolean checkEnvironment(Context context, Object requestModel) {
        PayChannelChecker payChannelChecker = PayChannelCheckerHolder.checker;
        PaymentState paymentState = PaymentStateHolder.state;
        paymentState.reset();
        AppContextHolder.context = context;
        // Without recorded initialization this returns false with only a log entry, before any
        // toast or merchant callback.
        if (!paymentState.pluginInitialized) {
            Log.e("ipaynow", "未进行插件初始化");
            return false;
        }
        Logger.info("SDK开始进行环境检查");
        // The looper test runs until one call passes on the main thread; after that the flag skips
        // it on later calls.
        if (!paymentState.mainThreadChecked) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Context appContext = AppContextHolder.context;
                if (appContext == null) {
                    Logger.warn("Context为空");
                }
                // A null context is only logged, and the Toast is still attempted.
                Toast.makeText(appContext, "请传入请在主线程调用插件", Toast.LENGTH_LONG).show();
                Logger.warn("主线程调用验证失败");
                paymentState.mainThreadChecked = false;
                return false;
            }
            Logger.info("主线程调用验证成功");
            paymentState.mainThreadChecked = true;
        }
        if (requestModel instanceof String) {
            String preSign = (String) requestModel;
            RequestParams requestParams;
            try {
                HashMap formMap = StringUtils.parseFormString(preSign, true);
                requestParams = new RequestParams();
                Class clazz = requestParams.getClass();
                Field[] fields = clazz.getDeclaredFields();

                // 按字段名将表单值写入请求参数
                for (Field field : fields) {
                    String key = field.getName();
                    // Each field scans every form entry; a key with no matching field is ignored
                    // and a field with no key keeps its default.
                    Iterator it = formMap.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (StringUtils.isEquals(key, (String) entry.getKey())) {
                            field.set(requestParams, entry.getValue());
                        }
                    }
                }
            } catch (Throwable e) {
                // Any throwable from parsing or assignment, such as a value whose type does not
                // fit the field, makes the whole result null so the amount check rejects it.
                requestParams = null;
            }
            this.requestParams = requestParams;
            // A parse that yields no mhtOrderAmt is rejected just like a failed parse.
            if (requestParams == null || StringUtils.isBlank(requestParams.mhtOrderAmt)) {
                Context appContext = AppContextHolder.context;
                if (appContext == null) {
                    Logger.warn("Context为空");
                }
                Toast.makeText(appContext, "支付信息解析失败", Toast.LENGTH_LONG).show();
                Logger.warn("请求串转换失败");
                return false;
            }
            this.preSignString = preSign;
            Logger.info("请求串转换成功");
        }
        // A RequestParams argument is used as is, without the amount check applied to strings.
        if (requestModel instanceof RequestParams) {
            this.requestParams = (RequestParams) requestModel;
        }
        paymentState.requestParams = this.requestParams;
        PaymentStateHolder.state.version = this.requestParams.version;
        // 渠道 13 时查询微信的启动入口
        if (ChannelType.WECHAT_WAPORBANK_PAY.value().equals(this.requestParams.payChannelType)) {
            context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        }
        // Support is decided by the shared checker from payChannelType; unsupported channels get
        // PE012 through notifyFail below.
        if (payChannelChecker.isSupported(this.requestParams.payChannelType)) {
            // Once a load succeeds, soLoaded skips later loads; a failure reaches the result
            // receiver through notifyError and returns false.
            if (!paymentState.soLoaded) {
                try {
                    System.loadLibrary("plugin_phone");
                } catch (Throwable e) {
                    ResultDispatcherHolder.dispatcher.notifyError(e);
                    Log.e("so_error", e.getMessage());
                    Context appContext = AppContextHolder.context;
                    if (appContext == null) {
                        Logger.warn("Context为空");
                    }
                    Toast.makeText(appContext, "加载动态库失败", Toast.LENGTH_LONG).show();
                    paymentState.soLoaded = false;
                    Logger.info("SDK加载动态库失败");
                    return false;
                }
            }
            paymentState.soLoaded = true;
            paymentState.requestParams = this.requestParams;
            Logger.info("SDK环境检查完毕");
            return true;
        }
        Context appContext = AppContextHolder.context;
        if (appContext == null) {
            Logger.warn("Context为空");
        }
        Toast.makeText(appContext, "未添加该支付渠道子包", Toast.LENGTH_LONG).show();
        ResultDispatcherHolder.dispatcher.notifyFail(ErrorCode.PE012.name(), ErrorCode.PE012.getCode());
        Logger.info("未添加" + this.requestParams.payChannelType + "渠道子包");
        return false;
    }

    /**
     * Reads the context and requestParams that checkEnvironment stored, so it belongs after that
     * call returned true.
     */
    public final void launchPayActivity() {
        Logger.info("SDK准备启动PayMethodActivity");
        final Intent intent = new Intent(AppContextHolder.context, PayMethodActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST_PARAMS", this.requestParams);
        bundle.putString("PRE_SIGN_STR", this.preSignString);
        intent.putExtras(bundle);
        AppContextHolder.context.startActivity(intent);
    }

    // 不处理事件回调
    @Override
    public final void onEvent(final PaymentEvent paymentEvent) {

    }
}
