/*
 * Base for queries that send requests through AsyncTaskRunner and receive results through the
 * abstract handleResult. The constructor takes the runner and ParamsHelper from their getInstance
 * methods and registers itself with the runner through setCallback. queryOrder builds and sends an
 * order-status JSON request. parseParam is a static helper that stores one parsed name/value pair
 * into a map.
 */
package pay.query;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pay.plugin.core.activity.listener.PaymentEventListener;
import pay.plugin.core.constant.type.FunCode;
import pay.plugin.core.constant.type.ServiceUrls;
import pay.plugin.core.log.Logger;
import payment.util.ParamsHelper;
import payment.result.callback.ResultDispatcherHolder;
import payment.async.task.AsyncTaskRunner;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.plugin.core.view.LoadingView;

public abstract class BaseQuery {

    public LoadingView payView;
    public PaymentEventListener taskCallback;

    public BaseQuery(PaymentEventListener taskCallback,
                     LoadingView payView) {
        this.taskCallback = taskCallback;
        this.payView = payView;
        requestManager = AsyncTaskRunner.getInstance();
        params = ParamsHelper.getInstance();
        requestManager.setCallback(this);
    }

    public void queryOrder(String appId, String mhtOrderNo) {
        JSONObject jsonData = new JSONObject();
        String reqJsonData = null;
        try {
            jsonData.put("funcode", FunCode.QUERY_SK001_RESULT.value());
            jsonData.put("version", "1.0");
            jsonData.put("appId", appId);
            jsonData.put("mhtOrderNo", mhtOrderNo);
        } catch (JSONException e) {
            ResultDispatcherHolder.dispatcher.notifyError(e);
            e.printStackTrace();
        }

        reqJsonData = jsonData.toString();
        Logger.debug("\u53d1\u9001\u7684\u539f\u6587:" + reqJsonData);
        // A null view is passed here, whereas the voucher request in VoucherFetcher passes
        // payView.
        requestManager.startTask(
                ServiceUrls.REMOTE_SERVICE, FunCode.QUERY_SK001_RESULT,
                null, new String[]{reqJsonData});
    }

    /**
     * Puts one parsed parameter into sendData, URL-decoding the value when asked.
     * Returns false when the parameter name is empty.
     */
    public static boolean parseParam(StringBuilder tmpBuffer,
                                     boolean isOnlyName, String oneParam,
                                     Map sendData, boolean isDecode) {
        // In name-only mode the name comes from tmpBuffer and oneParam is ignored; the key is
        // stored with an empty value.
        if (isOnlyName) {
            String key = tmpBuffer.toString();
            if (key.length() == 0) {
                return false;
            }
            sendData.put(key, "");
        } else {
            String value = "";
            // In name-value mode, oneParam is the name and tmpBuffer holds the value.
            if (oneParam.length() == 0) {
                return false;
            }
            if (isDecode) {
                try {
                    // For example, the value 'a+b%3D1' decodes to 'a b=1'. A malformed escape such
                    // as '%G1' makes URLDecoder throw IllegalArgumentException, which propagates
                    // out of this method.
                    value = URLDecoder
                            .decode(tmpBuffer.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If the encoding is rejected, value stays empty, and the empty string is
                    // still stored under oneParam.
                    Logger.error("URL\u89e3\u7801\u5931\u8d25");
                }
                sendData.put(oneParam, value);
            } else {
                sendData.put(oneParam, tmpBuffer.toString());
            }
        }
        return true;
    }

    public abstract void handleResult(PaymentEvent response);

    /**
     * Field initializers run before the constructor body, so these null defaults do not overwrite
     * the instances the constructor assigns.
     */
    public ParamsHelper params = null;

    public AsyncTaskRunner requestManager = null;

}
