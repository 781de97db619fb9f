/*
 * Places an Alipay order through the server, runs the Alipay payment, then confirms the order with
 * the server before reporting the result through the callback. The order request goes through
 * AhzyApi. On HTTP 401 the stored user is cleared and, depending on the last login type, either
 * the WeChat login screen opens or a device-number login is tried before one retry. On 424 the
 * token is refreshed and the order retried once. Any Exception thrown along the way is logged,
 * counted as an alipay failure and reported through the callback as false with code 10000.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.alipay.sdk.app.PayTask
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import timber.log.Timber

/**
 * The callback gets success, an error code and a message; the code is the Alipay resultStatus
 * parsed to Int, or 10000 for server-side and unexpected failures.
 */
internal suspend fun aliPay(
    user: User,
    price: Double,
    goodId: Long,
    app: Application,
    callback: (Boolean, Int?, String?) -> Unit,
    reducedSwitch: Boolean?,
    activity: Activity
) {
    try {
        val ahzyApi = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
        val req = PayOrderReq(
            AhzyLib.getUmengChannel(app),
            null,
            goodId,
            user.packetId,
            price,
            reducedSwitch = reducedSwitch
        )
        // runCatching keeps the first failure so its HTTP status can pick a recovery path; each
        // retry below calls alipayOrder directly, so a second failure escapes to the outer catch.
        val result = runCatching { ahzyApi.alipayOrder(req) }
        val orderInfo = result.getOrElse { throwable ->
            if ((throwable as? HttpException)?.code() == 401) {
                // token 失效，自动完成退出登录操作
                val application: Application = KoinJavaComponent.get(Application::class.java)
                AhzyLib.clearUserInfo(application)

                // 401 重登
                when (AhzyLib.getLastLoginType()) {
                    LoginType.WECHAT, LoginType.QQ, LoginType.PHONE -> {
                        WeChatLoginActivity.startNewTask(application)
                        throw throwable
                    }

                    LoginType.DEVICE_NUM -> {
                        if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) throw throwable
                        var authSuccess = false
                        // The order is retried only if the callback has already set authSuccess to
                        // true by the time deviceNumLogin returns.
                        AhzyLib.deviceNumLogin { isSuccess, _, _ ->
                            authSuccess = isSuccess
                        }
                        if (!authSuccess) throw throwable
                        ahzyApi.alipayOrder(req)
                    }

                    LoginType.UNKNOWN -> {
                        if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            var authSuccess = false
                            AhzyLib.deviceNumLogin { isSuccess, _, _ ->
                                authSuccess = isSuccess
                            }
                            if (!authSuccess) throw throwable
                            ahzyApi.alipayOrder(req)
                        } else {
                            WeChatLoginActivity.startNewTask(application)
                            throw throwable
                        }
                    }
                }
            } else if ((throwable as? HttpException)?.code() == 424) {
                // token 过期
                val application: Application = KoinJavaComponent.get(Application::class.java)
                // A missing saved token, or a null refresh result, rethrows the original 424 error
                // instead of retrying.
                val authInfo = AhzySpHelper.getAuthTokenInfo(application) ?: throw throwable
                AhzyLib.refreshToken(application, authInfo.refresh_token) ?: throw throwable
                ahzyApi.alipayOrder(req)
            } else {
                throw throwable
            }
        }

        // 交易单号
        val outTradeNo = run {
            // The body carries URL-encoded text, so the pattern matches the encoded quote, colon
            // and comma around out_trade_no; for example out_trade_no%22%3A%22ABC%22%2C%22 yields
            // ABC, and no match aborts before payment starts.
            val matcher = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22").matcher(orderInfo.body)
            if (matcher.find()) {
                matcher.group(1)
            } else {
                throw Exception("out_trade_no not find")
            }
        }

        // 调起支付宝支付
        val resultPair: Pair<Boolean, Pair<Int?, String?>?> = withContext(Dispatchers.IO) {
            // payV2 runs on the IO dispatcher; only resultStatus "9000" counts as success, while
            // any other value, including null, yields false with the status as Int (null if not
            // numeric) and the memo.
            val payResult = PayTask(activity).payV2(orderInfo.body, true)
            val resultStatus = payResult["resultStatus"]
            if (resultStatus == "9000") {
                Pair(true, null)
            } else {
                Pair(false, Pair(resultStatus?.toIntOrNull(), payResult["memo"]))
            }
        }

        if (!resultPair.first) {
            AhzyLib.addFailStatistics("alipay", Throwable(resultPair.second?.second))
            callback(false, resultPair.second?.first, resultPair.second?.second)
            return
        }

        delay(500)

        // 查询订单状态
        val queryOrderStatus = ahzyApi.queryAlipayOrderStatus(
            user.packetId.toString(),
            outTradeNo!!
        )
        // A false server status reports failure with code 10000 and no message, and skips the
        // paid-amount reporting and user refresh below.
        if (queryOrderStatus.not()) {
            callback(false, 10000, null)
            return
        }

        // Rounded to the nearest fen, e.g. 19.9 becomes 1990 fen.
        val priceFen = (price * 100).roundToInt()
        // The same fen amount feeds both reporting calls.
        AhzyLib.storeAdvertisingUserPayUpload(priceFen)
        // 订单回传 - 支付成功
        AhzyLib.gravityEngineUserPay(priceFen, outTradeNo, goodId.toString(), "支付宝")

        // 支付完成后重新获取用户数据
        AhzyLib.queryUserInfo(app)

        // 下发支付状态
        callback(true, null, null)
    } catch (e: Exception) {
        Timber.w(e, "alipay error")
        AhzyLib.addFailStatistics("alipay", e)
        (e as? RetrofitException)?.let {
            // A RetrofitException reports the server's response message; any other exception
            // reports its own message.
            callback(false, 10000, it.commonResponse?.msg)
        } ?: callback(false, 10000, e.message)
    }
}
