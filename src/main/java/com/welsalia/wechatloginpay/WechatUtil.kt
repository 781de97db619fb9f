package com.welsalia.wechatloginpay

import android.app.Activity
import android.content.Intent

/**
 * WeChat hands its answers (login, pay) to the app's wxapi entry activities; they pass their intent here and it
 * goes to the handler of the request that is waiting for it.
 */
object WechatUtil {

    private var mRespHandler: ((Intent) -> Unit)? = null

    /** Waits for the next answer; a new request replaces an older one's handler. */
    fun waitResp(handler: (Intent) -> Unit) {
        mRespHandler = handler
    }

    fun handleResp(intent: Intent) {
        val handler = mRespHandler ?: return
        mRespHandler = null
        handler(intent)
    }

    fun create(activity: Activity) {
        handleResp(activity.intent)
        activity.finish()
    }
}
