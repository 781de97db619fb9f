/*
 * Requests an Alipay payment signature from the server for one good, runs the payment with it,
 * confirms the order and reports the outcome through one callback. invoke builds the request with
 * payOrderReq and, after an HTTP 401 or 424 on the first attempt, may log in again or refresh the
 * token and try once more. It then pulls out_trade_no from the URL-encoded response body and hands
 * the response to resultPair on the IO dispatcher. After a short wait it queries the order status.
 * On success it records the amount paid and refreshes user info; any exception becomes a failure
 * with code 10000.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import retrofit2.HttpException
import timber.log.Timber
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The callback takes a success flag, a failure code and a failure message; on success both failure
 * values are null.
 */
class ApplyAlipayPaySign(
    private val app: Application,
    private val goodInfo: GoodInfo,
    private val callback: (isSuccess: Boolean, failCode: Int?, failMsg: String?) -> Unit,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        try {
            val ahzyApi = inject<AhzyApi>(AhzyApi::class.java).value

            // runCatching keeps a first-call failure available for inspection, while failures from
            // the retries below propagate to the outer catch.
            val result = runCatching { ahzyApi.applyAlipayPaySign(payOrderReq()) }
            val exception = result.exceptionOrNull()
            val aliPayResp = if (exception == null) {
                result.getOrThrow()
            } else {
                // On 401 the stored user info is cleared, and the last login type decides whether
                // a device-number login and one retry are attempted or the WeChat login screen is
                // opened and the original 401 is rethrown.
                if (exception is HttpException && exception.code() == 401) {
                    val application = get<Application>(Application::class.java)
                    AhzyLib.clearUserInfo(application)
                    when (AhzyLib.getLastLoginType()) {
                        LoginType.DEVICE_NUM -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                var isLoginSuccess = false
                                // The retry runs only if the callback has set isLoginSuccess to
                                // true by the time of the check below; otherwise the original 401
                                // is rethrown.
                                AhzyLib.deviceNumLogin { isSuccess, _, _ -> isLoginSuccess = isSuccess }
                                if (isLoginSuccess) {
                                    ahzyApi.applyAlipayPaySign(payOrderReq())
                                } else {
                                    throw exception
                                }
                            } else {
                                throw exception
                            }
                        }
                        LoginType.UNKNOWN -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                var isLoginSuccess = false
                                AhzyLib.deviceNumLogin { isSuccess, _, _ -> isLoginSuccess = isSuccess }
                                if (isLoginSuccess) {
                                    ahzyApi.applyAlipayPaySign(payOrderReq())
                                } else {
                                    throw exception
                                }
                            } else {
                                WeChatLoginActivity.startNewTask(application)
                                throw exception
                            }
                        }
                        LoginType.QQ,
                        LoginType.WECHAT,
                        LoginType.PHONE -> {
                            WeChatLoginActivity.startNewTask(application)
                            throw exception
                        }
                    }
                } else if (exception is HttpException && exception.code() == 424) {
                    val application = get<Application>(Application::class.java)
                    val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application)
                    if (authTokenInfo != null) {
                        val newToken = AhzyLib.refreshToken(application, authTokenInfo.refresh_token)
                        newToken?.let { ahzyApi.applyAlipayPaySign(payOrderReq()) }
                            ?: throw exception
                    } else {
                        throw exception
                    }
                } else {
                    throw exception
                }
            }
            // The body holds URL-encoded JSON, so the pattern matches out_trade_no":"…"," in
            // encoded form. The lazy group stops at the first closing sequence:
            // …out_trade_no%22%3A%22AB12%22%2C%22… yields AB12.
            val matcher = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22").matcher(aliPayResp.body)
            if (!matcher.find()) {
                throw Exception("out_trade_no not find")
            }
            val outTradeNo = matcher.group(1)

            // resultPair returns a pair whose first value is the success flag and whose second
            // value is an optional (code, message) pair used to report failure.
            val resultPair = withContext(Dispatchers.IO) {
                resultPair(activity, aliPayResp)
            }
            if (!resultPair.first) {
                // 支付过程中失败
                AhzyLib.addFailStatistics("alipay", Throwable(resultPair.second?.second))
                callback(false, resultPair.second?.first, resultPair.second?.second)
                return
            }

            // Waits 500 ms before the order-status query.
            delay(500)

            val isOrderSuccess = ahzyApi.queryAlipayOrderStatus(AhzyLib.getUserInfo(app)!!.packetId.toString(), outTradeNo)
            if (!isOrderSuccess) {
                // A failed status check uses the same code, 10000, as the exception path, but with
                // a null message.
                callback(false, 10000, null)
                return
            }

            // 上传支付成功到服务器
            val centPayMoney = ((goodInfo.discountPrice ?: 0.0) * 100).roundToInt()
            // Rounded to the nearest cent, and a null discountPrice sends 0 cents; 19.9 gives 1990.
            AhzyLib.storeAdvertisingUserPayUpload(centPayMoney)
            AhzyLib.gravityEngineUserPay(centPayMoney, outTradeNo, goodInfo.id.toString(), "支付宝")
            // 更新用户信息
            AhzyLib.queryUserInfo(app)

            callback(true, null, null)
            return
        } catch (e: Exception) {
            Timber.w(e, "apply alipay sign error")
            AhzyLib.addFailStatistics("alipay_sign", e)
            // For a RetrofitException the message comes from its commonResponse; for other
            // exceptions it is the exception's own message.
            if (e is RetrofitException) {
                callback(false, 10000, e.commonResponse?.msg)
            } else {
                callback(false, 10000, e.message)
            }
        }
    }

    /**
     * Builds a new request on each call, so every retry sends the same good and prices. The
     * Application must implement IAhzyParamsProvider, otherwise the cast throws.
     */
    private fun payOrderReq(): PayOrderReq = PayOrderReq(
        AhzyLib.getUmengChannel(app),
        null,
        goodInfo.id,
        null,
        goodInfo.realPrice,
        null,
        (app as IAhzyParamsProvider).packetSha,
        goodInfo.discountPrice
    )
}
