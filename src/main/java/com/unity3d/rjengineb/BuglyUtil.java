package com.unity3d.rjengineb;

import android.app.Activity;
import android.content.Context;

public class BuglyUtil {

    public static void initBugly(Activity activity) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void postException(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void setUserID(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void addSceneData(Context context, String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }
}
