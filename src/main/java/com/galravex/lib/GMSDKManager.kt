/*
 * Sets up and fronts the SDK: a privacy prompt, reading the settings asset, device login and the
 * request factory that other modules use. init must succeed before any request, because sdkRequest
 * reads the base address from settings when a request builds its URL. init writes the asset's
 * values into the shared SDKConstant, HttpConstant, AbsBaseRequest and ServiceUrls fields. login
 * stores the user id in HttpConstant, where pay requests read it, and logout clears it.
 */
package com.galravex.lib

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.AbsBaseRequest
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.util.ProxyUtils
import org.json.JSONObject
import pay.plugin.core.constant.type.ServiceUrls
import java.util.UUID

object GMSDKManager {
    fun initPrivacy(activity: Activity, callback: PrivacyCallback) {
        // Called from a Timer thread: the dialog goes on the UI thread.
        activity.runOnUiThread {
            // Not cancelable, so back or an outside tap cannot close the prompt; only the two
            // buttons end it. The texts are looked up by resource name at run time through
            // ProxyUtils.
            AlertDialog.Builder(activity)
                .setMessage(ProxyUtils.getString(activity, "xqhy_privacy_text"))
                .setCancelable(false)
                .setPositiveButton(ProxyUtils.getString(activity, "xqhy_privacy_agree")) { _, _ -> callback.agreePrivacy() }
                .setNegativeButton(ProxyUtils.getString(activity, "xqhy_privacy_refuse")) { _, _ -> callback.refusePrivacy() }
                .show()
        }
    }

    /** The settings asset, once init has read it. */
    var settings: JSONObject? = null
        private set

    /** Reads the settings asset (once) into the SDK's constants; true once they are read. */
    fun init(activity: Activity): Boolean {
        // Set on every call, even when the settings were already read.
        SDKContextHolder.context = activity.applicationContext
        if (settings == null) {
            try {
                // A missing app_id, channel, promotion_url, tripartite_url or pay_gateway_url
                // throws and is logged. settings then stays null and the next call reads the asset
                // again, but fields assigned before the failing key keep their values.
                val json = JSONObject(activity.assets.open("sdk_config.json").bufferedReader().use { it.readText() })
                SDKConstant.MAIN_APP_ID = json.getString("app_id")
                GMSDKUtil.parameters[SDKConstant.MAIN_APP_ID] = GMSDKUtil.InitParameter(SDKConstant.MAIN_APP_ID, json.getString("channel"))
                HttpConstant.SDK_TRIPARTITE = json.optString("tripartite_channel")
                HttpConstant.SDK_JL_KEY = json.optString("jl_key")
                HttpConstant.SDK_JL_CHANNEL = json.optString("jl_channel")
                HttpConstant.LAUNCH_MODEL = json.optBoolean("launch_model")
                AbsBaseRequest.domainConfig = AbsBaseRequest.DomainConfig(json.getString("promotion_url"), json.getString("tripartite_url"))
                ServiceUrls.REMOTE_SERVICE.url = json.getString("pay_gateway_url")
                // Assigned last, so settings is non-null only after every field above was set.
                settings = json
            } catch (e: Exception) {
                Log.e("GMSDKManager", "settings not read", e)
            }
        }
        return settings != null
    }

    /** Asks the SDK server for this device's user; the answer comes on the main thread. */
    fun login(activity: Activity, callback: LoginCallback) {
        val prefs = activity.getSharedPreferences("gm_sdk", Context.MODE_PRIVATE)
        // Made once and kept in the "gm_sdk" preferences, so later logins send the same device_id;
        // apply() writes in the background.
        val deviceId = prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
        val request = sdkRequest("/api/user/deviceLogin")
        request.setCallBack(object : AbsBaseRequest.CallBack() {
            override fun onRequestSuccess(pResponse: Any?) {
                // data stays a JSONObject because the anonymous request class has no reader in
                // AbsBaseRequest's dataTypes.
                val user = (pResponse as ResponseBean).data as JSONObject
                // Kept globally; GMPayManager.pay sends it as user_id.
                HttpConstant.SDK_LOGIN_USER_ID = user.getString("user_id")
                callback.onLoginSuccess(HttpConstant.SDK_LOGIN_USER_ID, user.getBoolean("is_new"))
            }

            override fun onRequestDefeat(pResponse: ResponseBean?) {
                // A null response means the request failed before any answer was read.
                callback.onLoginFail(pResponse?.msg ?: "connection failed")
            }
        })
        request.sendGetThreeRequest(mapOf("appid" to SDKConstant.MAIN_APP_ID, "device_id" to deviceId))
    }

    fun logout() {
        // After logout, pay requests send an empty user_id.
        HttpConstant.SDK_LOGIN_USER_ID = ""
    }

    /** A request to path on the SDK server. */
    internal fun sdkRequest(path: String) = object : AbsBaseRequest() {
        // Precondition: init has succeeded. Otherwise settings!! throws on the caller's thread
        // when sendGetThreeRequest builds the URL, and so does a settings file without sdk_url.
        override fun setBaseUrl() = settings!!.getString("sdk_url")

        override fun setUrl() = path
    }

    interface PrivacyCallback {
        fun refusePrivacy()
        fun agreePrivacy()
    }

    interface LoginCallback {
        fun onLoginSuccess(userId: String, isNewUser: Boolean)
        fun onLoginFail(msg: String)
    }
}
