package com.ipaynow.plugin.utils;

import java.util.HashMap;
import java.util.Map;

public class StringUtils {
    public static boolean isEquals(String a, String b) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static boolean isBlank(String s) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static String createFormString(Map map, boolean isEncode, boolean isSort) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static HashMap parseFormString(String form, boolean isDecode) {
        throw new UnsupportedOperationException("issue 6");
    }
}
