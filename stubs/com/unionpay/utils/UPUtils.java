package com.unionpay.utils;

import android.content.Context;

public class UPUtils {
    public static void xqj(Context context, String value, String key) {
        throw new UnsupportedOperationException("issue 7");
    }
}
