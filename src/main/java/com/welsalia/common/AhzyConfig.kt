/*
 * Holds app-wide settings (store type, update dialog and status bar styling, login options) and
 * supplies a default IUserProxy. That proxy sends each login, token refresh, logout and user-info
 * call to the AhzyApi instance looked up from Koin. Both the class and userProxy are open, so a
 * subclass can swap in a different path.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent

open class AhzyConfig(
    var storeType: StoreType = StoreType.HCJ,
    var updateDialogLayoutId: Int? = null,
    var updateDialogTopDrawableId: Int? = null,
    var updateBtnBgDrawableId: Int? = null,
    var stateBgColor: Int? = null,
    var stateIsDark: Boolean = false,
    var loginActivityProxy: ILoginActivityProxy? = null,
    var tokenRefreshTime: Int = 1800,
    var supportDeviceNumLogin: Boolean = false,
    var shieldTypePrivacyPolicyViewSeconds: Int = 5,
) {

    /**
     * Each read of this getter builds a new anonymous proxy that holds no state. Each of its
     * methods looks up AhzyApi through Koin when called, so AhzyApi must be registered in Koin
     * first. Its overrides narrow the nullable returns of IUserProxy to non-null types.
     */
    open val userProxy: IUserProxy
        get() = object : IUserProxy {
            override suspend fun login(loginReq: LoginReq): LoginResp<User> {
                // loginId is passed both inside loginReq and as its own argument. A null loginId
                // throws NullPointerException before any request is sent, and phoneCodeLogin has
                // the same rule.
                return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.login(loginReq, loginReq.loginId!!)
            }

            override suspend fun refreshToken(refreshToken: String): LoginResp<User> {
                return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.refreshToken(refreshToken)
            }

            override suspend fun phoneOneKeyLogin(umAppkey: String, verifyId: String, loginReq: LoginReq): LoginResp<User> {
                return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.phoneOneKeyLogin(umAppkey, verifyId, loginReq = loginReq)
            }

            override suspend fun phoneCodeLogin(loginReq: LoginReq): LoginResp<User> {
                return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.phoneCodeLogin(
                    loginId = loginReq.loginId!!,
                    loginReq = loginReq
                )
            }

            override suspend fun logout(): Any {
                return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.logout()
            }

            override suspend fun getUserInfo(): User {
                return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.getUserInfo()
            }
        }
}
