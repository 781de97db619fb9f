/*
 * Request body that carries an account's identity and profile for binding. unionid, access_token
 * and appId may be null.
 */
package com.welsalia.common.data.bean

class BindAccountReq(
    val unionid: String?,
    val type: String,
    val nickname: String,
    val head_img_url: String,
    val sha: String,
    val access_token: String?,
    val appId: String? = null,
)
