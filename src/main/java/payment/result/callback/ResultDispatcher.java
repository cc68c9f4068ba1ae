/*
 * Reports a payment outcome to the merchant through the channels held in the shared PaymentState.
 * When an activity is stored, its onActivityResult is invoked reflectively with request code 0,
 * result code 1 and an Intent whose respCode extra carries the outcome. When a result receiver is
 * stored, it gets a ResponseParams with the same code. Either, both or neither channel may fire,
 * depending on which fields are non-null. notifyError reaches only the receiver, passing the
 * Throwable itself.
 */
package payment.result.callback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import payment.common.code.SeQueryController;
import pay.plugin.core.log.Logger;
import payment.state.PaymentStateHolder;

public class ResultDispatcher {

    /**
     * The receiver model also gets respMsg "cancel"; the Intent carries respCode alone.
     */
    public void notifyCancel() {

        if (PaymentStateHolder.state.activity != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", SeQueryController.CALL_MHT_CANCEL.getCode());
            data.putExtras(bundle);
            deliverActivityResult(0, 1, data);
        }

        if (PaymentStateHolder.state.payResultReceiver != null) {
            ResponseParams payResultModel = new ResponseParams();
            payResultModel.respCode = SeQueryController.CALL_MHT_CANCEL.getCode();
            payResultModel.respMsg = "cancel";
            PaymentStateHolder.state.payResultReceiver.onIpaynowTransResult(payResultModel);
        }
    }

    /**
     * Same shape as cancel, with respMsg "success" on the receiver path only.
     */
    public void notifySuccess() {
        if (PaymentStateHolder.state.activity != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", SeQueryController.CALL_MHT_SUCCESS.getCode());
            data.putExtras(bundle);
            deliverActivityResult(0, 1, data);
        }
        if (PaymentStateHolder.state.payResultReceiver != null) {
            ResponseParams payResultModel = new ResponseParams();
            payResultModel.respCode = SeQueryController.CALL_MHT_SUCCESS.getCode();
            payResultModel.respMsg = "success";
            PaymentStateHolder.state.payResultReceiver.onIpaynowTransResult(payResultModel);
        }

    }

    /**
     * errorCode and resMsg go into both the Intent extras and the receiver model; checkEnvironment
     * sends PE012's name and code here when a channel is unsupported.
     */
    public void notifyFail(String errorCode, String resMsg) {
        if (PaymentStateHolder.state.activity != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", SeQueryController.CALL_MHT_FAIL.getCode());
            bundle.putString("errorCode", errorCode);
            bundle.putString("respMsg", resMsg);
            data.putExtras(bundle);
            deliverActivityResult(0, 1, data);
        }
        if (PaymentStateHolder.state.payResultReceiver != null) {
            ResponseParams payResultModel = new ResponseParams();
            payResultModel.respCode = SeQueryController.CALL_MHT_FAIL.getCode();
            payResultModel.errorCode = errorCode;
            payResultModel.respMsg = resMsg;
            PaymentStateHolder.state.payResultReceiver.onIpaynowTransResult(payResultModel);
        }

    }

    /**
     * Carries respMsg but no errorCode on both paths.
     */
    public void notifyUnknown(String respMsg) {
        if (PaymentStateHolder.state.activity != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", SeQueryController.CALL_MHT_UNKNOWN.getCode());
            bundle.putString("respMsg", respMsg);
            data.putExtras(bundle);
            deliverActivityResult(0, 1, data);
        }
        if (PaymentStateHolder.state.payResultReceiver != null) {
            ResponseParams payResultModel = new ResponseParams();
            payResultModel.respCode = SeQueryController.CALL_MHT_UNKNOWN.getCode();
            payResultModel.respMsg = respMsg;
            PaymentStateHolder.state.payResultReceiver.onIpaynowTransResult(payResultModel);
        }
    }

    /**
     * With no receiver stored the throwable is dropped; the activity path is never used for
     * errors.
     */
    public void notifyError(Throwable throwable) {
        if (PaymentStateHolder.state.payResultReceiver != null) {
            PaymentStateHolder.state.payResultReceiver.onPluginError(throwable);
        }
    }

    // 通过反射调用商户 Activity 的 onActivityResult 回传结果
    public final void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // getDeclaredMethod finds onActivityResult only when the activity's own class declares
            // it, not when it is only inherited; otherwise NoSuchMethodException is reported.
            Method method = PaymentStateHolder.state.activity.getClass()
                    .getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);

            // Lets the method be invoked even when it is declared protected.
            method.setAccessible(true);
            method.invoke(
                    PaymentStateHolder.state.activity, requestCode, resultCode, data);
        } catch (NoSuchMethodException e) {
            // Failures go to notifyError, which never calls back into this method, so reporting
            // cannot recurse.
            ResultDispatcherHolder.dispatcher.notifyError(e);
            Log.e("ipaynow", "未实现通知接口");
        } catch (IllegalAccessException e) {
            ResultDispatcherHolder.dispatcher.notifyError(e);
            Logger.error("通知接口:非法参数");
        } catch (IllegalArgumentException e) {
            ResultDispatcherHolder.dispatcher.notifyError(e);
            Logger.error("通知接口:非法参数");
        } catch (InvocationTargetException e) {
            // Wraps any exception thrown inside the activity's own onActivityResult.
            ResultDispatcherHolder.dispatcher.notifyError(e);
            Logger.error("通知接口:非法参数");
        }

    }
}
