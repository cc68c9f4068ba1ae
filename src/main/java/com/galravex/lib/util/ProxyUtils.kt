/*
 * Returns the id of the string resource with this name in the app's package, or 0 when none
 * exists.
 */
package com.galravex.lib.util

import android.content.Context

object ProxyUtils {
    @JvmStatic
    fun getString(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "string", context.packageName)
}
