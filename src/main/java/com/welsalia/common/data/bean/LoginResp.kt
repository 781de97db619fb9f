/*
 * Login response holding tokens and an optional user payload. token_type defaults to Bearer and
 * expires_in defaults to 0.
 */
package com.welsalia.common.data.bean

class LoginResp<T>(
    val access_token: String,
    val refresh_token: String,
    val token_type: String = "Bearer",
    val expires_in: Long = 0,
    val user_info: T?,
)
