package app.applog.core;

import android.content.Context;

import org.json.JSONObject;

public class AppLogSdk {
    public static final AppLogSdk session = new AppLogSdk();
    public static boolean initialized;

    public void init(Context context, AppLogConfig config) {
        throw new UnsupportedOperationException("issue 4");
    }

    public void setEnabled(boolean enabled) {
        throw new UnsupportedOperationException("issue 4");
    }

    public String getSsid() {
        throw new UnsupportedOperationException("issue 4");
    }

    public String getDid() {
        throw new UnsupportedOperationException("issue 4");
    }

    public String getIid() {
        throw new UnsupportedOperationException("issue 4");
    }

    public void onEventV3(String event, JSONObject params) {
        throw new UnsupportedOperationException("issue 4");
    }

    public void onEventV3WithLevel(String event, JSONObject params, int level) {
        throw new UnsupportedOperationException("issue 4");
    }
}
