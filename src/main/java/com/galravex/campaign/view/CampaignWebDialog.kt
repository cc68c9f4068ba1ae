/*
 * Shows a full-screen dialog that cannot be cancelled and hosts a campaign web page in a WebView,
 * and bridges that page to the game. onCreate sets up the window, then initSetting clears the
 * WebView's state, writes the player and title values as two JSON cookies for the page URL,
 * configures the WebView, registers a JavaScript bridge and loads the URL. Messages from the page
 * reach sendData, which branches on their action field: it opens a link, clears the cookies and
 * closes, or forwards values to the CampaignWebListener. setPropResource sends data back the other
 * way, into the page, through a JavaScript call.
 */
package com.galravex.campaign.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.galravex.campaign.CampaignConstant
import com.galravex.campaign.R
import com.galravex.campaign.callback.H5Callback
import com.galravex.campaign.databinding.DialogGameRewardsWebBinding
import com.galravex.campaign.utils.LogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor values are mutable properties, but the cookies are built from them only once, in
 * initSetting, so later changes do not reach the page. webUrl is read again when the close action
 * clears the cookies.
 */
class CampaignWebDialog(
    var mContext: Context,
    var webUrl: String,
    var userId: String,
    var gameId: String,
    var gameName: String,
    var serverId: String,
    var roleId: String,
    var roleName: String,
    var activeState: Int,
    var myTitleState: Int,
    var othersTitleState: Int,
    var isBox: Int
) : Dialog(mContext, R.style.BaseDialog) {

    /**
     * Inflated on first access with the dialog's own context. onCreate makes its root the content
     * view.
     */
    private val binding: DialogGameRewardsWebBinding by lazy { DialogGameRewardsWebBinding.inflate(LayoutInflater.from(context)) }
    private val logTag = "CampaignWebDialog"
    var h5Callback: H5Callback? = null
    private var loadingAnimation: Animation? = null
    /**
     * Set by onPageFinished and read by the delayed loading task, so the spinner appears only if
     * no page has finished within 3000 ms.
     */
    private var isLoaded: Boolean = false
    /**
     * Assigned directly or through setOnClickListener. When it is null, every callback is skipped
     * without error.
     */
    var mClickListener: CampaignWebListener? = null

    fun setOnClickListener(listener: CampaignWebListener) {
        this.mClickListener = listener
    }

    /**
     * Receives what the page asks of the game: close when the dialog ends, the two title states as
     * strings, and the prop id sent with the propId action.
     */
    interface CampaignWebListener {
        fun close()
        @Throws(JSONException::class)
        fun showTitle(myTitleStatus: String, othersTitleStatus: String)
        fun getGiftResource(giftId: String)
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initSetting() {
        //1.Web专区信息相关
        //清除缓存、历史记录和表单数据
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.clearFormData()

        //2.cookie Config信息
        val webDataObj = JSONObject()
        // Serialized by JSONObject.toString into compact text such as
        // {"userId":"u1","gameId":"g1",...}, which becomes the boxConfig cookie value with no
        // further encoding.
        webDataObj.put("userId", userId)
        webDataObj.put("gameId", gameId)
        webDataObj.put("gameName", gameName)
        webDataObj.put("serverId", serverId)
        webDataObj.put("roleId", roleId)
        webDataObj.put("roleName", roleName)
        webDataObj.put("isBox", isBox)
        webDataObj.put("key", CampaignConstant.ENCRYPTION_KEY)
        webDataObj.put("sdkAppv", "1.0.0")

        //3.活动Title Config 相关
        val titleDataObj = JSONObject()
        titleDataObj.put("activeState", activeState)
        titleDataObj.put("myTitleState", myTitleState)
        titleDataObj.put("othersTitleState", othersTitleState)

        //4.WebView Cookie设置
        val cookieManager = CookieManager.getInstance()
        // Both cookies are set for webUrl and flushed before loadUrl is called, so the first
        // request for the page can carry them.
        cookieManager.setCookie(webUrl, "boxConfig=${webDataObj}")
        cookieManager.setCookie(webUrl, "gameTitleConfig=${titleDataObj}")
        cookieManager.flush()

        //5.按照H5的需求: 加载的H5页面是使用http协议,为了避免警告信息，所以使用以下方法解决:
        // param1:WebView.MIXED_CONTENT_NEVER_ALLOW 不允许加载http和https混合内容
        // param2: WebView.MIXED_CONTENT_ALWAYS_ALLOW 允许加载http和https混合内容
        // param3: WebView.MIXED_CONTENT_COMPATIBILITY_MODE 兼容模式，有些http和https的内容允许加载
        //5.1：参数设置
        binding.webView.settings.also {
            //设置是否允许WebView使用JavaScript脚本
            it.javaScriptEnabled = true
            //不使用缓存
            it.cacheMode = WebSettings.LOAD_NO_CACHE
            //设置H5页面的自动播放功能
            it.mediaPlaybackRequiresUserGesture = false
            it.blockNetworkImage = false
            it.domStorageEnabled = true
            it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        //6.设置H5调用原生Native的方法
        h5Callback = H5Callback().apply {
            setOnClickListener(object : H5Callback.OnClickListener {
                override fun onClick(action: String, jsonStr: String) {
                    sendData(action, jsonStr)
                }
            })
        }
        binding.webView.settings.domStorageEnabled = true
        // The non-null assertion holds because h5Callback was assigned just above.
        binding.webView.addJavascriptInterface(h5Callback!!, "WebToGameGiftMobile")

        //7.设置WebViewClient
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Marks the page as loaded and hides the loading overlay. If the delayed task has
                // not run yet, it will then skip showing the overlay.
                isLoaded = true
                binding.ivLoading.clearAnimation()
                binding.clLoading.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {}

        // Called after the settings, the bridge and the clients are in place, so the first page
        // load already runs with all of them.
        binding.webView.loadUrl(webUrl)

        //8.设置背景颜色为透明
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.background?.alpha = 0

        //9.3秒后启动图片Loading动画
        binding.webView.postDelayed({
            if (!isLoaded) {
                binding.clLoading.visibility = View.VISIBLE
                loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.xqhy_loading)
                loadingAnimation?.interpolator = LinearInterpolator()
                binding.ivLoading.startAnimation(loadingAnimation)
            }
        }, 3000)

        //10.登出按钮点击事件
        binding.btnLogout.setOnClickListener(View.OnClickListener { _: View ->
            mClickListener?.close()
            dismiss()
        })
    }

    //处理H5回调的数据
    @Throws(JSONException::class)
    private fun sendData(action: String, jsonStr: String) {
        // Malformed JSON makes this constructor throw JSONException, which sendData declares
        // rather than catches. A message without an action field is ignored.
        val jsonObj = JSONObject(jsonStr)
        LogUtil.e(logTag, "onH5Callback:  jsonStr: $jsonStr")
        if (jsonObj.has("action")) {
            when (jsonObj.getString("action")) {
                "boxDownloadPage" -> {
                    if (jsonObj.has("data")) {
                        // data is read with get().toString(), so any JSON value becomes the URL
                        // text. An empty result shows a toast instead of opening anything.
                        val downloadUrl = jsonObj.get("data").toString()
                        if (downloadUrl.isNotEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                            try {
                                // When no app can handle the ACTION_VIEW intent, a toast is shown
                                // instead of starting an activity.
                                if (intent.resolveActivity(mContext.packageManager) != null) {
                                    mContext.startActivity(intent)
                                } else {
                                    Toast.makeText(mContext, "未找到可用浏览器", Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            Toast.makeText(mContext, "下载地址为空", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                "close" -> {
                    //清除页面的Cookie值
                    val cookieManager = CookieManager.getInstance()
                    val cookie = cookieManager.getCookie(webUrl)
                    if (!cookie.isNullOrEmpty()) {
                        // getCookie returns the pairs joined by semicolons, for example
                        // "boxConfig={...}; gameTitleConfig={...}". Each item is cut at its first
                        // '=' and set again with an empty value.
                        val cookies = cookie.split(";").toTypedArray()
                        for (item in cookies) {
                            cookieManager.setCookie(webUrl, item.split("=").toTypedArray()[0] + "=")
                        }
                        cookieManager.flush()
                    }
                    // This path dismisses first and then notifies the listener.
                    dismiss()
                    mClickListener?.close()
                }
                "propId" -> {
                    if (jsonObj.has("data")) {
                        val propId = jsonObj.get("data").toString()
                        mClickListener?.getGiftResource(propId)
                    }
                }
                "showTitle" -> {
                    if (jsonObj.has("data")) {
                        // The text of data is parsed again, so it must be a JSON object or a
                        // string holding one. Both keys must be present; their values are passed
                        // as strings, so 2 becomes "2".
                        val titleObj = JSONObject(jsonObj.get("data").toString())
                        if (titleObj.has("myTitleState") && titleObj.has("othersTitleState")) {
                            mClickListener?.showTitle(
                                titleObj.get("myTitleState").toString(),
                                titleObj.get("othersTitleState").toString()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        // Dialog provides a window once it has been created, which the assertion relies on.
        val window = window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val lp = window.attributes
        // Dims whatever is behind the dialog to half strength.
        lp.dimAmount = 0.5f
        window.attributes = lp
        // Hides the navigation and status bars. With the sticky immersive flag, the bars reappear
        // only briefly after a swipe.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        setCanceledOnTouchOutside(false)
        // The back key and outside touches do not close the dialog. It closes only through the
        // logout button or the page's close action.
        setCancelable(false)

        //初始化参数设置
        initSetting()
    }

    /**
     * 下载道具
     * @param propId
     * @param base64Str
     * @param plistStr
     */
    @Throws(JSONException::class)
    fun setPropResource(propId: String, base64Str: String, plistStr: String) {
        // The logged text includes the full base64 payload, so the log entry can be large.
        val imageTitle = "base64Str:$base64Str,plistStr:$plistStr"
        LogUtil.e(logTag, imageTitle)
        val dataObj = JSONObject()
        dataObj.put("url", base64Str)
        dataObj.put("id", propId)
        dataObj.put("plist", plistStr)
        // The JSON text is inlined as the argument of GameGiftToWebGetPropUrl, so the page
        // receives an object such as {"url":"<base64>","id":"7","plist":"<plist>"}. Note that the
        // url key holds base64Str.
        binding.webView.loadUrl("javascript:GameGiftToWebGetPropUrl($dataObj)")
    }
}
