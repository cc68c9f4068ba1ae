package com.galravex.lib.network.net

import com.galravex.lib.network.net.bean.ResponseBean

abstract class AbsBaseRequest {
    val currentDomainConfig: DomainConfig
        get() = throw UnsupportedOperationException("issue 4")

    abstract fun setBaseUrl(): String

    abstract fun setUrl(): String

    fun setCallBack(callBack: CallBack) {
        throw UnsupportedOperationException("issue 4")
    }

    fun sendGetThreeRequest(params: Map<String, String>) {
        throw UnsupportedOperationException("issue 4")
    }

    class DomainConfig(val baseURLProm: String, val baseURLTripartite: String)

    abstract class CallBack {
        abstract fun onRequestSuccess(pResponse: Any?)
        abstract fun onRequestDefeat(pResponse: ResponseBean?)
    }
}
