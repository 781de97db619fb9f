// Stand-in for the rainy dialog library's CommonDialog / commonDialog {}: a DialogFragment showing a
// given content view, with gravity, width scale, window animation and cancel settings.
package com.rainy.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

open class CommonDialog : DialogFragment() {
    private var gravity = Gravity.CENTER
    private var widthScale = 0f
    protected var windowAnimationsRes = 0
    protected var cancelOnTouchOutsideSet = true
    private var contentView: View? = null
    private var contentAction: ((view: View, dialog: CommonDialog?) -> Unit)? = null

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setWidthScale(scale: Float) {
        widthScale = scale
    }

    fun setContentView(view: View, action: (view: View, dialog: CommonDialog?) -> Unit) {
        contentView = view
        contentAction = action
    }

    fun show(fragment: Fragment) = show(fragment.childFragmentManager, TAG)

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    protected open fun createContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        contentView?.also { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            contentAction?.invoke(view, this)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createContent(inflater, container)
        // recreated by the system without its builder: nothing to show
        if (view == null) dismissAllowingStateLoss()
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(cancelOnTouchOutsideSet)
        }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setGravity(gravity)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = if (widthScale > 0) (resources.displayMetrics.widthPixels * widthScale).toInt()
        else ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (windowAnimationsRes != 0) window.setWindowAnimations(windowAnimationsRes)
    }

    private companion object {
        const val TAG = "CommonDialog"
    }
}

fun commonDialog(block: CommonDialog.() -> Unit): CommonDialog = CommonDialog().apply(block)
