// Stand-in for the rainy dialog library's bindDialog<VB> {}: a CommonDialog whose content is a layout
// inflated with DataBindingUtil; the binding goes to the action set with setAction.
package com.rainy.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class BindDialog<VB : ViewDataBinding> : CommonDialog() {
    private var layoutRes = 0
    private var action: ((binding: VB, dialog: BindDialog<VB>?) -> Unit)? = null

    fun setLayout(@LayoutRes layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    fun setAction(action: (binding: VB, dialog: BindDialog<VB>?) -> Unit) {
        this.action = action
    }

    fun setWindowAnimations(@StyleRes styleRes: Int) {
        windowAnimationsRes = styleRes
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        cancelOnTouchOutsideSet = cancel
    }

    fun setCanceledOnBackPressed(cancel: Boolean) {
        isCancelable = cancel
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        if (layoutRes == 0) return null
        val binding = DataBindingUtil.inflate<VB>(inflater, layoutRes, container, false)
        action?.invoke(binding, this)
        return binding.root
    }
}

fun <VB : ViewDataBinding> bindDialog(block: BindDialog<VB>.() -> Unit): BindDialog<VB> = BindDialog<VB>().apply(block)
