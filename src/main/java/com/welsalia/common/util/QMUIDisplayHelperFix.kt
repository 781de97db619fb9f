/*
 * Reads the status bar height in pixels and lets an Activity or Fragment draw under a translucent
 * status bar while shifting a chosen root view's content down by that height. The id and
 * ViewBinding overloads resolve a view and pass it to the View overload. That overload calls
 * QMUIStatusBarHelper.translucent and then adds the height to the view's existing top padding. The
 * padding is added rather than set, so calling it twice on the same view adds the height twice.
 */
package com.welsalia.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

object QMUIDisplayHelperFix {

    fun getStatusBarHeight(context: Context): Int {
        // Any exception from the resource lookup or the reflection returns 0, so callers add no
        // padding instead of crashing.
        return kotlin.runCatching {
            var result = 0
            val resourceId = context.resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            } else {
                // Fall back to the internal dimen resource via reflection
                val c = Class.forName("com.android.internal.R\$dimen")
                val o = c.newInstance()
                val f = c.getField("status_bar_height")
                // The static field holds a resource id, which is read as text and parsed to an Int
                // so the same getDimensionPixelSize path can resolve it.
                val id = f[o].toString().toInt()
                if (id > 0) {
                    result = context.resources.getDimensionPixelSize(id)
                }
            }
            result
        }.getOrDefault(0)
    }

    fun Activity.transparentStatusBar(@IdRes paddingRootId: Int) {
        transparentStatusBar(findViewById<ViewGroup>(paddingRootId))
    }

    fun Activity.transparentStatusBar(viewBinding: ViewBinding) {
        transparentStatusBar(viewBinding.root)
    }

    fun Activity.transparentStatusBar(paddingRootView: View) {
        QMUIStatusBarHelper.translucent(this)
        paddingRootView.setPadding(
            paddingRootView.paddingLeft,
            paddingRootView.paddingTop + getStatusBarHeight(this),
            paddingRootView.paddingRight,
            paddingRootView.paddingBottom
        )
    }

    fun Fragment.transparentStatusBar(@IdRes paddingRootId: Int) {
        // If the id is not found, this falls back to the fragment's own root view. If the fragment
        // has no view yet, null is passed and the padding step below is skipped.
        transparentStatusBar(view?.findViewById<ViewGroup>(paddingRootId) ?: view)
    }

    fun Fragment.transparentStatusBar(viewBinding: ViewBinding) {
        transparentStatusBar(viewBinding.root)
    }

    fun Fragment.transparentStatusBar(paddingRootView: View? = null) {
        // requireActivity and requireContext throw when the fragment is not attached, so call this
        // only after the fragment has attached and created its view.
        QMUIStatusBarHelper.translucent(requireActivity())
        (paddingRootView ?: view)?.let { v ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop + getStatusBarHeight(requireContext()),
                v.paddingRight,
                v.paddingBottom
            )
        }
    }


}
