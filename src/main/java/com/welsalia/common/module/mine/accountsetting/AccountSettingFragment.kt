/*
 * Prints the stored user's nickname, username and login type, or a not-logged-in text, when the
 * page is created. Logout runs through AhzyViewModel.executeWithPageState. On success it shows a
 * toast and finishes the hosting activity.
 */
package com.welsalia.common.module.mine.accountsetting

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.databinding.AhzyFragmentAccountSettingBinding
import com.welsalia.common.module.base.AhzyViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/** Shows the logged-in account and logs it out. */
class AccountSettingFragment : BaseVMFragment<AhzyFragmentAccountSettingBinding, AhzyViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(AccountSettingFragment::class.java)
        }
    }

    override val mViewModel by viewModel<AhzyViewModel>()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("账号设置")
        // Read once at creation, so the text does not change if the stored user changes while the
        // page is open.
        val user = AhzyLib.getUserInfo(requireContext())
        // Each null user field prints as an empty string rather than "null".
        mViewBinding.tvUser.text = if (user == null) "未登录" else
            "昵称：${user.nickName ?: ""}\n账号：${user.username ?: ""}\n登录方式：${user.loginType.value ?: ""}"
        mViewBinding.btnLogout.setOnClickListener {
            // The application is captured before the call, so logout and the toast do not depend
            // on the fragment staying attached. activity?.finish() does nothing if the fragment
            // has already left its activity.
            val app = requireActivity().application
            mViewModel.executeWithPageState { AhzyLib.logout(app) }
                .onSuccess {
                    app.toast("已退出登录")
                    activity?.finish()
                }
        }
    }
}
