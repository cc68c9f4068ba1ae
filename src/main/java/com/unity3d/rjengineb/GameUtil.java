package com.unity3d.rjengineb;

import android.app.Activity;
import android.content.Context;

public class GameUtil {

    public static boolean hasNotchByGoogleAPI() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static boolean hasNotchInOppo(Context context) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static boolean hasNotchInHuawei(Context context) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static boolean hasNotchInMi(Context context) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_setClipboardText(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static String GN_getClipboardText(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_startQQ(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_joinQQ(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_joinQQGroup(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_startWX(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_joinWXGroup(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static long getTotalMemorySizeInByte() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static String getCpuInfo() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static boolean isEmulator() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void parseMes(String text) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static String GN_GetDeviceInfo(Activity activity) {
        throw new UnsupportedOperationException("issue 3");
    }
}
