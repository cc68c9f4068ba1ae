/*
 * Builds and parses the key=value&... form strings of the pay plugin. createFormString joins a
 * map's entries, optionally sorting the keys and URL-encoding the values. parseFormString splits a
 * form string back into a map, handing each pair to BaseQuery.parseParam, which stores the pair or
 * rejects it.
 */
package com.ipaynow.plugin.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.query.BaseQuery;

public class StringUtils {
    public static boolean isEquals(String a, String b) {
        // Two nulls count as equal; a null and a non-null never do.
        return a == null ? b == null : a.equals(b);
    }

    /** True for null or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** key=value pairs joined by '&' (null as ""), values URL-encoded when isEncode, keys sorted when isSort. */
    public static String createFormString(Map map, boolean isEncode, boolean isSort) {
        // Sorting needs mutually comparable keys; mixed key types throw ClassCastException.
        List keys = new ArrayList(map.keySet());
        if (isSort) {
            Collections.sort(keys);
        }
        StringBuilder form = new StringBuilder();
        for (Object key : keys) {
            Object value = map.get(key);
            String text = value == null ? "" : value.toString();
            if (isEncode) {
                try {
                    text = URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            // With isSort and no encoding, {b=2, a=null} gives "a=&b=2".
            form.append(form.length() == 0 ? "" : "&").append(key).append('=').append(text);
        }
        return form.toString();
    }

    /**
     * The pairs of a form string (name=value&...), values URL-decoded when isDecode; a pair without
     * '=' gives an empty value, and '=' after the first is part of the value. Null when a pair has
     * no name.
     */
    public static HashMap parseFormString(String form, boolean isDecode) {
        HashMap map = new HashMap();
        StringBuilder buffer = new StringBuilder();
        String name = null;
        // Runs one step past the end with a '&', so the last pair is handled like the others.
        for (int i = 0; i <= form.length(); i++) {
            char ch = i < form.length() ? form.charAt(i) : '&';
            // Only the first '=' of a pair ends the name; later ones stay in the value, so "b=x=y"
            // maps b to "x=y".
            if (ch == '=' && name == null) {
                name = buffer.toString();
                buffer.setLength(0);
            } else if (ch == '&') {
                // The second argument tells parseParam whether the pair had no '='.
                if (!BaseQuery.parseParam(buffer, name == null, name, map, isDecode)) {
                    return null;
                }
                name = null;
                buffer.setLength(0);
            } else {
                buffer.append(ch);
            }
        }
        return map;
    }
}
