package com.galravex.deal.callback

import android.webkit.JavascriptInterface
import org.json.JSONObject

class H5Callback {
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    // The page calls WebToGameTransactionMobile.postMessage(json) with {"action": ..., "data": ...}
    @JavascriptInterface
    fun postMessage(jsonStr: String) {
        listener?.onH5Callback(JSONObject(jsonStr).optString("action"), jsonStr)
    }

    interface OnClickListener {
        fun onH5Callback(type: String, jsonStr: String)
    }
}
