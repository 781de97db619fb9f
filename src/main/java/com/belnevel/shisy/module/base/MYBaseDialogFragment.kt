/*
 * Base dialog fragment that inflates its typed data binding, stores it and hands control to
 * initView. It shows a dialog with no window background, and subclasses choose its cancel
 * behaviour through two overridable flags that both default to false. The fragment is also a
 * coroutine scope on the main dispatcher, and that scope is cancelled when the fragment detaches.
 */
package com.belnevel.shisy.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.util.invokeInflate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class MYBaseDialogFragment<VB : ViewDataBinding> : DialogFragment(),
    CoroutineScope by MainScope() {

    protected lateinit var mViewBinding: VB

    companion object {
        fun show(fragmentManager: FragmentManager, clazz: Class<DialogFragment>) {
            // Creates the dialog through the manager's fragment factory from the class name, and
            // reuses that name as the transaction tag.
            fragmentManager.fragmentFactory.instantiate(clazz.classLoader!!, clazz.name)
                .let {
                    (it as DialogFragment).show(fragmentManager.beginTransaction(), clazz.name)
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            window!!.run {
                // Removing both the window and decor backgrounds leaves only the inflated layout
                // visible, so its own shape and margins set the dialog's look.
                setBackgroundDrawable(null)
                decorView.background = null
            }
            setCancelable(cancelable())
            setCanceledOnTouchOutside(canceledOnTouchOutside())
            // 不可点击外部取消时，拦截所有按键（包括返回键）
            setOnKeyListener { _, _, _ ->
                return@setOnKeyListener !canceledOnTouchOutside()
            }
        }
    }

    private fun initSystemUI(dialog: Dialog) {
        dialog.window!!.run {
            // 全屏
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // 隐藏虚拟导航按键
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = invokeInflate<VB>(inflater, container).apply {
        // The binding is stored before initView runs, so initView can read mViewBinding. This
        // happens inside onCreateView, before onViewCreated.
        mViewBinding = this
        initView()
    }.root

    /**
     * With both defaults false, the key listener consumes every key and outside touches do
     * nothing, so the dialog stays open until code dismisses it.
     */
    open fun cancelable(): Boolean = false
    open fun canceledOnTouchOutside(): Boolean = false

    abstract fun initView();


    override fun onDetach() {
        super.onDetach()
        // Cancels every coroutine launched in this fragment's MainScope, so none of them outlives
        // the attachment.
        cancel()
    }
}
