/*
 * Binds a WeChat identity to the signed-in user through bindOtherAccount and reports every outcome
 * only through callback. A 401 reply clears the stored user and tries to log in again according to
 * the last login type, and a 424 reply refreshes the token; either case retries the bind once.
 * Status 0 copies the WeChat nickname and avatar into the stored user, any other status gives code
 * 10005, and any exception that escapes gives code 10000 with its message.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.EncryptUtils
import org.koin.java.KoinJavaComponent.get
import retrofit2.HttpException
import timber.log.Timber

internal suspend fun bindWeChatAccount(
    app: Application,
    callback: (Boolean, User?, Int?, String?) -> Unit,
    ahzyApi: AhzyApi,
    wxTokenBean: WxTokenBean,
    wxUserInfoBean: WxUserInfoBean
) {
    // Builds a fresh request on each call so the retry after re-login or token refresh is built
    // the same way; null nickname or avatar become empty strings, and a cast failure on the
    // Koin-provided Application ends up in the outer catch.
    fun createReq(): BindAccountReq {
        val provider = get<Application>(Application::class.java) as IAhzyParamsProvider
        return BindAccountReq(
            wxTokenBean.openid,
            "WECHAT",
            wxUserInfoBean.nickname ?: "",
            wxUserInfoBean.headimgurl ?: "",
            EncryptUtils.desEncrypt(provider.packetSha),
            wxTokenBean.access_token,
        )
    }
    try {
        // Only the first call is wrapped by runCatching; if a retry inside onFailure throws, that
        // error goes straight to the outer catch.
        val result = runCatching { ahzyApi.bindOtherAccount(createReq()) }
        val bindAccountResp = result.fold(
            onSuccess = { it },
            onFailure = {
                when {
                    it is HttpException && it.code() == 401 -> {
                        val appContext = get<Application>(Application::class.java)
                        AhzyLib.clearUserInfo(appContext)
                        var hasSuccess = false
                        // Failures here are only logged and counted under "deviceNum_login"; they
                        // do not throw, so the bind fails later through the hasSuccess check.
                        val deviceNumCheckCallback: suspend (Boolean, Int?, String?) -> Unit = { success: Boolean, code: Int?, msg: String? ->
                            if (success) {
                                hasSuccess = true
                            } else {
                                Timber.w("login fail with因为token过期重新登录失败：code:${code} + ${msg}")
                                AhzyLib.addFailStatistics("deviceNum_login", logicException(code, msg))
                            }
                        }
                        when (AhzyLib.getLastLoginType()) {
                            LoginType.DEVICE_NUM -> {
                                if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    AhzyLib.deviceNumLogin(deviceNumCheckCallback)
                                } else {
                                    throw it
                                }
                            }

                            // For these login types no silent re-login is tried: the login screen
                            // opens as a new task and this bind fails.
                            LoginType.PHONE, LoginType.QQ,
                            LoginType.WECHAT -> {
                                WeChatLoginActivity.startNewTask(appContext)
                                throw it
                            }

                            // An unknown type tries device-number login first and opens the login
                            // screen only if that login reports failure.
                            LoginType.UNKNOWN -> {
                                if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    AhzyLib.deviceNumLogin { success: Boolean, code: Int?, msg: String? ->
                                        deviceNumCheckCallback(success, code, msg)
                                        if (!success) {
                                            WeChatLoginActivity.startNewTask(appContext)
                                        }
                                    }
                                } else {
                                    WeChatLoginActivity.startNewTask(appContext)
                                    throw it
                                }
                            }
                        }
                        // hasSuccess is read as soon as the login call returns, so the retry
                        // happens only if the callback has already reported success by then.
                        if (hasSuccess) {
                            ahzyApi.bindOtherAccount(createReq())
                        } else {
                            throw it
                        }
                    }

                    it is HttpException && it.code() == 424 -> {
                        // refresh token
                        val application = get<Application>(Application::class.java)
                        val authInfo = AhzySpHelper.getAuthTokenInfo(application)

                        // A missing stored auth info or a null refresh result rethrows the
                        // original 424 error instead of retrying.
                        if (authInfo != null) {
                            AhzyLib.refreshToken(application, authInfo.refresh_token)
                                ?: throw it
                            ahzyApi.bindOtherAccount(createReq())
                        } else {
                            throw it
                        }
                    }

                    else -> {
                        throw it
                    }
                }
            }
        )
        // Any status other than 0 means the WeChat account is already in use and yields code 10005
        // with a fixed message.
        if (bindAccountResp.status == 0) {
            val user = AhzyLib.getUserInfo(app)!!
            user.nickName = wxUserInfoBean.nickname ?: ""
            user.avatarUrl = wxUserInfoBean.headimgurl ?: ""
            user.loginType.postValue("WECHAT")
            //本地化存储
            AhzySpHelper.setUser(app, user)
            callback.invoke(true, user, null, null)
        } else {
            callback.invoke(false, null, 10005, "该微信账号已被使用")
        }
    } catch (e: Exception) {
        Timber.w(e, "login fail")
        AhzyLib.addFailStatistics("wechat_login", e)
        callback.invoke(false, null, 10000, e.message)
    }
}
