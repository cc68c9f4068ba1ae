package com.galravex.lib.util

import android.content.Context

object ProxyUtils {
    @JvmStatic
    fun getString(context: Context, name: String): Int {
        throw UnsupportedOperationException("issue 4")
    }
}
