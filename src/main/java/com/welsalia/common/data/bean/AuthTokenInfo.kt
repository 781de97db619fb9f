/*
 * Holds the tokens from a login and joins the type and access token into one string. For example,
 * type Bearer and token abc give "Bearer abc".
 */
package com.welsalia.common.data.bean

class AuthTokenInfo(
    val access_token: String,
    val refresh_token: String,
    val token_type: String,
    val expires_in: Long,
) {
    fun finalToken(): String? = "$token_type $access_token"

    companion object {
        /**
         * Copies the four token fields of a login response and leaves user_info behind.
         */
        fun copyFromLoginResp(loginResp: LoginResp<User>) = AuthTokenInfo(
            loginResp.access_token, loginResp.refresh_token, loginResp.token_type, loginResp.expires_in
        )
    }
}
