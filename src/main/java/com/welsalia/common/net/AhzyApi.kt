/*
 * Declares the backend's Retrofit endpoints as suspend functions, plus their response classes.
 * Paths are relative to the Retrofit base URL, and each return type is what the converter builds
 * from the envelope's data field. Methods annotated with HEADER_NEED_LOGIN carry that header,
 * which is defined by AhzyNeedLoginInterceptor; the rest send no such header.
 */
package com.welsalia.common.net

import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.common.net.AhzyNeedLoginInterceptor.Companion.HEADER_NEED_LOGIN
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url as FullUrl

/** The maker's backend (answers are unwrapped from {code, msg, data} by AhzyMoshiConverterFactory). */
interface AhzyApi {
    /**
     * loginId travels as a query parameter next to the JSON body. Every login variant returns
     * LoginResp<User>.
     */
    @POST("api/v1/user/login")
    suspend fun login(@Body loginReq: LoginReq, @Query("loginId") loginId: String): LoginResp<User>

    @POST("api/v1/user/token/refresh")
    suspend fun refreshToken(@Query("refreshToken") refreshToken: String): LoginResp<User>

    /**
     * umAppkey and verifyId go as query parameters, and loginReq as the JSON body.
     */
    @POST("api/v1/user/login/phone/one-key")
    suspend fun phoneOneKeyLogin(
        @Query("umAppkey") umAppkey: String, @Query("verifyId") verifyId: String, @Body loginReq: LoginReq
    ): LoginResp<User>

    @POST("api/v1/user/login/phone/code")
    suspend fun phoneCodeLogin(@Query("loginId") loginId: String, @Body loginReq: LoginReq): LoginResp<User>

    /**
     * Any accepts whatever data the envelope holds, so only the success code matters.
     */
    @Headers(HEADER_NEED_LOGIN)
    @POST("api/v1/user/logout")
    suspend fun logout(): Any

    @Headers(HEADER_NEED_LOGIN)
    @GET("api/v1/user/info")
    suspend fun getUserInfo(): User

    @Headers(HEADER_NEED_LOGIN)
    @POST("api/v1/pay/alipay/sign")
    suspend fun applyAlipaySign(@Body req: PayOrderReq): AlipaySignResp

    @Headers(HEADER_NEED_LOGIN)
    @POST("api/v1/pay/alipay/sign-pay")
    suspend fun applyAlipayPaySign(@Body req: PayOrderReq): AlipayOrderResp

    @Headers(HEADER_NEED_LOGIN)
    @POST("api/v1/pay/alipay/order")
    suspend fun alipayOrder(@Body req: PayOrderReq): AlipayOrderResp

    /**
     * The status comes back as a Boolean in data.
     */
    @Headers(HEADER_NEED_LOGIN)
    @GET("api/v1/pay/order/status")
    suspend fun queryAlipayOrderStatus(@Query("packetId") packetId: String, @Query("outTradeNo") outTradeNo: String): Boolean

    @Headers(HEADER_NEED_LOGIN)
    @POST("api/v1/pay/wechat/order")
    suspend fun weChatOrder(@Body req: PayOrderReq): WePayOrderResp

    @Headers(HEADER_NEED_LOGIN)
    @POST("api/v1/user/bind")
    suspend fun bindOtherAccount(@Body req: BindAccountReq): BindAccountResp

    @POST("api/v1/feedback")
    suspend fun feedback(@Body feedback: Feedback): Any

    @Streaming
    @GET
    suspend fun download(@FullUrl url: String): ResponseBody

    @GET("api/v1/app/options")
    suspend fun getAdOptions(): AdOptions

    @GET("api/v1/app/update")
    suspend fun getUpdateInfo(): UpdateInfo

    @GET("api/v1/pay/goods")
    suspend fun getGoodList(): List<GoodInfo>

    @POST("api/v1/statistics")
    suspend fun uploadStatistics(@Body list: List<@JvmSuppressWildcards Any>): Any

    @POST("api/v1/store-advertising/upload")
    suspend fun storeAdvertisingUpload(
        @Query("eventType") eventType: String, @Query("trackId") trackId: Long?,
        @Query("amountFen") amountFen: Int?, @Query("loginType") loginType: String?
    ): Any

    @GET("api/v1/store-advertising/event-ops")
    suspend fun queryStoreAdvertisingEventOpList(@Query("trackId") trackId: Long?): List<String>
}

class AlipaySignResp(val sign: String?, val recordId: Long?)

class AlipayOrderResp(val body: String)

/**
 * status and msg are read from the data object, not from the envelope's own msg.
 */
class BindAccountResp(val status: Int, val msg: String? = null)

/**
 * switches is keyed by ad name and is read through AdOptionUtil.adIsShow.
 */
class AdOptions(
    val online: Boolean,
    val switches: Map<String, Boolean> = emptyMap(),
    val contactEmail: Map<String, String> = emptyMap(),
)

/**
 * apkUrl may be null.
 */
class UpdateInfo(val versionCode: Int, val versionName: String, val content: String, val forced: Boolean, val apkUrl: String?)
