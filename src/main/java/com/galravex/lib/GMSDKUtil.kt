package com.galravex.lib

object GMSDKUtil {
    fun getInitParameter(appId: String): InitParameter? {
        throw UnsupportedOperationException("issue 4")
    }

    class InitParameter(val appId: String, val channel: String)
}
