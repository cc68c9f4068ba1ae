/*
 * Passes the game's crash data to Bugly's CrashReport. initBugly starts reporting with
 * MainActivity.buglyAppID. The other methods take the game's strings as they are, or, for
 * addSceneData, as a JSON object.
 */
package com.unity3d.rjengineb;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The game's crash reports through Bugly.
 */
public class BuglyUtil {
    static String TAG = "BuglyUtil";

    public static void initBugly(Activity activity) {
        // The last argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(activity.getApplicationContext(), MainActivity.buglyAppID, false);
    }

    /** The game hands its exception text. */
    public static void postException(String jsonString) {
        // Wrapped in a new Throwable, so the report carries this method's stack with the game's
        // text as its message.
        CrashReport.postCatchedException(new Throwable(jsonString));
    }

    /** The game hands the user id itself. */
    public static void setUserID(String jsonString) {
        CrashReport.setUserId(jsonString);
    }

    /** Each field of the JSON object becomes user data of the next report. */
    public static void addSceneData(Context context, String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns numbers and nested values into strings. On malformed JSON
                // nothing is added, and fields put before a failure stay.
                CrashReport.putUserData(context, key, obj.optString(key));
            }
        } catch (Exception e) {
            Log.d(TAG, "addSceneData: " + e);
        }
    }
}
