/*
 * Creates a payment order on the SDK server and hands it to the iPaynow plugin. pay keeps one
 * listener at a time. paySuccessCallback and payErrorCallback each take the listener and clear it,
 * so whichever runs first reports the result and later calls do nothing. Server failures and
 * orders the plugin refuses end through payErrorCallback.
 */
package com.galravex.pay

import android.app.Activity
import android.util.Log
import app.pay.ipaynow.IpaynowPayHandler
import com.galravex.lib.GMSDKManager
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.AbsBaseRequest
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.pay.callback.PayCallback
import com.ipaynow.plugin.api.IpaynowPlugin
import org.json.JSONObject

object GMPayManager {
    /** The listener of the running payment, told once. */
    private var listener: PayListener? = null

    /**
     * Asks the SDK server to create the order (the order's fields, the app and the user), then pays
     * it through the iPaynow plugin with the pre-sign string of the answer. The result reaches
     * listener on the main thread.
     */
    fun pay(activity: Activity, order: JSONObject, listener: PayListener) {
        // A new payment replaces the listener of one still running, whose result is then never
        // reported.
        this.listener = listener
        val params = mutableMapOf("appid" to SDKConstant.MAIN_APP_ID, "user_id" to HttpConstant.SDK_LOGIN_USER_ID)
        // Order fields are added after appid and user_id, so an order key with the same name
        // overrides them; every value is sent as its string form.
        order.keys().forEach { params[it] = order.optString(it) }
        val request = GMSDKManager.sdkRequest("/api/pay/order/create")
        request.setCallBack(object : AbsBaseRequest.CallBack() {
            override fun onRequestSuccess(pResponse: Any?) {
                val data = (pResponse as ResponseBean).data as JSONObject
                // The handler carries the order's id and number from the answer, plus the logging
                // payCallback.
                val handler = IpaynowPayHandler(data.getInt("order_id"), data.getString("order_no"), payCallback)
                handler.initPlugin(activity)
                // A refused order that the plugin did not report itself (e.g. a blank amount).
                if (!IpaynowPlugin.getInstance().setCallResultReceiver(handler).pay(data.getString("pre_sign"))) {
                    payErrorCallback("order refused by the pay plugin")
                }
            }

            override fun onRequestDefeat(pResponse: ResponseBean?) {
                payErrorCallback(pResponse?.msg ?: "connection failed")
            }
        })
        request.sendGetThreeRequest(params)
    }

    /**
     * Only logs; the listener is told only through paySuccessCallback or payErrorCallback.
     */
    private val payCallback = object : PayCallback {
        override fun payResultSuccess() {
            Log.d("GMPayManager", "pay result: success")
        }

        override fun payResultError() {
            Log.d("GMPayManager", "pay result: error")
        }
    }

    fun paySuccessCallback(orderId: Int, orderNo: String) {
        val l = listener
        // Cleared before the listener runs, so a listener that starts a new payment keeps its new
        // listener.
        listener = null
        l?.onPaySuccess(orderId, orderNo)
    }

    fun payErrorCallback(msg: String) {
        val l = listener
        listener = null
        l?.onPayError(msg)
    }

    interface PayListener {
        fun onPaySuccess(orderId: Int, orderNo: String)
        fun onPayError(msg: String)
    }
}
