package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welsalia.base.R
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.util.invokeInflate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Inflates VB (the class's ViewBinding type argument) inside an `appContent` FrameLayout, under a
 * QMUI top bar when isSupportToolbar(). The view model's page state is shown through StateView.
 * Coroutines launched here end with the fragment.
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), CoroutineScope {

    lateinit var mViewBinding: VB

    abstract val mViewModel: VM

    var mToolBar: QMUITopBarLayout? = null
        private set

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    open fun isSupportToolbar(): Boolean = true

    /**
     * Pops this fragment's back stack, or finishes the host activity when there is nothing to pop.
     */
    open fun onToolbarBackPress() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    open fun getStateViewBuilder(): StateView.Builder =
        StateView.Builder(this, onRetryClickListener = View.OnClickListener { })

    /**
     * Runs at the end of onViewCreated, once the binding and the page state are set up.
     */
    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = invokeInflate(inflater, container)
        val content = FrameLayout(requireContext()).apply {
            id = R.id.appContent
            addView(mViewBinding.root)
        }
        if (!isSupportToolbar()) return content
        val toolBar = QMUITopBarLayout(requireContext())
        toolBar.addLeftBackImageButton().setOnClickListener { onToolbarBackPress() }
        mToolBar = toolBar
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stateView = getStateViewBuilder().build()
        mViewModel.oPageState.observe(viewLifecycleOwner) { stateView.handlePageState(it) }
        onFragmentCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mToolBar = null
    }
}
