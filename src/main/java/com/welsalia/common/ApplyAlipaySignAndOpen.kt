/*
 * Requests an Alipay payment sign for one good from the server, opens it with a view intent and
 * reports the outcome through the callback. The request body is rebuilt by a local helper on each
 * attempt, so a retry after re-login or token refresh sends the same fields. A failed first
 * request is sorted by HTTP status: 401 clears the stored user and then either retries after
 * device-number login or starts the login screen and rethrows; 424 refreshes the token and retries
 * once; anything else is rethrown. Every exception that reaches the outer catch is logged, counted
 * as a failure and reported with code 10000.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import kotlin.jvm.internal.Ref
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import timber.log.Timber

suspend fun applyAlipaySignAndOpen(
    activity: Activity,
    callback: (Boolean, Long?, Int?, String?) -> Unit,
    app: Application,
    goodId: Long,
    price: Double,
    discountPrice: Double,
) {

    // Builds the order from the channel, goodId, price, packetSha and discountPrice; the app must
    // implement IAhzyParamsProvider, or the cast throws and the outer catch reports a failure.
    fun getPayOrderReq(): PayOrderReq {
        return PayOrderReq(
            AhzyLib.getUmengChannel(app),
            null,
            goodId,
            null,
            price,
            null,
            (app as IAhzyParamsProvider).packetSha,
            discountPrice
        )
    }

    try {
        val ahzyApi: AhzyApi = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
        val resp = runCatching { ahzyApi.applyAlipaySign(getPayOrderReq()) }.getOrElse {
            when {
                // A 401 makes the stored session unusable, so user info is cleared before the last
                // login type decides how to log in again.
                it is HttpException && it.code() == 401 -> {//token失效
                    AhzyLib.clearUserInfo(KoinJavaComponent.get<Application>(Application::class.java))
                    when (AhzyLib.getLastLoginType()) {
                        LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                            WeChatLoginActivity.startNewTask(KoinJavaComponent.get<Application>(Application::class.java))
                            throw it;
                        }

                        LoginType.DEVICE_NUM -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {//试图进行设备号登录
                                val isLoginSuccess = Ref.BooleanRef()
                                AhzyLib.deviceNumLogin { success, _, _ -> isLoginSuccess.element = success }
                                // The retry runs only if the login callback has set the flag by
                                // the time it is read here; otherwise the original 401 is
                                // rethrown.
                                if (isLoginSuccess.element) {
                                    ahzyApi.applyAlipaySign(getPayOrderReq())
                                } else throw it
                            } else throw it
                        }

                        LoginType.UNKNOWN -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {//试图进行设备号登录
                                val isLoginSuccess = Ref.BooleanRef()
                                AhzyLib.deviceNumLogin { success, _, _ -> isLoginSuccess.element = success }
                                if (isLoginSuccess.element) {
                                    ahzyApi.applyAlipaySign(getPayOrderReq())
                                } else throw it
                            } else {
                                WeChatLoginActivity.startNewTask(KoinJavaComponent.get<Application>(Application::class.java))
                                throw it;
                            }
                        }
                    }
                }

                it is HttpException && it.code() == 424 -> {//token过期
                    //进行刷新
                    val authTokenInfo =
                        AhzySpHelper.getAuthTokenInfo(KoinJavaComponent.get<Application>(Application::class.java)) ?: throw it
                    val freshToken = AhzyLib.refreshToken(
                        KoinJavaComponent.get<Application>(Application::class.java), authTokenInfo.refresh_token
                    )
                    (if (freshToken != null) {
                        ahzyApi.applyAlipaySign(getPayOrderReq())
                    } else null) ?: throw it
                }

                else -> throw it
            }
        }
        // The returned sign is parsed as a URI, and the success callback with the record id runs
        // only after startActivity returns.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resp.sign))
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        callback(true, resp.recordId, null, null)
    } catch (e: Exception) {
        Timber.w(e, "apply alipay sign error")
        AhzyLib.addFailStatistics("alipay_sign", e)
        // A RetrofitException reports the server message from commonResponse, and other exceptions
        // report their own message; both use code 10000.
        if (e is RetrofitException) {
            callback(false, null, 10000, e.commonResponse?.msg)
        } else {
            callback(false, null, 10000, e.message)
        }
    }
}
