/*
 * Contract for opening a login screen, in the current task or a new one, and naming its activity
 * class. Only bind has a default body.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity

interface ILoginActivityProxy {

    /**
     * 启动登录页
     */
    fun start(any: Any, loginTypeList: List<LoginChannel>)

    /**
     * 启动登录页
     */
    fun startNewTask(any: Any, loginTypeList: List<LoginChannel>)

    /**
     * Login Activity Class
     */
    fun getLoginActivity(): Class<out AhzyLoginActivity<*>>

    /**
     * By default this forwards to WeChatLoginActivity.bind with its third argument fixed to true.
     */
    fun bind(any: Any, loginTypeList: List<LoginChannel>) {
        WeChatLoginActivity.bind(any, loginTypeList, true)
    }
}
