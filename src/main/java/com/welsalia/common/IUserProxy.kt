/*
 * Declares the suspend user-account operations that an implementation may override. Every default
 * returns null, so callers must handle null from any method left unimplemented.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.User

interface IUserProxy {
    /**
     * 登录获取用户信息
     */
    suspend fun login(loginReq: LoginReq): LoginResp<User>? {
        return null
    }

    /**
     * 刷新token
     */
    suspend fun refreshToken(refreshToken: String): LoginResp<User>? {
        return null
    }

    /***
     * 一键登录 获取用户信息
     */
    suspend fun phoneOneKeyLogin(umAppkey: String, verifyId: String, loginReq: LoginReq): LoginResp<User>? {
        // An implementation that skips this override makes one-key login yield null instead of
        // throwing.
        return null
    }

    /**
     * 手机号验证码登录
     */
    suspend fun phoneCodeLogin(loginReq: LoginReq): LoginResp<User>? {
        return null
    }

    /**
     * 退出登录
     */
    suspend fun logout(): Any? {
        return null
    }


    /**
     * 获取用户数据
     */
    suspend fun getUserInfo(): User? {
        return null
    }
}
