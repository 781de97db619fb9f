/*
 * Binds a QQ identity to the current account on the server once QQ authorization has finished, and
 * reports the outcome through a four-argument callback. The class is itself a function type, so an
 * instance can be passed wherever a QQ login result listener of that shape is expected. On a
 * successful authorization it launches a main-scope coroutine that calls bindOtherAccount and
 * inspects any failure. On HTTP 401 or 424 it tries to recover, by device-number login or token
 * refresh, and then repeats the same request once. A bound user is updated and saved before the
 * callback fires, and every failure is recorded in fail statistics.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.EncryptUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get
import retrofit2.HttpException
import timber.log.Timber

/**
 * Adapts the QQ login result to the caller's callback, which receives success, the updated User,
 * an error code and a message; activity is used to read and save the user after a bind.
 */
internal class BindQqCallback(
    private val callback: (isSuccess: Boolean, User?, errorCode: Int?, errorMsg: String?) -> Unit,
    private val activity: Activity,
    private val api: AhzyApi
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {

    /**
     * Called with the QQ login outcome; only a success that also carries login info leads to a
     * server request.
     */
    override fun invoke(
        isSuccess: Boolean,
        qqLoginInfoBean: QqLoginInfoBean?,
        errorCode: Int?,
        throwable: Throwable?
    ) {
        // If isSuccess is true but the info is null, the else branch runs, and the message may be
        // null when throwable is null.
        if (isSuccess && qqLoginInfoBean != null) {
            // MainScope runs on the main dispatcher, so the callback and the user update below
            // happen on the main thread.
            MainScope().launch {
                try {
                    // runCatching captures any failure of the first attempt, including a null
                    // openid, so the branches below can choose recovery instead of failing at
                    // once.
                    val result = runCatching {
                        api.bindOtherAccount(
                            BindAccountReq(
                                unionid = qqLoginInfoBean.openid!!,
                                type = "QQ",
                                nickname = qqLoginInfoBean.nickname ?: "",
                                head_img_url = qqLoginInfoBean.figureurl_qq ?: "",
                                sha = EncryptUtils.desEncrypt(
                                    (get<Application>(Application::class.java) as IAhzyParamsProvider)
                                        .packetSha
                                ),
                                access_token = qqLoginInfoBean.access_token,
                                appId = qqLoginInfoBean.appId,
                            )
                        )
                    }

                    // resp comes from the first call when it succeeded, or from a single retry
                    // after recovery; a failed retry throws straight to the catch below, and any
                    // unrecovered error rethrows the original exception.
                    val resp = if (result.isSuccess) {
                        result.getOrThrow()
                    } else if (result.exceptionOrNull() is HttpException && (result.exceptionOrNull() as HttpException).code() == 401) {

                        // 401 means the session token is no longer valid, so the stored user is
                        // cleared before any recovery.
                        val context = get<Application>(Application::class.java)

                        // 401 token失效过期
                        AhzyLib.clearUserInfo(context)

                        // Recovery depends on how the user last signed in.
                        when (AhzyLib.getLastLoginType()) {

                            // For account-based logins no silent re-login is tried: the login
                            // screen opens in a new task and the 401 is rethrown, so the caller
                            // receives code 10000.
                            LoginType.QQ, LoginType.WECHAT,
                            LoginType.PHONE -> {
                                WeChatLoginActivity.startNewTask(context)
                                throw result.exceptionOrNull()!!
                            }

                            LoginType.DEVICE_NUM -> {
                                if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    var autoLoginResult = false
                                    // autoLoginResult is read right after this call, so the retry
                                    // happens only if deviceNumLogin has already reported success
                                    // by the time it returns.
                                    AhzyLib.deviceNumLogin { loginSuccess, _, _ -> autoLoginResult = loginSuccess }

                                    if (autoLoginResult) {
                                        // 重试
                                        api.bindOtherAccount(
                                            BindAccountReq(
                                                unionid = qqLoginInfoBean.openid!!,
                                                type = "QQ",
                                                nickname = qqLoginInfoBean.nickname ?: "",
                                                head_img_url = qqLoginInfoBean.figureurl_qq ?: "",
                                                sha = EncryptUtils.desEncrypt(
                                                    (get<Application>(Application::class.java) as IAhzyParamsProvider)
                                                        .packetSha
                                                ),
                                                access_token = qqLoginInfoBean.access_token,
                                                appId = qqLoginInfoBean.appId,
                                            )
                                        )
                                    } else {
                                        throw result.exceptionOrNull()!!
                                    }
                                } else {
                                    throw result.exceptionOrNull()!!
                                }
                            }

                            // Same as the device-number case, except that without device-number
                            // support the login screen is also opened before the 401 is rethrown.
                            LoginType.UNKNOWN -> {

                                if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    var autoLoginResult = false
                                    AhzyLib.deviceNumLogin { loginSuccess, _, _ -> autoLoginResult = loginSuccess }

                                    if (autoLoginResult) {
                                        // 设备号登录自动登录成功
                                        api.bindOtherAccount(
                                            BindAccountReq(
                                                unionid = qqLoginInfoBean.openid!!,
                                                type = "QQ",
                                                nickname = qqLoginInfoBean.nickname ?: "",
                                                head_img_url = qqLoginInfoBean.figureurl_qq ?: "",
                                                sha = EncryptUtils.desEncrypt(
                                                    (get<Application>(Application::class.java) as IAhzyParamsProvider)
                                                        .packetSha
                                                ),
                                                access_token = qqLoginInfoBean.access_token,
                                                appId = qqLoginInfoBean.appId,
                                            )
                                        )
                                    } else {
                                        throw result.exceptionOrNull()!!
                                    }
                                } else {
                                    WeChatLoginActivity.startNewTask(context)
                                    throw result.exceptionOrNull()!!
                                }
                            }
                        }
                    } else if (result.exceptionOrNull() is HttpException && (result.exceptionOrNull() as HttpException).code() == 424) {
                        // 424 is handled by refreshing the token rather than by logging in again.
                        val context = get<Application>(Application::class.java)
                        // Without a stored auth token there is no refresh token to use, so the
                        // original error is rethrown.
                        val authTokenInfo = AhzySpHelper.getAuthTokenInfo(context)
                        if (authTokenInfo == null) {
                            throw result.exceptionOrNull()!!
                        } else {
                            // A non-null result counts as a successful refresh; the bind request
                            // is then repeated with the same fields.
                            val token = AhzyLib.refreshToken(
                                context,
                                authTokenInfo.refresh_token,
                            )
                            if (token != null) {
                                api.bindOtherAccount(
                                    BindAccountReq(
                                        unionid = qqLoginInfoBean.openid!!,
                                        type = "QQ",
                                        nickname = qqLoginInfoBean.nickname ?: "",
                                        head_img_url = qqLoginInfoBean.figureurl_qq ?: "",
                                        sha = EncryptUtils.desEncrypt(
                                            (get<Application>(Application::class.java) as IAhzyParamsProvider)
                                                .packetSha
                                        ),
                                        access_token = qqLoginInfoBean.access_token,
                                        appId = qqLoginInfoBean.appId,
                                    )
                                )
                            } else {
                                throw result.exceptionOrNull()!!
                            }
                        }
                    } else {
                        // Any other failure, such as a non-HTTP exception or another status code,
                        // goes to the catch unchanged.
                        throw result.exceptionOrNull()!!
                    }

                    // 绑定结果
                    if (resp.status == 0) {
                        // 账号可用
                        val user = AhzyLib.getUserInfo(activity)!!
                        // Status 0 means the bind was accepted; the stored user takes the QQ
                        // nickname and avatar, with missing values turned into empty strings, and
                        // a null stored user ends in the catch with code 10000.
                        user.nickName = qqLoginInfoBean.nickname ?: ""
                        user.avatarUrl = qqLoginInfoBean.figureurl_qq ?: ""
                        // The login type is posted rather than set directly.
                        user.loginType.postValue("QQ")
                        // Saving before the callback means the caller can read the updated user
                        // from storage at once.
                        AhzySpHelper.setUser(activity, user)
                        callback(true, user, null, null)
                    } else {
                        // A non-zero status means the QQ account is already bound elsewhere; this
                        // is reported with code 10005.
                        callback(false, null, 10005, "该QQ账号已被使用")
                    }
                } catch (e: Exception) {
                    // Catches rethrown HTTP errors, failed retries and null-assertion failures
                    // alike.
                    Timber.w(e, "login fail")
                    AhzyLib.addFailStatistics("qq_login", e)
                    // All of these collapse into code 10000 with the exception's message.
                    callback(false, null, 10000, e.message)
                }
            }
        } else {
            // Failures from the QQ side are passed through with their own error code and message.
            AhzyLib.addFailStatistics("qq_login", throwable)
            callback(false, null, errorCode, throwable?.message)
        }
    }
}
