package com.galravex.deal.utils

object LogUtil {
    fun e(tag: String, msg: String) {
        throw UnsupportedOperationException("issue 5")
    }
}
