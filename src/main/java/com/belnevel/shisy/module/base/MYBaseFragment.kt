/*
 * Base fragment that tracks foreground state like the activity base and styles the status bar. It
 * can also attach login and VIP result observers. Subclasses opt in to those through
 * isNeedLoginResultLauncher and isNeedVipResultLauncher, which both return false by default.
 * Through isNeedPaddingTop they choose between a translucent status bar with top padding and a
 * white status bar.
 */
package com.belnevel.shisy.module.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>(),
    PageStateProvider {

    // 当前页面是否在"前台"，可以认为处于前（后）台的页面有交互的可能性
    private var mPageState = PageState.FOREGROUND


    /**
     * 登录结果启动器
     */
    val mLoginResultLauncherLifecycleObserver by lazy {
        // Lazy, so the activity's result registry is read only on first use; requireActivity
        // throws if the fragment is not attached at that moment.
        AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
    }

    /**
     * 会员结果启动器生命周期观察者
     */
    val mVipResultLauncherLifecycleObserver by lazy {
        AhzyVipFragment.VipResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        // Observers are added once the activity exists, so the lazy properties above can reach its
        // result registry.
        if (isNeedLoginResultLauncher()) {
            lifecycle.addObserver(mLoginResultLauncherLifecycleObserver)
        }
        if (isNeedVipResultLauncher()) {
            lifecycle.addObserver(mVipResultLauncherLifecycleObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNeedPaddingTop()) {
            QMUIStatusBarHelper.translucent(requireActivity())
            // Top padding equal to the status bar height keeps content out from under the
            // translucent bar; the other three sides are reset to zero.
            this.view?.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(requireContext()), 0, 0)
        } else {
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }

    open fun isNeedPaddingTop(): Boolean {
        return true
    }

    /**
     * The view parameter is unused; the signature lets layout onClick bindings call this method.
     */
    fun onClickBack(view: View) {
        onToolbarBackPress()
    }

    open fun isNeedLoginResultLauncher(): Boolean {
        return false
    }

    open fun isNeedVipResultLauncher(): Boolean {
        return false
    }

    override fun getPageState(): PageState {
        return mPageState
    }

    override fun onResume() {
        super.onResume()

        mPageState = PageState.FOREGROUND
    }

    override fun onPause() {
        super.onPause()

        mPageState = PageState.BACKGROUND
    }

}
