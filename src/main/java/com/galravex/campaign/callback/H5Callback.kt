package com.galravex.campaign.callback

import android.webkit.JavascriptInterface
import org.json.JSONObject

class H5Callback {
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    // The page calls WebToGameGiftMobile.postMessage(json) with {"action": ..., "data": ...}
    @JavascriptInterface
    fun postMessage(jsonStr: String) {
        listener?.onClick(JSONObject(jsonStr).optString("action"), jsonStr)
    }

    interface OnClickListener {
        fun onClick(action: String, jsonStr: String)
    }
}
