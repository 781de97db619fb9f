/*
 * Base class for a "mine" page fragment. Subclasses supply the VIP purchase step, the store type
 * used to pick the contact email and the version TextView, and wire the open click handlers to
 * their views. When the fragment is created, the version label is filled from the package info,
 * and on every resume the view model refreshes the user. The handlers route to login, account
 * binding, feedback, web pages, the collected-info list, account settings or an update check, and
 * several are gated on the login state read from AhzyLib.
 */
package com.welsalia.common.module.mine

import android.view.View
import android.widget.TextView
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DeviceUtil
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.collectuserinfolist.CollectedUserInfoListFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.util.ChannelUtil
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import kotlinx.coroutines.launch

abstract class AhzyMineFragment<VB : ViewBinding, VM : AhzyMineViewModel> : BaseVMFragment<VB, VM>() {

    abstract fun gotoBuyVip()

    /**
     * 联系邮箱所对应的商店类型
     */
    abstract val contactStoreType: StoreType

    abstract fun getVersionTextView(): TextView

    open fun onClickLogin(view: View) {
        if (!AhzyLib.userIsLogin(requireContext())) {
            WeChatLoginActivity.start(this)
        }
    }

    /**
     * Throws unless device-number login is enabled in the config. A logged-out user is sent to log
     * in, a user logged in by device number is sent to bind an account, and any other login type
     * only gets a toast.
     */
    open fun onClickBind(view: View) {
        if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
            throw RuntimeException("supportDeviceNumLogin is false")
        }
        if (!AhzyLib.userIsLogin(requireContext())) {
            WeChatLoginActivity.start(this)
        } else {
            val userInfo = AhzyLib.getUserInfo(requireContext())
            // Because of the safe calls, a null user info or login type falls through to the toast
            // branch.
            if (userInfo?.loginType?.value == "DEVICE_NUM") {
                WeChatLoginActivity.bind(this)
            } else {
                toast("您已绑定账号")
            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        initVersionTextView()
    }

    open fun initVersionTextView() {
        // Reads this app's own package info with no flags, so a versionName of "1.2.0" is shown as
        // "v1.2.0".
        val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        getVersionTextView().text = "v$version"
    }

    open fun onClickVip(view: View) {
        // The block checks VIP status again before calling gotoBuyVip, so a user who is already
        // VIP when it runs is not sent to buy.
        AhzyLoginActivity.executeAfterLogin(this) {
            // 在购买前判断一次
            if (!AhzyLib.userIsVip(requireContext())) {
                gotoBuyVip()
            }
        }
    }

    open fun onClickFeedback(view: View) {
        FeedbackFragment.start(this)
    }

    open fun onClickContact(view: View) {
        // The email depends on contactStoreType, and it is copied to the clipboard before the
        // confirming toast.
        val email = mViewModel.getContactEmail(contactStoreType)
        DeviceUtil.copyToClipboard(email, requireContext())
        longToast("已复制邮箱地址")
    }

    open fun onClickPolicy(view: View) {
        val url = ChannelUtil.getPrivacyUrl()
        WebPageFragment.start(this, url, "隐私政策")
    }

    open fun onClickAgreement(view: View) {
        val url = ChannelUtil.getUserUrl()
        WebPageFragment.start(this, url, "用户协议")
    }

    open fun onClickThirdSdk(view: View) {
        val url = "http://docs.example:8080/#/news/privacy_policy/test/4669"
        WebPageFragment.start(this, url, "SDK共享清单")
    }

    open fun onClickCollectedUserInfoList(view: View) {
        CollectedUserInfoListFragment.start(this)
    }

    open fun onClickUpdate(view: View) {
        // Only an explicit true runs the update check, so a null value gets the "already latest"
        // toast.
        if (mViewModel.oIsNeedUpdate.value == true) {
            launch {
                AhzyLib.checkAppUpdate(requireActivity(), true)
            }
        } else {
            longToast("当前已是最新版本")
        }
    }

    open fun onClickAccountSetting(view: View) {
        // Account settings open only when stored user info exists.
        if (AhzyLib.getUserInfo(requireContext()) == null) {
            toast("未登录")
            return
        }
        AccountSettingFragment.start(this)
    }

    override fun isSupportToolbar(): Boolean = false

    /**
     * Refreshing on each resume lets the page show login or VIP changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refreshUser()
    }
}
