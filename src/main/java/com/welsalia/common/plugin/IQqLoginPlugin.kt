/*
 * Contract for QQ login: init takes the app id, qQLogin reports success with user info or an error
 * code and throwable, and bindActivityResult receives activity results.
 */
package com.welsalia.common.plugin

import android.app.Activity
import android.content.Intent
import com.welsalia.common.data.bean.QqLoginInfoBean

interface IQqLoginPlugin {
    fun init(appId: String)

    fun qQLogin(
        activity: Activity,
        callback: (allSuccess: Boolean, qqLoginInfoBean: QqLoginInfoBean?, errorCode: Int, throwable: Throwable?) -> Unit
    )

    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
