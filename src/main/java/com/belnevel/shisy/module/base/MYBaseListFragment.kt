/*
 * Base list fragment that sets a light status bar and swaps in the app's empty-state layout. Like
 * MYBaseFragment, it either pads the root below a translucent status bar or paints the bar white,
 * as isNeedPaddingTop decides.
 */
package com.belnevel.shisy.module.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.base.arch.stateview.StateView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.shisy.R

abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    BaseListFragment<VB, VM, T>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }

    override fun getStateViewBuilder(): StateView.Builder {
        // Keeps the parent builder's other settings and overrides only the layout shown when the
        // list has no items.
        val builder = super.getStateViewBuilder()
        builder.layoutEmptyId = R.layout.layout_empty
        return builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNeedPaddingTop()) {
            QMUIStatusBarHelper.translucent(requireActivity())
            // This padding replaces the root's existing padding on every side; only the top is
            // non-zero, matching the status bar height.
            this.view?.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(requireContext()), 0, 0)
        } else {
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }

    open fun isNeedPaddingTop(): Boolean {
        return true
    }
}
