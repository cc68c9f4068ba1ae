/*
 * Acts as the state machine for one secure-element pay query, running on the controller's handler.
 * It turns status replies, failures and timeouts into a single onResult or reportError for the
 * controller's callback, and arms or clears the timeout messages 4, 4003 and 4005. The capacity
 * path decides the route: message 4004 with capacity 1 starts a background CapacityTask under a
 * 3-second 4003 timeout, and any other value calls fallbackQuery. On success, payName and
 * aliasType are copied into locals before release(), and those copies go to onResult.
 */
package pay.tsm.query;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.UPUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pay.hms.capacity.CapacityChecker;
import pay.hms.capacity.CapacityTask;

public final class PayStateHandler implements Handler.Callback {
    public final SeQueryController controller;

    public PayStateHandler(SeQueryController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int cardNumber;
        Bundle bundle;
        Handler handler;
        int status;
        int capacity;
        UPQuerySEPayInfoCallback callback;
        int what = message.what;

        switch (what) {
            case 4000:
                // A status reply makes the pending message-4 timeout moot, so it is removed before
                // any result is reported.
                this.controller.handler.removeMessages(4);
                Bundle statusBundle = (Bundle) message.obj;
                this.controller.payName = statusBundle.getString("vendorPayName");
                this.controller.aliasType = statusBundle.getString("vendorPayAliasType");
                status = statusBundle.getInt("vendorPayStatus");
                String errorDesc = statusBundle.getString("errorDesc");
                // The alias type is persisted through UPUtils only when it is non-empty and a
                // context exists.
                if (!TextUtils.isEmpty(this.controller.aliasType) && this.controller.context != null) {
                    UPUtils.putString(this.controller.context, this.controller.aliasType,"se_type");
                }
                // A missing cardNumber defaults to 0, which with status 0 gives a not-ready error
                // rather than a result.
                cardNumber = statusBundle.getInt("cardNumber", 0);
                // Status mapping: 0 with at least one card gives onResult, 0 with no card or
                // status 1 gives not-ready, and any other value gives not-supported with the
                // bundle's errorDesc. For example, status 2 is reported as not-supported.
                if (status == 0) {
                    if (cardNumber > 0) {
                        String seName = this.controller.payName;
                        String seType = this.controller.aliasType;
                        this.controller.release();
                        if (null != this.controller.callback) {
                            this.controller.callback.onResult(seName, seType, cardNumber, statusBundle);
                        }
                    } else {
                        controller.reportError(controller.payName,
                                this.controller.aliasType, UPSEInfoResp.ERROR_NOT_READY, "card number 0");
                    }
                } else if (status == 1) {
                    controller.reportError(controller.payName, this.controller.aliasType,
                            UPSEInfoResp.ERROR_NOT_READY, "not ready");
                } else {
                    controller.reportError(controller.payName, this.controller.aliasType,
                            UPSEInfoResp.ERROR_NOT_SUPPORT, errorDesc);
                }
                break;
            case 1:
                this.controller.handler.removeMessages(4);
                int arg1 = message.arg1;
                String failureDesc = (String) message.obj;
                // A failure is reported only when arg1 is 4000; for any other arg1, the failure
                // just clears the message-4 timeout.
                if (arg1 == 4000) {
                    controller.reportError(controller.payName,
                            this.controller.aliasType, UPSEInfoResp.ERROR_NOT_SUPPORT, failureDesc);
                }
                break;
            // Query timeout and HMS SDK query timeout
            case 4:
            case 4003:
                this.controller.reportError(this.controller.payName,
                        this.controller.aliasType, UPSEInfoResp.ERROR_TIMEOUT, "timeout");
                // Clearing the callback means later replies on the 4000 and 4001 paths, which
                // check it for null, deliver nothing after a timeout.
                this.controller.callback = null;
                break;
            case 4001:
                // A reply cancels the 3-second 4003 timeout that the 4004 case armed.
                controller.handler.removeMessages(4003);
                if (!(message.obj instanceof Bundle) || (bundle = (Bundle) message.obj) == null) {
                    break;
                } else {
                    controller.payName = "Huawei Pay";
                    controller.aliasType = "04";
                    String
                    resultCode = bundle.getString("resultCode");
                    // Only resultCode "0000" counts as success; any other code, null included, is
                    // reported as not ready.
                    if (!"0000".equals(resultCode)) {
                        controller.reportError(
                                controller.payName, controller.aliasType,
                                UPSEInfoResp.ERROR_NOT_READY, "not ready");
                        break;
                    } else {
                        // Unlike the 4000 path, a count of 0 here still reaches onResult.
                        cardNumber = bundle.getInt("cardNumber");
                        String payName = controller.payName;
                        String aliasType = controller.aliasType;
                        controller.release();
                        callback = controller.callback;
                        if (null != callback) {
                            callback.onResult(payName, aliasType, cardNumber, bundle);
                            break;
                        } else return false;
                    }
                }
            case 4002:
                controller.handler.removeMessages(4003);
                if ((message.obj instanceof Bundle) &&
                        (bundle = (Bundle) message.obj) != null) {
                    controller.payName = "Huawei Pay";
                    controller.aliasType = "04";
                    String errorCode = bundle.getString("errorCode");
                    String errorReason = bundle.getString("errorDesc");
                    // Error code "0002" maps to not-ready; every other code, or null, maps to
                    // not-supported.
                    String errType = "0002".equals(errorCode) ?
                            UPSEInfoResp.ERROR_NOT_READY :
                            UPSEInfoResp.ERROR_NOT_SUPPORT;
                    controller.reportError(controller.payName, controller.aliasType, errType,
                            errorReason);
                    break;
                } else return false;
            case 4004:
                handler = this.controller.handler;
                // A capacity reply cancels message 4005, which would otherwise mark the controller
                // stopped and fall back.
                handler.removeMessages(4005);
                capacity = 0;
                try {
                    capacity = (int) message.obj;
                } catch (Exception e) {
                }
                // If 4005 has already fired, stopped is true and this late reply is ignored, so
                // fallbackQuery is not run a second time from here.
                if (!controller.stopped) {
                    if (capacity == 1) {
                        CapacityChecker capacityChecker = new CapacityChecker(controller.context);
                        // The timeout is armed before the task starts; a 4001 or 4002 reply
                        // removes it, otherwise 4003 reports a timeout.
                        this.controller.handler.sendEmptyMessageDelayed(4003, 3000L);

                        ErrorNotifier hmsErrorNotifier = new ErrorNotifier(controller);
                        CapacityTask capacityTask = new CapacityTask(capacityChecker,
                                hmsErrorNotifier);
                        // The task runs off the handler thread, on a newly created cached thread
                        // pool.
                        ExecutorService executorService = Executors.newCachedThreadPool();
                        executorService.execute(capacityTask);
                    } else {
                        this.controller.fallbackQuery();
                    }
                }
                break;
            case 4005:
                // Setting stopped first makes a later 4004 skip both the task and another
                // fallback.
                this.controller.stopped = true;
                this.controller.fallbackQuery();
                break;
            default:
                return false;
        }
        return false;
    }
}
