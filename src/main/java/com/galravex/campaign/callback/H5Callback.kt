/*
 * Bridges page messages to a native listener. The page's JSON is parsed for its action, and the
 * listener gets the action and the full JSON on the main thread. The listener is read when the
 * posted task runs, so one set after the message arrives still receives it.
 */
package com.galravex.campaign.callback

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

class H5Callback {
    private var listener: OnClickListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    // The page calls WebToGameGiftMobile.postMessage(json) with {"action": ..., "data": ...}
    // on the WebView's own thread; the listener runs on the main thread
    @JavascriptInterface
    fun postMessage(jsonStr: String) {
        // Invalid JSON throws here, before anything is posted; a missing action gives "".
        val action = JSONObject(jsonStr).optString("action")
        mainHandler.post { listener?.onClick(action, jsonStr) }
    }

    interface OnClickListener {
        fun onClick(action: String, jsonStr: String)
    }
}
