/*
 * Maps each app id to its InitParameter of app id and channel; GMSDKManager.init fills it.
 */
package com.galravex.lib

object GMSDKUtil {
    /** The init parameters registered by app id (GMSDKManager.init). */
    internal val parameters = HashMap<String, InitParameter>()

    fun getInitParameter(appId: String): InitParameter? = parameters[appId]

    class InitParameter(val appId: String, val channel: String)
}
