/*
 * Fills a single scrolling text view with one "name：value" line per item. The items are the device
 * id, the agreement flag, the stored user's fields, and whether an auth token is saved. Everything
 * is read from local helpers once, when the fragment is created.
 */
package com.welsalia.common.module.mine.collectuserinfolist

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.databinding.AhzyFragmentCollectedUserInfoListBinding
import com.welsalia.common.module.base.AhzyViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/** Lists the personal data the app keeps on this device: the device id and the stored account. */
class CollectedUserInfoListFragment : BaseVMFragment<AhzyFragmentCollectedUserInfoListBinding, AhzyViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(CollectedUserInfoListFragment::class.java)
        }
    }

    override val mViewModel by viewModel<AhzyViewModel>()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("个人信息收集清单")
        val context = requireContext()
        val user = AhzyLib.getUserInfo(context)
        // A null value prints as 无; with no stored user, every user field is null. The token
        // itself is never shown, only whether one exists.
        mViewBinding.tvInfo.text = listOf(
            "设备标识" to DevicesIdUtils.getDeviceId(context),
            "同意隐私政策" to if (AhzySpHelper.isAgreement(context)) "是" else "否",
            "昵称" to user?.nickName,
            "头像" to user?.avatarUrl,
            "账号" to user?.username,
            "登录方式" to user?.loginType?.value,
            "会员到期时间" to user?.expireTime,
            "登录凭证" to if (AhzySpHelper.getAuthTokenInfo(context) != null) "已保存" else null
        ).joinToString("\n") { (name, value) -> "$name：${value ?: "无"}" }
    }
}
