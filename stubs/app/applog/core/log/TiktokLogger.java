package app.applog.core.log;

import android.util.Log;

import java.util.List;

/** Stand-in for the AppLog SDK's logger: errors go to the Android log. */
public class TiktokLogger {
    private static final TiktokLogger INSTANCE = new TiktokLogger();

    public static TiktokLogger instance() {
        return INSTANCE;
    }

    public void error(List<String> tags, String message, Throwable throwable) {
        Log.e(String.valueOf(tags), message, throwable);
    }
}
