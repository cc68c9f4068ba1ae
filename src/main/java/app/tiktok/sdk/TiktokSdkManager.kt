/*
 * Sets up the AppLog session from HttpConstant settings and reports login, register and custom
 * events to it. When HttpConstant.LAUNCH_MODEL is set, each login, register or init report is also
 * copied to StatisManager with the session's ssid, did and install id. sendActiveEvent first asks
 * the promotion server through PromotionJudgeRequest. TiktokRequestCallback then chooses
 * reportRegister, reportLogin or both from the request style and the userback field. init,
 * isConfigValid and trackCustomEvent share the same two config checks, while reportLogin and
 * reportRegister run without them.
 */
package app.tiktok.sdk

import android.content.Context
import android.text.TextUtils
import android.util.Log

import app.applog.core.AppLogConfig
import app.applog.core.AppLogSdk
import app.applog.core.config.AppLogDefaults
import app.applog.core.log.TiktokLogger
import app.applog.util.BoolUtils
import app.tripartite.request.PromotionJudgeRequest

import com.galravex.lib.GMSDKUtil
import com.galravex.lib.SDKContextHolder
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.AbsBaseRequest
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.statistics.StatisManager
import com.galravex.tripartite.bean.UserBackResponseBean

import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

object TiktokSdkManager {
    /**登录上报
     * @param method 登录方式
     * */
    fun reportLogin(method: String) {
        // A JSONException from building params is only logged, so the StatisManager copy below
        // still runs.
        try {
            val params = JSONObject()
            params.put("method", method)
            params.put("is_success", BoolUtils.toReportValue(true))
            AppLogSdk.session.onEventV3WithLevel("log_in", params, 1)
        } catch (e: JSONException) {
            TiktokLogger.instance()
                .error(listOf("GameReportHelper"), "JSON handle failed", e)
        }
        // The LinkedHashMap keeps keys in insert order: ssid, did, then installID.
        if (HttpConstant.LAUNCH_MODEL) {
            val appLog = AppLogSdk.session
            val tiktokData: MutableMap<String, Any> = LinkedHashMap()
            tiktokData["tiktok_ssid"] = appLog.getSsid()
            tiktokData["tiktok_did"] = appLog.getDid()
            tiktokData["tiktok_installID"] = appLog.getIid()
            StatisManager.setOnEvent("tiktokEvent_onLogin", tiktokData)
        }
    }

    /**注册上报
     * @param method 注册方式
     * */
    fun reportRegister(method: String) {
        // Same steps as reportLogin, but the AppLog event is register and the StatisManager event
        // is tiktokEvent_onRegister.
        try {
            val params = JSONObject()
            params.put("method", method)
            params.put("is_success", BoolUtils.toReportValue(true))
            AppLogSdk.session.onEventV3WithLevel("register", params, 1)
        } catch (e: JSONException) {
            TiktokLogger.instance()
                .error(listOf("GameReportHelper"), "JSON handle failed", e)
        }
        if (HttpConstant.LAUNCH_MODEL) {
            val appLog = AppLogSdk.session
            val tiktokData: MutableMap<String, Any> = LinkedHashMap()
            tiktokData["tiktok_ssid"] = appLog.getSsid()
            tiktokData["tiktok_did"] = appLog.getDid()
            tiktokData["tiktok_installID"] = appLog.getIid()
            StatisManager.setOnEvent("tiktokEvent_onRegister", tiktokData)
        }
    }

    /** Tiktok_sdk 初始化
     * @param bindLoginCallback  是否为AppLog设置日志回调
     * */
    @JvmStatic
    fun init(context: Context, bindLoginCallback: Boolean) {
        // Both guards return after logging, so with a mismatched tripartite value or an empty key
        // or channel, AppLog is never configured.
        if (HttpConstant.TIKTOK_TRIPARTITE != HttpConstant.SDK_TRIPARTITE) {
            Log.e("SDKConfigure", "请检查配置文件tripartite_channel的值是否正确")
            return
        }
        if (TextUtils.isEmpty(HttpConstant.SDK_JL_KEY) || TextUtils.isEmpty(HttpConstant.SDK_JL_CHANNEL)) {
            Log.e("SDKConfigure", "巨量AppID或巨量Channel为空,请在配置文件添加")
            return
        } else {
            // 初始化AppLog
            val appLogConfig = AppLogConfig(HttpConstant.SDK_JL_KEY, HttpConstant.SDK_JL_CHANNEL)
            appLogConfig.component = AppLogDefaults.component
            if (bindLoginCallback) {
                appLogConfig.setLogger { message, throwable -> logError(message, throwable) }
            }

            appLogConfig.enableAbTest = false // 是否请求AB实验参数
            appLogConfig.enableEventV3 = true // 是否允许发送V3版本的事件接口
            appLogConfig.enableDebugLog = true // 打印日志
            appLogConfig.enableHeaderTrack = false // 是否允许SDK内的方法监听系统属性
            appLogConfig.enableAutoTrack = true // Activity收到onResume的时候是否自动上报一次启动事件

            val appLog = AppLogSdk.session
            appLog.setEnabled(false) // 需要在初始化之前调用

            val applicationContext = SDKContextHolder.getApplicationContext()
            // 默认实例只初始化一次
            synchronized(AppLogSdk::class.java) {
                if (!BoolUtils.warnIfTrue(
                        AppLogSdk.initialized,
                        "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`"
                    )
                ) {
                    AppLogSdk.initialized = true
                    // An empty spName is replaced with applog_stats; a name already set on the
                    // config is kept.
                    if (TextUtils.isEmpty(appLogConfig.spName)) {
                        appLogConfig.spName = "applog_stats"
                    }
                    appLog.init(applicationContext, appLogConfig)
                }
            }

            if (HttpConstant.LAUNCH_MODEL) {
                val tiktokData: MutableMap<String, Any> = LinkedHashMap()
                tiktokData["tiktok_ssid"] = appLog.getSsid()
                tiktokData["tiktok_did"] = appLog.getDid()
                tiktokData["tiktok_installID"] = appLog.getIid()
                StatisManager.setOnEvent("tiktokEvent_Init", tiktokData)
            }
        }
    }

