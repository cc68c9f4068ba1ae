package com.galravex.deal.callback

import android.webkit.JavascriptInterface

class H5Callback {
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    @JavascriptInterface
    fun postMessage(jsonStr: String) {
        throw UnsupportedOperationException("issue 5")
    }

    interface OnClickListener {
        fun onH5Callback(type: String, jsonStr: String)
    }
}
