/*
 * Forwards error messages to Android's Log.e under the given tag.
 */
package com.galravex.campaign.utils

import android.util.Log

object LogUtil {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
