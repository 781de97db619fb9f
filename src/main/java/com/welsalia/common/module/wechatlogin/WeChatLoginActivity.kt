/*
 * Opens the library's login screen and fills in its agreement line. Each entry point first tries
 * the config's loginActivityProxy and builds its own intent only when there is no proxy. The
 * intent carries the channel names and the bind flag under the extras AhzyLoginActivity reads.
 * After the base setup, onActivityCreated adds a back button and a tappable agreement sentence,
 * and onActivityResult passes every result on to the QQ plugin when one is set.
 */
package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.databinding.AhzyActivityWechatLoginBinding
import com.welsalia.common.module.policy.PrivacyPolicyDialog
import com.welsalia.common.util.ChannelUtil

/** The library's login page (WeChat / QQ), also used to bind an account to a device-number user. */
class WeChatLoginActivity : AhzyLoginActivity<AhzyActivityWechatLoginBinding>() {

    companion object {
        private val DEFAULT_LOGIN_TYPES = listOf(LoginChannel.WECHAT, LoginChannel.QQ)

        /** Opens the login page, the app's own one when its config names a proxy. */
        fun start(any: Any) {
            // The library's own page is used when no proxy is configured.
            AhzyLib.ahzyConfig.loginActivityProxy?.start(any, DEFAULT_LOGIN_TYPES)
                ?: starter(any, DEFAULT_LOGIN_TYPES, false).startActivity(WeChatLoginActivity::class.java)
        }

        /** Opens the login page from outside an activity (e.g. after a 401). */
        fun startNewTask(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK is needed because context here may not be an activity.
            AhzyLib.ahzyConfig.loginActivityProxy?.startNewTask(context, DEFAULT_LOGIN_TYPES)
                ?: starter(context, DEFAULT_LOGIN_TYPES, false).withFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .startActivity(WeChatLoginActivity::class.java)
        }

        /** Binds a WeChat / QQ account to the logged-in user. */
        fun bind(any: Any) {
            AhzyLib.ahzyConfig.loginActivityProxy?.bind(any, DEFAULT_LOGIN_TYPES)
                ?: bind(any, DEFAULT_LOGIN_TYPES, true)
        }

        /**
         * Lets callers pick the channels and the bind flag directly, without consulting the proxy.
         */
        fun bind(any: Any, loginTypeList: List<LoginChannel>, isBind: Boolean) {
            starter(any, loginTypeList, isBind).startActivity(WeChatLoginActivity::class.java)
        }

        /**
         * Channel names go in as an ArrayList so they fit a string-array-list extra, which
         * onActivityCreated turns back into enums with valueOf.
         */
        private fun starter(any: Any, loginTypeList: List<LoginChannel>, bind: Boolean) = IntentStarter.create(any)
            .withData(EXTRA_LOGIN_TYPES, ArrayList(loginTypeList.map { it.name }))
            .withData(EXTRA_BIND, bind)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.back.setOnClickListener { finish() }
        // LinkMovementMethod makes the spans from generateSpan respond to taps. The sentence is
        // plain text plus two link spans, the user agreement and the privacy policy, pointing at
        // the channel URLs from ChannelUtil.
        mViewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvAgreement.text = "我已阅读并同意"
        mViewBinding.tvAgreement.append(PrivacyPolicyDialog.generateSpan(this, "《用户协议》", ChannelUtil.getUserUrl(), null))
        mViewBinding.tvAgreement.append("和")
        mViewBinding.tvAgreement.append(PrivacyPolicyDialog.generateSpan(this, "《隐私政策》", ChannelUtil.getPrivacyUrl(), null))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also passed to the QQ plugin when one is installed.
        AhzyLib.mQqLoginPlugin?.bindActivityResult(requestCode, resultCode, data)
    }
}
