package payment.service.task;

import android.os.AsyncTask;

import pay.plugin.core.constant.type.FunCode;
import pay.plugin.core.constant.type.ServiceUrls;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.plugin.core.view.LoadingView;
import pay.query.BaseQuery;

public class RequestTask extends AsyncTask<String, Void, PaymentEvent> {
    public RequestTask(BaseQuery callback, ServiceUrls url, FunCode funCode, LoadingView loadingView) {
        throw new UnsupportedOperationException("issue 6");
    }

    @Override
    protected PaymentEvent doInBackground(String... params) {
        throw new UnsupportedOperationException("issue 6");
    }
}
