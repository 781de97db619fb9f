/*
 * Contract for one-key phone login: supplies an app key and delivers a verify id and token, or an
 * error message, through a callback.
 */
package com.welsalia.common.plugin

import android.app.Activity

interface IPhoneAutoLoginPlugin {
    fun getUmengAutoPhoneLoginAppKey(): String

    fun getLoginToken(activity: Activity, callback: (verifyId: String?, token: String?, errorMsg: String?) -> Unit)
}