    /**
     * Runs the same two checks as init with no side effect but the error log, returning true only
     * when the tripartite values match and both key and channel are non-empty.
     */
    fun isConfigValid(): Boolean {
        if (HttpConstant.TIKTOK_TRIPARTITE != HttpConstant.SDK_TRIPARTITE) {
            Log.e("SDKConfigure", "请检查配置文件tripartite_channel的值是否正确")
            return false
        }
        if (TextUtils.isEmpty(HttpConstant.SDK_JL_KEY) || TextUtils.isEmpty(HttpConstant.SDK_JL_CHANNEL)) {
            Log.e("SDKConfigure", "巨量AppID或巨量Channel为空,请在配置文件添加")
            return false
        } else {
            return true
        }
    }

    /**自定义事件*/
    @JvmStatic
    fun trackCustomEvent(eventName: String, paramsObj: JSONObject) {
        if (HttpConstant.TIKTOK_TRIPARTITE != HttpConstant.SDK_TRIPARTITE) {
            Log.e("SDKConfigure", "请检查配置文件tripartite_channel的值是否正确")
            return
        }
        if (TextUtils.isEmpty(HttpConstant.SDK_JL_KEY) || TextUtils.isEmpty(HttpConstant.SDK_JL_CHANNEL)) {
            Log.e("SDKConfigure", "巨量AppID或巨量Channel为空,请在配置文件添加")
            return
        } else {
            // Unlike the login and register reports, this StatisManager copy is not gated by
            // LAUNCH_MODEL. The map holds one entry keyed by eventName with the whole paramsObj as
            // value, so tracking level_up with {lv:3} sends {level_up: {lv:3}}.
            AppLogSdk.session.onEventV3(eventName, paramsObj)
            val tiktokData: MutableMap<String, Any> = LinkedHashMap()
            tiktokData[eventName] = paramsObj
            StatisManager.setOnEvent("tiktokEvent_onCustomEvent", tiktokData)
        }
    }

    /**
     * Used only as the AppLog logger when init gets bindLoginCallback true; it writes at debug
     * level with the throwable attached.
     */
    private fun logError(message: String, throwable: Throwable) {
        Log.d("TiktokSdkManager", message, throwable) // 根据需求选择日志级别
    }

    /**--------------------------------------  活跃事件上报 -------------------------------------*/
    fun sendActiveEvent(method: String, style: Int) {
        val promotionJudgeRequest = PromotionJudgeRequest()
        // The callback is attached before sending so the response reaches TiktokRequestCallback
        // with the same style and method.
        promotionJudgeRequest.setCallBack(TiktokRequestCallback(style, method))
        val initParameter = GMSDKUtil.getInitParameter(SDKConstant.MAIN_APP_ID)
        // ChannelConfig.channel is overwritten only by a non-empty channel from the init
        // parameter; otherwise the last stored value is sent.
        if (initParameter != null && !TextUtils.isEmpty(initParameter.channel)) {
            ChannelConfig.channel = initParameter.channel
        }
        // Style 0 sends event_type active_register, and every other style sends active_login.
        promotionJudgeRequest.sendGetThreeRequest(
            mutableMapOf(
                "appid" to SDKConstant.MAIN_APP_ID,
                "channel" to ChannelConfig.channel,
                "user_id" to HttpConstant.SDK_LOGIN_USER_ID,
                "event_type" to if (style == 0) "active_register" else "active_login"
            )
        )
    }

    /**
     * On success only styles 0 and 1 report anything, yet on failure any non-zero style reports a
     * login.
     */
    class TiktokRequestCallback(val style: Int, val method: String) : AbsBaseRequest.CallBack() {
        override fun onRequestSuccess(pResponse: Any?) {
            pResponse?.let {
                // The response is cast to ResponseBean, and for style 1 its data is cast to
                // UserBackResponseBean; a null response skips every report.
                val response = it as ResponseBean
                when (style) {
                    0 -> {
                        reportRegister(method)
                        Log.d("SDKConfigure", "onRequestSuccess:register")
                    }

                    1 -> {
                        val userBackResponseBean = response.data as UserBackResponseBean
                        // userback 0 reports a login only, 1 reports a register and then a login,
                        // and any other value reports nothing.
                        if (userBackResponseBean.userback == 0) {
                            reportLogin(method)
                            Log.d("SDKConfigure", "onRequestSuccess:login 非回流")
                        } else if (userBackResponseBean.userback == 1) {
                            reportRegister(method)
                            reportLogin(method)
                            Log.d("SDKConfigure", "onRequestSuccess:login 回流")
                        }
                    }
                }
            }
        }

        override fun onRequestDefeat(pResponse: ResponseBean?) {
            // With no server answer, the report falls back to the style alone: 0 reports a
            // register and anything else a login, with no userback check.
            if (style == 0) {
                reportRegister(method)
            } else {
                reportLogin(method)
            }
            Log.d("SDKConfigure", "onRequestDefeat:style=${style} 失败")
        }
    }
}
