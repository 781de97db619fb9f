/*
 * Seven signed payment fields. Unlike WePayOrderResp.SignMap, the nonce and timestamp names are
 * all lower case.
 */
package com.welsalia.common.data.bean

class WxPayBean(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    val `package`: String,
    val sign: String,
)
