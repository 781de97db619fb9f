/*
 * Full-screen page without a toolbar or top padding whose only wired behaviour is a back image
 * that runs the base back handling. The status bar is made translucent before the base class sets
 * up the view.
 */
package com.belnevel.shisy.module.main.home.control

import android.os.Bundle
import com.welsalia.base.util.IntentStarter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.shisy.databinding.FragmentControlBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ControlFragment :
    MYBaseFragment<FragmentControlBinding, ControlViewModel>() {
    companion object{
        /**
         * Accepts any caller object and lets IntentStarter open this fragment from it.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(ControlFragment::class.java)
        }
    }

    override val mViewModel: ControlViewModel by viewModel()

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun isNeedPaddingTop(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Called before super.onActivityCreated, so the translucent bar is in place before the
        // base class's own setup runs.
        QMUIStatusBarHelper.translucent(requireActivity())
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this
        mViewBinding.imgBack.setOnClickListener {
            onToolbarBackPress()
        }
    }
}
