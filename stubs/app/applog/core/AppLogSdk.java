package app.applog.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the AppLog analytics SDK's session: init keeps the config and makes the device ids
 * (did, iid, ssid) kept in the spName preferences; each event is printed and kept in order.
 */
public class AppLogSdk {
    public static final AppLogSdk session = new AppLogSdk();
    public static boolean initialized;
    /** Every event sent, in order: "name params". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public AppLogConfig config;
    public boolean enabled;
    private SharedPreferences ids;

    public void init(Context context, AppLogConfig config) {
        this.config = config;
        ids = context.getSharedPreferences(config.spName, Context.MODE_PRIVATE);
        for (String key : new String[]{"did", "iid", "ssid"}) {
            if (!ids.contains(key)) {
                ids.edit().putString(key, UUID.randomUUID().toString()).apply();
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSsid() {
        return id("ssid");
    }

    public String getDid() {
        return id("did");
    }

    public String getIid() {
        return id("iid");
    }

    private String id(String key) {
        return ids == null ? "" : ids.getString(key, "");
    }

    public void onEventV3(String event, JSONObject params) {
        System.out.println("AppLog event " + event + " " + params);
        events.add(event + " " + params);
    }

    public void onEventV3WithLevel(String event, JSONObject params, int level) {
        onEventV3(event, params);
    }
}
