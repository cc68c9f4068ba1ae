package com.unionpay.utils;

import android.content.Context;

/** Stands in for the UnionPay SDK's helper that keeps a value under a key in its preferences. */
public class UPUtils {
    public static final String PREFS = "UnionPayPluginEx.pref";

    public static void putString(Context context, String value, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
