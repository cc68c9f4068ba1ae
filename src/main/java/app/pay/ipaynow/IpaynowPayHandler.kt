/*
 * Receives results from the IpaynowPlugin payment flow for one order and forwards them to
 * GMPayManager and the optional PayCallback. initPlugin must run first: it stores the Context,
 * initialises the plugin singleton and keeps its default loading view. The cancel branch later
 * uses that stored Context to look up its message. Results arrive through onIpaynowTransResult,
 * which branches on the response code, while plugin failures only reach the log.
 */
package app.pay.ipaynow

import android.content.Context
import android.util.Log

import pay.plugin.core.view.LoadingView

import com.ipaynow.plugin.api.IpaynowPlugin
import com.ipaynow.plugin.manager.route.dto.ResponseParams
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult
import com.galravex.lib.util.ProxyUtils
import com.galravex.pay.GMPayManager
import com.galravex.pay.callback.PayCallback

class IpaynowPayHandler(
    private val orderId: Int,
    private val orderNo: String,
    private val payCallback: PayCallback?
) : ReceivePayResult {
    private var plugin: IpaynowPlugin? = null

    private var loadingView: LoadingView? = null
    private var context: Context? = null

    override fun onIpaynowTransResult(responseParams: ResponseParams) {
        val respCode = responseParams.respCode
        val errorCode = responseParams.errorCode
        val errorMsg: String? = responseParams.respMsg
        // Only the four listed codes have branches, so any other respCode falls through with no
        // callback and no log. Code 00 reports success with orderId and orderNo, 01 and 02 report
        // an error to both GMPayManager and payCallback, and 03 only logs.
        when (respCode) {
            "00" -> {
                GMPayManager.paySuccessCallback(orderId, orderNo)
                payCallback?.payResultSuccess()
                Log.d("NowPayManager", "onIpaynowTransResult: success")
            }
            "01" -> {
                GMPayManager.payErrorCallback(errorMsg.toString())
                payCallback?.payResultError()
                Log.e(
                    "NowPayManager",
                    "onIpaynowTransResult: 交易失败-----respCode:$respCode-------errorCode:$errorCode---------errorMsg:$errorMsg"
                )
            }
            "02" -> {
                // Before initPlugin the context is null, so the safe call skips the lookup,
                // including the !! argument, and payCancel stays null.
                val payCancel = context?.getString(ProxyUtils.getString(context!!, "xqhy_pay_cancel"))
                GMPayManager.payErrorCallback(payCancel.toString())
                payCallback?.payResultError()
                Log.d("NowPayManager", "onIpaynowTransResult: $errorMsg")
            }
            "03" -> {
                Log.e(
                    "NowPayManager",
                    "onIpaynowTransResult: 交易未知-----respCode:$respCode-------errorCode:$errorCode---------errorMsg:$errorMsg"
                )
            }
        }
    }

    override fun onPluginError(throwable: Throwable?) {
        Log.e("NowPayManager", "onPluginError: $throwable")
    }

    fun initPlugin(context: Context) {
        this.context = context
        plugin = IpaynowPlugin.getInstance().init(context)
        plugin?.unCkeckEnvironment()
        loadingView = plugin?.defaultLoading
    }
}
