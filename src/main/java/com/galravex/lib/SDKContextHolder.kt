package com.galravex.lib

import android.content.Context

object SDKContextHolder {
    fun getApplicationContext(): Context {
        throw UnsupportedOperationException("issue 4")
    }
}
