package com.welsalia.base.arch

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.util.invokeInflate

/**
 * Inflates VB (the class's ViewBinding type argument) as the content view, shows the view
 * model's page state through StateView, then calls onActivityCreated.
 */
abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var mViewBinding: VB

    abstract val mViewModel: VM

    private val mStateView by lazy {
        StateView.Builder(this, onRetryClickListener = View.OnClickListener { }).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = invokeInflate(layoutInflater, null)
        setContentView(mViewBinding.root)
        mViewModel.oPageState.observe(this) { mStateView.handlePageState(it) }
        onActivityCreated(savedInstanceState)
    }

    open fun onActivityCreated(savedInstanceState: Bundle?) {
    }
}
