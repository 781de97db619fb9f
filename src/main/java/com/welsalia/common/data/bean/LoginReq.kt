/*
 * Login request body whose loginId picks the identifying field according to the type string.
 */
package com.welsalia.common.data.bean

class LoginReq(
    val token: String?,
    val channel: String,
    val deviceId: String,
    val openid: String?,
    val sha: String,
    val type: String,
    val unionid: String?,
    val versionCode: Int,
    val wxInfo: String = "",
    val wxIcon: String = "",
) {
    /**
     * WECHAT prefers unionid over openid, and DEVICE_NUM uses deviceId. PHONE falls back from
     * openid to token, and any other type uses openid. The result may be null.
     */
    val loginId: String?
        get() = when (type) {
            "WECHAT" -> unionid ?: openid
            "DEVICE_NUM" -> deviceId
            "PHONE" -> openid ?: token
            else -> openid
        }
}
