/*
 * Keeps the application context set by GMSDKManager.init; reading it earlier throws.
 */
package com.galravex.lib

import android.content.Context

object SDKContextHolder {
    internal lateinit var context: Context

    fun getApplicationContext(): Context = context
}
