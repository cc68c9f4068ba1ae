/*
 * Sends the plugin's messages to android.util.Log at four levels under one fixed tag, so all of
 * its output can be filtered together.
 */
package pay.plugin.core.log;

import android.util.Log;

/** The plugin's log, under the tag "ipaynow". */
public class Logger {
    private static final String TAG = "ipaynow";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
