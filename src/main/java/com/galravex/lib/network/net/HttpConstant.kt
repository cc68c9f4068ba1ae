/*
 * Holds the SDK's shared settings and the login user id as Java-visible static fields, filled by
 * GMSDKManager.init and login.
 */
package com.galravex.lib.network.net

object HttpConstant {
    const val TIKTOK_TRIPARTITE = "tiktok"

    @JvmField
    var LAUNCH_MODEL: Boolean = false

    @JvmField
    var SDK_TRIPARTITE: String = ""

    @JvmField
    var SDK_JL_KEY: String = ""

    @JvmField
    var SDK_JL_CHANNEL: String = ""

    @JvmField
    var SDK_LOGIN_USER_ID: String = ""
}
