package com.galravex.lib

import android.app.Activity

object GMSDKManager {
    fun initPrivacy(activity: Activity, callback: PrivacyCallback) {
        throw UnsupportedOperationException("issue 3")
    }

    fun init(activity: Activity): Boolean {
        throw UnsupportedOperationException("issue 4")
    }

    fun login(activity: Activity, callback: LoginCallback) {
        throw UnsupportedOperationException("issue 4")
    }

    fun logout() {
        throw UnsupportedOperationException("issue 4")
    }

    interface PrivacyCallback {
        fun refusePrivacy()
        fun agreePrivacy()
    }

    interface LoginCallback {
        fun onLoginSuccess(userId: String, isNewUser: Boolean)
        fun onLoginFail(msg: String)
    }
}
