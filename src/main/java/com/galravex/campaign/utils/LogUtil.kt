package com.galravex.campaign.utils

object LogUtil {
    fun e(tag: String, msg: String) {
        throw UnsupportedOperationException("issue 5")
    }
}
