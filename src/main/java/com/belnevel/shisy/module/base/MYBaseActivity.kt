/*
 * Base activity for screens with a view binding and a view model. On creation it makes the status
 * bar translucent with dark icons. It also tracks whether the page is resumed, so
 * PageStateProvider callers can read getPageState. The state starts as FOREGROUND, becomes
 * BACKGROUND on pause and goes back to FOREGROUND on resume.
 */
package com.belnevel.shisy.module.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>(),
    PageStateProvider {

    // 当前页面是否在"前台"，可以认为处于前（后）台的页面有交互的可能性
    private var mPageState = PageState.FOREGROUND
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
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
