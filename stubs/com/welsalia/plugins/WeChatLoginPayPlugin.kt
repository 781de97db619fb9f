// Stand-in for the WeChat login/pay plugin (WeChat SDK + WeChat app): the "WeChat app" answer is built here
// from settings and delivered the way the wxapi entry activities deliver it (WechatUtil).
package com.welsalia.plugins

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.wechatloginpay.WechatUtil

class WeChatLoginPayPlugin : IWeChatLoginPayPlugin {

    companion object {
        const val ERR_OK = 0
        const val ERR_USER_CANCEL = -2

        /** Only a test sets this: the next WeChat payment answers paid. */
        @JvmStatic
        var nextPayPaid = false
    }

    private fun answer(resp: Intent) {
        Handler(Looper.getMainLooper()).post { WechatUtil.handleResp(resp) }
    }

    /** Identity from System properties shisy.wechat.openid / token / unionid / nickname / avatar; no openid = cancelled. */
    override fun weChatLogin(
        activity: Activity,
        callback: (success: Boolean, data: Pair<WxTokenBean, WxUserInfoBean>?, code: Int?, err: Throwable?) -> Unit
    ) {
        WechatUtil.waitResp { resp ->
            if (resp.getIntExtra("errCode", ERR_USER_CANCEL) != ERR_OK) {
                callback(false, null, 10003, Throwable("user cancel"))
            } else {
                val token = WxTokenBean(resp.getStringExtra("access_token"), resp.getStringExtra("openid"), resp.getStringExtra("unionid"))
                val info = WxUserInfoBean(resp.getStringExtra("nickname"), resp.getStringExtra("headimgurl"))
                callback(true, Pair(token, info), null, null)
            }
        }
        val openid = System.getProperty("shisy.wechat.openid")
        val resp = Intent().putExtra("type", "login")
        if (openid.isNullOrEmpty()) {
            resp.putExtra("errCode", ERR_USER_CANCEL)
        } else {
            resp.putExtra("errCode", ERR_OK)
                .putExtra("openid", openid)
                .putExtra("access_token", System.getProperty("shisy.wechat.token") ?: "wx-token-$openid")
                .putExtra("unionid", System.getProperty("shisy.wechat.unionid"))
                .putExtra("nickname", System.getProperty("shisy.wechat.nickname"))
                .putExtra("headimgurl", System.getProperty("shisy.wechat.avatar"))
        }
        answer(resp)
    }

    /** Answers cancelled (unpaid) unless a test set nextPayPaid. */
    override fun wePay(bean: WxPayBean, callback: (success: Boolean, code: Int, msg: String?) -> Unit) {
        WechatUtil.waitResp { resp ->
            when (val code = resp.getIntExtra("errCode", ERR_USER_CANCEL)) {
                ERR_OK -> callback(true, code, null)
                ERR_USER_CANCEL -> callback(false, 10003, "用户取消支付")
                else -> callback(false, code, resp.getStringExtra("errStr"))
            }
        }
        val paid = nextPayPaid
        nextPayPaid = false
        answer(Intent().putExtra("type", "pay").putExtra("prepayid", bean.prepayid).putExtra("errCode", if (paid) ERR_OK else ERR_USER_CANCEL))
    }
}
