/*
 * Logs in by phone one-key verification through the configured user proxy, then stores the
 * returned user and token. Before the request, the shared Authorization header is set to a fixed
 * Basic value, and success replaces it with the new token. Any exception is recorded in the
 * failure statistics and reported to the callback with status 10000. The finally step restores the
 * saved token if the header still holds the Basic value.
 */
package com.welsalia.common

import android.app.Application

import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.base64
import com.welsalia.common.util.EncryptUtils

internal suspend fun phoneAutoLogin(
    verifyId: String?,
    token: String,
    app: Application,
    callback: (isSuccess: Boolean, userInfo: User?, status: Int?, errorMsg: String?) -> Unit
) {
    try {
        // Must be set before the request, because the finally block compares against this exact
        // value.
        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = "Basic YXBwOmFwcA=="
        // A null response becomes an exception and takes the catch path.
        val phoneLoginResp = AhzyLib.ahzyConfig.userProxy.phoneOneKeyLogin(
            AhzyLib.mPhoneAutoLoginPlugin!!.getUmengAutoPhoneLoginAppKey(),
            verifyId!!,
            LoginReq(
                token,
                AhzyLib.getUmengChannel(app),
                DevicesIdUtils.getDeviceId(app).base64(),
                null,
                EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
                "PHONE",
                null,
                versionCode = app.versionCode
            ),
        ) ?: throw Exception("no user manage proxy")

        // A missing user_info throws here and is handled by the catch below.
        val userInfo = phoneLoginResp.user_info!!
        val authTokenInfo = AuthTokenInfo.copyFromLoginResp(loginResp = phoneLoginResp)
        userInfo.loginType.postValue("PHONE")
        AhzySpHelper.setUser(app, userInfo, authTokenInfo)

        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = authTokenInfo.finalToken()

        // Registration is uploaded only when the stored state marks this as a first login.
        if (AhzySpHelper.isFirstLogin(app)) {
            AhzyLib.storeAdvertisingUserRegisterUpload("PHONE")
        }
        AhzyLib.gravityEngineUserLogin()
        AhzyLib.setLastLoginType(LoginType.PHONE)
        callback(true, userInfo, null, null)
    } catch (e: Exception) {
        AhzyLib.addFailStatistics("qq_auto_login", e)
        callback(false, null, 10000, e.message)
    } finally {
        //如果都失败了，那么走之前存放的sp来作为token
        if (AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] == "Basic YXBwOmFwcA==") {
            val authTokenInfo = AhzySpHelper.getAuthTokenInfo(app)
            AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = authTokenInfo?.finalToken()
        }
    }
}
