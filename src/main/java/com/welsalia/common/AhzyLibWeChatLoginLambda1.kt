package com.welsalia.common

import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64
import timber.log.Timber

object AhzyLibWeChatLoginLambda1 {
    suspend operator fun invoke(
        wxTokenBean: WxTokenBean,
        app: Application,
        wxUserInfoBean: WxUserInfoBean,
        callback: (Boolean, User?, Int?, String?) -> Unit
    ) {
        // Any exception, such as app not implementing IAhzyParamsProvider or a null login result,
        // ends in the failure callback.
        try {
            // Login is sent with the fixed Basic header; finally puts the saved token back if
            // nothing replaced it.
            AhzyNetConfig.COMMON_HEADERS.put("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>")
            // 调用登录
            val serverResp = (AhzyLib.ahzyConfig.userProxy
                .login(
                    LoginReq(
                        wxTokenBean.access_token,
                        AhzyLib.getUmengChannel(app),
                        DevicesIdUtils.getDeviceId(app).base64(),
                        wxTokenBean.openid,
                        EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
                        "WECHAT",
                        wxTokenBean.unionid,
                        (app as IAhzyParamsProvider).versionCode,
                        wxInfo = wxUserInfoBean.nickname ?: "",
                        wxIcon = wxUserInfoBean.headimgurl ?: ""
                    )
                )
                    ?: throw Exception("no user manage proxy"))

            // A response without user_info throws here and is reported as a failure.
            val user = serverResp.user_info!!
            val tokenInfo = AuthTokenInfo.copyFromLoginResp(serverResp)
            user.loginType.postValue("WECHAT")
            AhzySpHelper.setUser(app, user, tokenInfo)

            // From here on, requests carry the token returned by this login.
            AhzyNetConfig.COMMON_HEADERS.put("Authorization", tokenInfo.finalToken())

            // 统计
            if (AhzySpHelper.isFirstLogin(app)) {
                AhzyLib.storeAdvertisingUserRegisterUpload("WECHAT")
            }
            AhzyLib.gravityEngineUserLogin()

            AhzyLib.setLastLoginType(LoginType.WECHAT)

            callback(true, user, null, null)
        } catch (e: Exception) {
            Timber.w(e, "login fail")
            AhzyLib.addFailStatistics("wechat_login", e)

            // Every failure reports code 10000 with the exception message.
            callback(false, null, 10000, e.message)
        } finally {
            // Still Basic means no new token was set, so the saved token goes back in, possibly
            // null.
            if (AhzyNetConfig.COMMON_HEADERS["Authorization"] == "Basic <BASIC_AUTH_CREDENTIALS>") {
                AhzyNetConfig.COMMON_HEADERS.put("Authorization", AhzySpHelper.getAuthTokenInfo(app)?.finalToken())
            }
        }
    }
}
