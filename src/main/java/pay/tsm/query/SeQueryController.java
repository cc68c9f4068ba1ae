package pay.tsm.query;

import android.content.Context;
import android.os.Handler;

import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.unionpay.UPQuerySEPayInfoCallback;

public final class SeQueryController {
    public Handler handler;
    public Context context;
    public String payName;
    public String aliasType;
    public UPQuerySEPayInfoCallback callback;
    public boolean stopped;

    public SeQueryController(PayMethodActivity activity, String tn) {
        throw new UnsupportedOperationException("issue 7");
    }

    public void start() {
        throw new UnsupportedOperationException("issue 7");
    }

    public void release() {
        throw new UnsupportedOperationException("issue 7");
    }

    public void reportError(String payName, String aliasType, String errType, String desc) {
        throw new UnsupportedOperationException("issue 7");
    }

    public void fallbackQuery() {
        throw new UnsupportedOperationException("issue 7");
    }

    public void startQuery() {
        throw new UnsupportedOperationException("issue 7");
    }
}
