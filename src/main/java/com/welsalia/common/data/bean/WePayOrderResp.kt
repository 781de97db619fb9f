/*
 * Order response with a trade number and a signed parameter map. The package field needs backticks
 * because package is a Kotlin keyword.
 */
package com.welsalia.common.data.bean

class WePayOrderResp(val outTradeNo: String, val signMap: SignMap) {
    class SignMap(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        val nonceStr: String,
        val timeStamp: String,
        val `package`: String,
        val sign: String,
    )
}
