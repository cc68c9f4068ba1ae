/*
 * Base of the SDK's GET requests. Subclasses give the base address and path, and callers set a
 * CallBack and send parameters. A new thread reads the answer's JSON into a ResponseBean, turning
 * data into a typed bean when dataTypes has a reader for the request's class. The result is then
 * posted to the main looper.
 */
package com.galravex.lib.network.net

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.tripartite.request.PromotionJudgeRequest
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.tripartite.bean.UserBackResponseBean
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder

abstract class AbsBaseRequest {
    private var callBack: CallBack? = null

    val currentDomainConfig: DomainConfig
        get() = domainConfig

    abstract fun setBaseUrl(): String

    abstract fun setUrl(): String

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    /**
     * GETs setBaseUrl() + setUrl() with params off the main thread. On the main thread, a code 0
     * answer goes to onRequestSuccess, any other answer or a failure to onRequestDefeat.
     */
    fun sendGetThreeRequest(params: Map<String, String>) {
        // Keys go in as given and only values are UTF-8 URL-encoded: {"appid": "a b"} gives
        // "appid=a+b".
        val query = params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        // Built on the caller's thread, so errors from setBaseUrl or a malformed address reach the
        // caller, not the CallBack.
        val url = URL(setBaseUrl() + setUrl() + "?" + query)
        Thread {
            val bean = try {
                val json = JSONObject(url.readText())
                val data = json.opt("data")
                // Looked up by the exact runtime class, so only requests of
                // PromotionJudgeRequest's class get a UserBackResponseBean; subclasses and
                // anonymous requests keep the JSON.
                val read = dataTypes[javaClass]
                ResponseBean(json.getInt("code"), json.optString("msg"), if (read != null && data is JSONObject) read(data) else data)
            } catch (e: Exception) {
                Log.e("AbsBaseRequest", "GET $url failed", e)
                null
            }
            Handler(Looper.getMainLooper()).post {
                // With no CallBack set, the answer is dropped.
                if (bean != null && bean.code == 0) callBack?.onRequestSuccess(bean) else callBack?.onRequestDefeat(bean)
            }
        }.start()
    }

    class DomainConfig(val baseURLProm: String, val baseURLTripartite: String)

    abstract class CallBack {
        abstract fun onRequestSuccess(pResponse: Any?)
        abstract fun onRequestDefeat(pResponse: ResponseBean?)
    }

    companion object {
        /** The base addresses from the settings (GMSDKManager.init). */
        internal var domainConfig = DomainConfig("", "")

        /** How each request reads its answer's data; other requests keep the JSON. */
        private val dataTypes = mapOf<Class<*>, (JSONObject) -> Any>(
            PromotionJudgeRequest::class.java to { UserBackResponseBean(it.getInt("userback")) }
        )
    }
}
