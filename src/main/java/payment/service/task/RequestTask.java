/*
 * Sends one POST to a gateway URL on a background thread, parses the answer into a PaymentEvent
 * and delivers it to a BaseQuery on the main thread. The loading view, when given, is shown before
 * the request and dismissed before delivery. Every outcome reaches handleResult exactly once: a
 * parsed answer, an event whose respMsg holds the exception text, or a cancelled event.
 */
package payment.service.task;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import pay.plugin.core.constant.type.FunCode;
import pay.plugin.core.constant.type.ServiceUrls;
import pay.plugin.core.log.Logger;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.plugin.core.view.LoadingView;
import pay.query.BaseQuery;
import payment.util.ParamsHelper;

/**
 * Posts one request to the gateway, with the loading view (if any) shown meanwhile, and hands the
 * answer as a PaymentEvent to the query. A failed connection gives an event with only respMsg.
 */
public class RequestTask extends AsyncTask<String, Void, PaymentEvent> {
    private final BaseQuery callback;
    private final ServiceUrls url;
    private final FunCode funCode;
    /**
     * Null is allowed; both the show and the dismiss steps are skipped then.
     */
    private final LoadingView loadingView;

    public RequestTask(BaseQuery callback, ServiceUrls url, FunCode funCode, LoadingView loadingView) {
        this.callback = callback;
        this.url = url;
        this.funCode = funCode;
        this.loadingView = loadingView;
    }

    @Override
    protected void onPreExecute() {
        if (loadingView != null) {
            loadingView.show(this);
        }
    }

    @Override
    protected PaymentEvent doInBackground(String... params) {
        PaymentEvent event = new PaymentEvent();
        // Set before the try, so even a failed or unparsed request reports which function it was
        // for.
        event.funCode = funCode;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // Only params[0] is sent, as the UTF-8 request body; calling execute with no
                // argument fails here and is reported through the catch.
                out.write(params[0].getBytes("UTF-8"));
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes the whole stream one token; an empty body throws
                // NoSuchElementException, which lands in the catch.
                answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            Logger.debug("收到的应答:" + answer);
            HashMap mask = ParamsHelper.parseParams(answer);
            // Stored before the casts below, so if a field is not a String the event keeps the
            // parsed map while respMsg becomes the exception text.
            event.mask = mask;
            event.respCode = (String) mask.get("respCode");
            event.errorCode = (String) mask.get("errorCode");
            event.respMsg = (String) mask.get("respMsg");
        } catch (Exception e) {
            Logger.error(String.valueOf(e));
            // Any failure leaves respCode and errorCode null, so a caller can tell a transport
            // failure from a gateway answer.
            event.respMsg = String.valueOf(e);
        }
        return event;
    }

    @Override
    protected void onPostExecute(PaymentEvent event) {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        // Runs on the main thread after doInBackground, and after the dismiss.
        callback.handleResult(event);
    }

    @Override
    protected void onCancelled() {
        // A cancelled task goes here instead of onPostExecute; its event carries only funCode and
        // cancelled set to true.
        PaymentEvent event = new PaymentEvent();
        event.funCode = funCode;
        event.cancelled = true;
        callback.handleResult(event);
    }
}
