/*
 * Shows the welcome VIP purchase page by filling the hooks of AhzyVipFragment: the binding's
 * RecyclerView and text view, the item layout and binding variable for each good, and a
 * three-column grid spacing. After the base setup runs, the status bar goes translucent and the
 * layout receives the page and view model. Backing out through the toolbar path launches
 * MainActivity.
 */
package com.belnevel.shisy.module.splash.welcomevip

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.widget.GridSpacingItemDecoration
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.shisy.BR
import com.belnevel.shisy.R
import com.belnevel.shisy.databinding.FragmentWelcomeVipBinding
import com.belnevel.shisy.module.main.MainActivity
import org.koin.android.viewmodel.ext.android.viewModel

class WelcomeVipFragment : AhzyVipFragment<FragmentWelcomeVipBinding, WelcomeVipViewModel>() {

    override val mViewModel by viewModel<WelcomeVipViewModel>()

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(
                WelcomeVipFragment::class.java
            )
        }
    }

    override val goodItemBrId: Int?
        get() = BR.viewModel

    override val goodItemLayoutId: Int?
        get() = R.layout.item_good

    override val vipGoodRecyclerView: RecyclerView
        get() = mViewBinding.recyclerView

    override val protocolTextView: TextView
        get() = mViewBinding.protocol
    override val recheckVipTextView: TextView
        get() = mViewBinding.protocol

    override fun addItemDecoration(vipGoodRecyclerView: RecyclerView) {
        // Three columns with 20dp gaps, converted to pixels for the current screen density; the
        // false flag is passed to GridSpacingItemDecoration unchanged.
        vipGoodRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(requireContext(), 20),
                false
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //状态栏设置透明
        QMUIStatusBarHelper.translucent(requireActivity())
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // Needed so LiveData exposed by the view model updates the bound views while this
        // fragment's lifecycle is active.
        mViewBinding.lifecycleOwner = this
    }

    override fun isSupportToolbar(): Boolean = false

    override fun onToolbarBackPress() {
        // MainActivity is started before the base back handling runs, so the next screen is
        // already launched when this page is left.
        MainActivity.start(this)
        super.onToolbarBackPress()
    }

}
