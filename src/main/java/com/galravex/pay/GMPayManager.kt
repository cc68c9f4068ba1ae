package com.galravex.pay

import android.app.Activity
import org.json.JSONObject

object GMPayManager {
    fun pay(activity: Activity, order: JSONObject, listener: PayListener) {
        throw UnsupportedOperationException("issue 6")
    }

    fun paySuccessCallback(orderId: Int, orderNo: String) {
        throw UnsupportedOperationException("issue 6")
    }

    fun payErrorCallback(msg: String) {
        throw UnsupportedOperationException("issue 6")
    }

    interface PayListener {
        fun onPaySuccess(orderId: Int, orderNo: String)
        fun onPayError(msg: String)
    }
}
