/*
 * Holds the app id that GMSDKManager.init reads from the settings.
 */
package com.galravex.lib.constant

object SDKConstant {
    @JvmField
    var MAIN_APP_ID: String = ""
}
