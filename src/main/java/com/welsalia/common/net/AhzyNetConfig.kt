/*
 * Holds shared network constants: header names, response codes, and a mutable map of common
 * headers that AhzyRetrofitServiceProvider passes to AhzyHeaderParamsInterceptor; Authorization
 * starts out null.
 */
package com.welsalia.common.net

object AhzyNetConfig {

    const val HEADER_TIMESTAMP = "timeStamp"
    const val HEADER_APP_ID = "appId"
    const val HEADER_CHANNEL = "channel"
    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_DEVICE_NUM = "deviceNum"
    const val HEADER_VERSION_CODE = "versionCode"
    const val HEADER_CONTENT = "content"

    const val RESPONSE_CODE_SUCCESS = 200
    const val RESPONSE_CODE_UNKNOWN_ERROR = 404

    /**
     * ahzy库的 OkHttp Interceptor 会自动注入到 headers 的公共请求头Map
     */
    var COMMON_HEADERS: MutableMap<String, Any?> = mutableMapOf(
        HEADER_AUTHORIZATION to null,
    )

}
