package app.applog.util;

import android.util.Log;

/** Stand-in for the AppLog SDK's boolean helpers. */
public class BoolUtils {
    public static int toReportValue(boolean value) {
        return value ? 1 : 0;
    }

    /** Logs message when value is true; returns value. */
    public static boolean warnIfTrue(boolean value, String message) {
        if (value) {
            Log.w("AppLog", message);
        }
        return value;
    }
}
