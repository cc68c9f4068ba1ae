/*
 * Shows a full-screen dialog that hosts a WebView trading page and passes messages both ways
 * between the page and the game. Messages from the page arrive through an H5Callback registered as
 * the JavaScript interface "WebToGameTransactionMobile". They are routed to sendData, which
 * dispatches on "action" to a browser intent, to dismissal or to the CampaignWebListener. Messages
 * to the page come from the public gameTo… and setRoleInfo methods, which post evaluateJavascript
 * calls through the companion helpers. When the page finishes loading, the constructor's role
 * fields are pushed with two setConfig calls. The isLoadingShown flag, shared with a three-second
 * timer, decides whether the loading spinner ever appears.
 */
package com.galravex.deal.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.galravex.deal.R
import com.galravex.deal.callback.H5Callback
import com.galravex.deal.databinding.DialogGameTradeHubBinding
import com.galravex.deal.utils.LogUtil
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The constructor values are a snapshot of the current role. They are read only once, in
 * onPageFinished, so changing them after the page has loaded does not reach the page.
 */
class TradeHubDialog(
        var mContext: Context,
        var webUrl: String,
        var userId: String,
        var gameId: String,
        var gameName: String,
        var serverId: String,
        var serverName: String,
        var roleId: String,
        var roleName: String,
        var roleLevel: Int,
        var vipLevel: Int,
        var isBox: Int,
        var isSafe: Int,
        var coinList: String,
        var sex: Int,
        var ability: String,
        var roleType: Int,
        var backupData: String
) : Dialog(mContext, R.style.BaseDialog) {
    /**
     * Inflated on first access, which is setContentView in onCreate. Every later binding.value
     * returns that same instance, so the ?. calls on it never see null.
     */
    private val binding: Lazy<DialogGameTradeHubBinding> = lazy { DialogGameTradeHubBinding.inflate(layoutInflater) }
    private val tag = "TradeHubDialog"
    var mClickListener: CampaignWebListener? = null
    private var loadingAnimation: Animation? = null
    /**
     * Set to true by onPageFinished. It therefore records that the page has loaded, and
     * showLoadingAnimation reads it to skip the spinner.
     */
    private var isLoadingShown = false
    var h5Callback: H5Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        // The dialog window exists once super.onCreate has run, so the !! holds here.
        val window = window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val wlp = window.attributes
        wlp.dimAmount = 0.5f
        window.attributes = wlp
        val decorView = window.decorView
        // Sticky immersive mode hides the status and navigation bars. A swipe reveals them only
        // for a moment.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // With both flags off, back presses and outside taps are ignored. Only btnLogout or the
        // page's "close" action dismiss the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initSetting()
    }

    /**
     * The post runs the script on the WebView's thread. jsonStr is pasted literally as the
     * argument of GameToWebTransaction, so it must already be valid JavaScript, such as
     * {"roleId":"7"}.
     */
    fun setRoleInfo(jsonStr: String) {
        LogUtil.e(tag, "roleInfoJson:$jsonStr")
        binding.value?.webView?.post {
            sendRoleInfo(binding.value!!.webView!!, jsonStr)
        }
    }

    companion object {
        /**
         * The helpers take the WebView or dialog explicitly because companion code has no
         * instance. They discard every evaluateJavascript result.
         */
        private fun sendScreenshotError(webView: WebView) {
            webView.evaluateJavascript("javascript:GameToWebTransactionScreenshotError()") { value: String? -> }
        }

        private fun sendNoticeH5(webView: WebView, json: String) {
            webView.evaluateJavascript("javascript:GameToWebTransactionViewNoticeH5($json)") { value: String? -> }
        }

        private fun sendRoleInfo(webView: WebView, jsonStr: String) {
            webView.evaluateJavascript("javascript:GameToWebTransaction($jsonStr)") { value -> }
        }

        /**
         * The linear interpolator keeps the spin speed constant. If the page has already finished,
         * nothing is shown or started.
         */
        private fun showLoadingAnimation(dialog: TradeHubDialog) {
            if (!dialog.isLoadingShown) {
                dialog.binding.value?.clLoading?.visibility = View.VISIBLE
                dialog.loadingAnimation = AnimationUtils.loadAnimation(dialog.context, R.anim.xqhy_loading)
                dialog.loadingAnimation?.interpolator = LinearInterpolator()
                dialog.binding.value?.ivLoading?.startAnimation(dialog.loadingAnimation)
            }
        }
    }

    fun gameToWebTransactionScreenshotError() {
        LogUtil.e(tag, "GameToWebTransactionScreenshotError")
        binding.value?.webView?.post {
            sendScreenshotError(binding.value!!.webView!!)
        }
    }

    /**
     * json is inserted unquoted into the call, the same way as in setRoleInfo.
     */
    fun gameToWebTransactionViewNoticeH5(json: String) {
        LogUtil.e(tag, "GameToWebTransactionViewNoticeH5:$json")
        binding.value?.webView?.post {
            sendNoticeH5(binding.value!!.webView!!, json)
        }
    }

    // Handles the actions the H5 page sends through the JavaScript interface
    private fun sendData(type: String, jsonStr: String) {
        // jsonStr must parse as a JSON object. A message without "action" is dropped, and an
        // unknown action matches no branch and does nothing. The type argument is not read.
        val jsonObject = JSONObject(jsonStr)
        LogUtil.e(tag, "onH5Callback:  jsonStr: $jsonStr")
        if (!jsonObject.has("action")) {
            return
        }
        when (jsonObject.getString("action")) {
            "payPage", "boxDownloadPage" -> {
                if (!jsonObject.has("data")) {
                    return
                }
                // get(...).toString() turns a nested object into its JSON text and a number into
                // its digits.
                val url = jsonObject.get("data").toString()
                if (url.isNotEmpty()) {
                    val uri = Uri.parse(
                            if (!url.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
                    )
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // If no activity can open the URL, the user sees a toast. The catch covers
                        // the case where the activity vanishes between the check and the start.
                        if (intent.resolveActivity(mContext.packageManager) != null) {
                            mContext.startActivity(intent)
                        } else {
                            Toast.makeText(mContext, "未找到可用浏览器", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            "viewRoleInfo" -> {
                if (!jsonObject.has("data")) {
                    return
                }
                val data = jsonObject.get("data").toString()
                if (data.isNotEmpty()) {
                    mClickListener?.viewRoleInfo(data)
                }
            }
            "switchRole" -> {
                // A missing "data" still triggers switchRole, with an empty string.
                if (jsonObject.has("data")) {
                    mClickListener?.switchRole(jsonObject.get("data").toString())
                } else {
                    mClickListener?.switchRole("")
                }
            }
            "backBox" -> {
                mClickListener?.finishGame()
            }
            "close" -> {
                // The dialog is dismissed before the listener hears about it. btnLogout does the
                // same two steps in the opposite order.
                dismiss()
                mClickListener?.close()
            }
            "confirmSell" -> {
                mClickListener?.confirmSell()
            }
            "noticeFn" -> {
                if (!jsonObject.has("data")) {
                    return
                }
                val data = jsonObject.get("data").toString()
                if (data.isNotEmpty()) {
                    mClickListener?.noticeFn(data)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        binding.value?.webView?.apply {
            // Clearing the cache, together with LOAD_NO_CACHE below, makes each dialog fetch the
            // page fresh.
            clearCache(true)
            clearHistory()
            clearFormData()
        }
        val webSettings = binding.value?.webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mediaPlaybackRequiresUserGesture = false //设置为false可自动播放多媒体
        webSettings.blockNetworkImage = false
        webSettings.domStorageEnabled = true //开启本地DOM存储
        // Compatibility mode lets an https page load some http subresources, such as images.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Every page message goes through this listener to sendData.
        h5Callback = H5Callback()
        h5Callback!!.setOnClickListener(object : H5Callback.OnClickListener {
            override fun onH5Callback(type: String, jsonStr: String) {
                sendData(type, jsonStr)
            }
        })
        webSettings.domStorageEnabled = true
        // The page calls into the game through this interface name.
        binding.value?.webView?.addJavascriptInterface(h5Callback!!, "WebToGameTransactionMobile")
        binding.value?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                LogUtil.e(tag, "webViewFinish$url")
                // Setting the flag first means that the three-second timer, if it has not fired
                // yet, will not show the spinner.
                isLoadingShown = true
                binding.value.ivLoading.clearAnimation()
                binding.value.clLoading.visibility = View.GONE
                val roleData = JSONObject()
                roleData.put("userId", userId) //用户id（寄售者的id，目前后台用不到）
                roleData.put("gameId", gameId) //游戏id
                roleData.put("gameName", gameName) //游戏名称
                roleData.put("serverId", serverId) //角色所在区服id
                roleData.put("serverName", serverName) //角色所在区服名称
                roleData.put("roleId", roleId) //角色id
                roleData.put("roleName", roleName) //角色名称
                // The numeric fields are sent as strings, so the page receives "5" rather than 5.
                roleData.put("roleLevel", roleLevel.toString()) //角色等级
                roleData.put("vipLevel", vipLevel.toString()) //VIP等级
                roleData.put("isBox", isBox.toString()) //是否盒子渠道
                roleData.put("isSafe", isSafe.toString()) //是否实名、防沉迷
                // parseJsonValue embeds coinList as real JSON when it parses. For example, "[1,2]"
                // becomes an array instead of a quoted string.
                roleData.put("diamond", parseJsonValue(coinList)) //金币，钻石，土豪币（单位是从1W升到100W，xW这里填x）
                roleData.put("sex", sex.toString()) //角色性别（0：女，1：男，2：无性别）
                roleData.put("ability", ability) //战力、其他能力数值
                roleData.put("roleType", roleType.toString()) //角色类型
                // ret has the shape {"data":{role fields}}.
                val ret = JSONObject().put("data", roleData).toString()
                // A second config marks the form as editable, passes backupData as a string and
                // leaves the contact fields blank.
                val editConfig = JSONObject()
                        .put("canEdit", true)
                        .put("viewBackupData", backupData)
                        .put("data", JSONObject()
                                .put("account", "")
                                .put("contacts", "")
                                .put("contactsMobile", ""))
                        .toString()
                // Both calls are posted together, so the role config always reaches the page
                // before the edit config.
                webView.postDelayed(Runnable {
                    LogUtil.e("TAG", "webView setConfig = $ret")
                    webView.evaluateJavascript("setConfig($ret)") { }
                    webView.evaluateJavascript("setConfig($editConfig)") { }
                }, 1)
            }

            override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
            }

            override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
            }
        }
        binding.value?.webView?.webChromeClient = object : WebChromeClient() {}
        binding.value?.webView?.loadUrl(webUrl)
        binding.value?.webView?.setBackgroundColor(Color.TRANSPARENT)
        binding.value?.webView?.background?.alpha = 0
        binding.value?.webView?.isVerticalScrollBarEnabled = false
        binding.value?.webView?.isHorizontalScrollBarEnabled = false

        // Show the loading animation after 3 seconds, unless the page has finished by then
        binding.value?.webView?.postDelayed({
            showLoadingAnimation(this)
        }, 3000)
        // The listener is told before dismissal here, the reverse of the "close" action.
        binding.value?.btnLogout?.setOnClickListener {
            mClickListener?.close()
            dismiss()
        }
    }

    fun setOnClickListener(listener: CampaignWebListener) {
        mClickListener = listener
    }

    /**
     * The raw text is tokenized as a single JSON value. "12" gives a number and "{\"a\":1}" gives
     * a JSONObject. Malformed text such as "{x" throws, and the original string is returned
     * instead.
     */
    private fun parseJsonValue(raw: String): Any {
        return try {
            JSONTokener(raw).nextValue() ?: JSONObject.NULL
        } catch (e: JSONException) {
            raw
        }
    }

    /**
     * The host implements these methods. sendData maps each page action to them: "backBox" to
     * finishGame, "noticeFn" to noticeFn, and so on. All calls are skipped while no listener is
     * set.
     */
    interface CampaignWebListener {
        fun finishGame()
        fun confirmSell()
        fun close()
        fun noticeFn(json: String)
        fun viewRoleInfo(roleId: String)
        fun switchRole(roleId: String)
    }

}
