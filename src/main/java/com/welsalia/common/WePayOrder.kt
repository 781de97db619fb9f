/*
 * Places a WeChat Pay order for one goods item and passes the signed payment parameters from the
 * server to the registered WeChat plugin. The request is built from the channel, goods, the user's
 * packet and amount, then sent to the order API. On HTTP 401 or 424 the code tries to recover by
 * logging in again or refreshing the token, then sends the order once more. Failures reach the
 * caller through callback with code 10001 when the plugin call yields null, or code 10000 for any
 * exception caught here.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import timber.log.Timber

internal suspend fun wePayOrder(
    context: Application,
    goodsId: Long,
    user: User,
    userAmount: Double,
    reducedSwitch: Boolean?,
    callback: (Boolean, Int, String?) -> Unit
) {
    try {
        val ahzyApi: AhzyApi = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
        val payOrderReq = PayOrderReq(
            AhzyLib.getUmengChannel(context),
            null,
            goodsId = goodsId,
            packetId = user.packetId,
            userAmount = userAmount,
            reducedSwitch = reducedSwitch
        )
        // Each recovery branch either yields a retried response as the value of resp or rethrows
        // the original exception, which the outer catch turns into a callback.
        var resp: WePayOrderResp = runCatching {
            ahzyApi.weChatOrder(payOrderReq)
        }.getOrElse {
            if (it is HttpException) {
                // For 401, the stored user info is cleared before anything else, so every
                // login-type branch starts logged out.
                if (it.code() == 401) {
                    val application = KoinJavaComponent.get<Application>(Application::class.java)
                    AhzyLib.clearUserInfo(application)
                    when (AhzyLib.getLastLoginType()) {
                        LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                            // 重新微信登录
                            WeChatLoginActivity.startNewTask(application)
                            throw it
                        }

                        LoginType.DEVICE_NUM -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) { // 重新一键登录
                                var deviceNumSuccess = false
                                // The flag is read right after the call returns, so a success only
                                // counts if deviceNumLogin runs its callback before returning.
                                AhzyLib.deviceNumLogin { success, _, _ -> deviceNumSuccess = success }
                                if (!deviceNumSuccess) throw it
                                ahzyApi.weChatOrder(payOrderReq)
                            } else {
                                throw it
                            }
                        }

                        // An unknown login type first tries device-number login when it is
                        // supported, and otherwise falls back to the WeChat login screen.
                        LoginType.UNKNOWN -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                // 不知道最终一键登录状态，尝试一键登录
                                var deviceNumSuccess = false
                                AhzyLib.deviceNumLogin { success, _, _ -> deviceNumSuccess = success }
                                if (!deviceNumSuccess) throw it
                                // 重新请求
                                ahzyApi.weChatOrder(payOrderReq)
                            } else {
                                // 不支持一键登录，跳转登录页
                                WeChatLoginActivity.startNewTask(application)
                                throw it
                            }
                        }
                    }
                } else if (it.code() == 424) {
                    // For 424, if no auth token is saved or refreshToken returns null, the
                    // original exception is rethrown; otherwise the same request is sent once
                    // more.
                    val application = KoinJavaComponent.get<Application>(Application::class.java)
                    // 需要刷新token
                    val token =
                        AhzySpHelper.getAuthTokenInfo(application)
                            ?: throw it
                    AhzyLib.refreshToken(application, token.refresh_token) ?: throw it

                    ahzyApi.weChatOrder(payOrderReq) ?: throw it
                } else {
                    throw it
                }
            } else {
                throw it
            }
        }

        val signMap = resp.signMap
        val out_trade_no = resp.outTradeNo
        // The elvis fallback runs when mWeChatLoginPayPlugin is null or wePay returns null.
        AhzyLib.mWeChatLoginPayPlugin?.wePay(
            WxPayBean(
                appid = signMap.appid,
                partnerid = signMap.partnerid,
                prepayid = signMap.prepayid,
                noncestr = signMap.nonceStr,
                timestamp = signMap.timeStamp,
                `package` = signMap.`package`,
                sign = signMap.sign
            ),
            wePayCallback(
                callback,
                ahzyApi,
                signMap,
                userAmount,
                out_trade_no,
                goodsId,
                context
            )
        ) ?: callback(false, 10001, "please register wechat plugin first!!!")
    } catch (e: Exception) {
        // The failure is logged and recorded under "wepay" before the caller is told.
        Timber.w(e, "wepay error")
        AhzyLib.addFailStatistics("wepay", e)
        // The message from the server's common response is preferred; the exception's own message
        // is used only when that is absent.
        var handled = false
        (e as? RetrofitException)?.let { retrofitException ->
            val serverMsg = retrofitException.commonResponse?.msg
            if (serverMsg != null) {
                callback(false, 10000, serverMsg)
                handled = true
            }
        }
        if (!handled) {
            callback(false, 10000, e.message)
        }
    }
}
