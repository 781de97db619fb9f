// Stand-in for the phone one-key-login plugin (carrier one-key login SDK): the carrier's token comes from a setting.
package com.welsalia.plugins

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.welsalia.common.plugin.IPhoneAutoLoginPlugin

class PhoneAutoLoginPlugin : IPhoneAutoLoginPlugin {

    override fun getUmengAutoPhoneLoginAppKey(): String = System.getProperty("shisy.phone.appkey") ?: "umeng-phone-appkey"

    /** Token from System property shisy.phone.token (verify id shisy.phone.verifyid); none = cancelled. */
    override fun getLoginToken(activity: Activity, callback: (verifyId: String?, token: String?, errorMsg: String?) -> Unit) {
        val token = System.getProperty("shisy.phone.token")
        Handler(Looper.getMainLooper()).post {
            if (token.isNullOrEmpty()) {
                callback(null, null, "user cancel")
            } else {
                callback(System.getProperty("shisy.phone.verifyid") ?: "verify-$token", token, null)
            }
        }
    }
}
