/*
 * Contract for WeChat login and payment: weChatLogin yields a token and user-info pair on success,
 * and wePay reports success, a code and an optional message.
 */
package com.welsalia.common.plugin

import android.app.Activity
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

interface IWeChatLoginPayPlugin {
    fun weChatLogin(
        activity: Activity,
        callback: (success: Boolean, data: Pair<WxTokenBean, WxUserInfoBean>?, code: Int?, err: Throwable?) -> Unit
    )

    fun wePay(bean: WxPayBean, callback: (success: Boolean, code: Int, msg: String?) -> Unit)
}
