/*
 * Receives the result of a WeChat authorization as a four-argument call and passes it on to the
 * bind flow. When success is set and both token and user info are present, it runs
 * bindWeChatAccount in a coroutine; otherwise it records a failure and forwards the given code and
 * error message.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class BindWeChatCallback(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application,
    private val ahzyApi: AhzyApi
) : Function4<@ParameterName(name = "success") Boolean, @ParameterName(name = "data") Pair<WxTokenBean, WxUserInfoBean>?, @ParameterName(
        name = "code"
    ) Int?, @ParameterName(name = "err") Throwable?, Unit> {

    override fun invoke(
        success: Boolean,
        data: Pair<WxTokenBean, WxUserInfoBean>?,
        code: Int?,
        err: Throwable?
    ) {
        val wxTokenBean = data?.first
        val wxUserInfoBean = data?.second
        if (success && wxTokenBean != null && wxUserInfoBean != null) {
            // Each call creates its own MainScope, so the bind runs on the main dispatcher and its
            // callback resumes there.
            MainScope().launch {
                bindWeChatAccount(app, callback, ahzyApi, wxTokenBean, wxUserInfoBean)
            }
        } else {
            // This branch is also reached when success is true but data is incomplete, so err and
            // code may be null.
            AhzyLib.addFailStatistics("wechat_login", err)
            callback.invoke(false, null, code, err?.message)
        }
    }
}
