/*
 * Converts request data: parseParams reads a JSON object into a map of string values, and
 * buildSignString joins a map into sorted key=value text without the signature entry. getInstance
 * returns a shared instance whose map starts empty.
 */
package payment.util;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import payment.result.callback.ResultDispatcherHolder;

/**
 * 参数帮助类
 */
public class ParamsHelper {

    public HashMap paramMap;

    public ParamsHelper() {
        this.paramMap = new HashMap(13);
    }

    public static ParamsHelper getInstance() {
        return ParamsHelperHolder.helper;
    }

    public static HashMap parseParams(String formStr) {
        HashMap map = new HashMap();

        try {
            JSONObject json = new JSONObject(formStr);
            String name;
            // getString turns non-string values into text, and a JSON null becomes "null", which
            // buildSignString then skips; a parse error reports through notifyError and returns
            // the keys copied so far.
            for (Iterator keys = json.keys(); keys.hasNext(); map.put(name, json.getString(name))) {
                name = (String) keys.next();
            }
        } catch (JSONException e) {
            ResultDispatcherHolder.dispatcher.notifyError(e);
            e.printStackTrace();
        }

        return map;
    }

    // 按键名排序拼接 key=value&...，跳过 signature 与空值
    public static String buildSignString(HashMap params) {
        Set keySet = params.keySet();
        ArrayList sortedKeys = new ArrayList(keySet);
        // Keys must be Strings so they sort by natural order; values are cast to String below.
        Collections.sort(sortedKeys);
        StringBuilder builder = new StringBuilder();
        String key;
        String value;
        for (Iterator keyIt = sortedKeys.iterator(); keyIt.hasNext(); ) {
            key = (String) keyIt.next();
            value = (String) params.get(key);
            if ("signature".equals(key) || "null".equals(value) || StringUtils.isBlank(value)) {
                continue;
            }
            builder.append(key).append("=").append(value).append("&");
        }

        // Drops the trailing ampersand; for example {b=2, a=1, signature=x, c=""} yields a=1&b=2.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
