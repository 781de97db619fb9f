/*
 * Page with a fixed toolbar title that registers itself as its view model's action callback. It
 * then binds both itself and the view model into the layout so data binding expressions can reach
 * either. The lifecycle owner is set so bound observable data follows this fragment's lifecycle.
 */
package com.belnevel.shisy.module.main.home.mirror.close

import android.os.Bundle
import com.welsalia.base.util.IntentStarter
import com.belnevel.shisy.databinding.FragmentMirrorCloseBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import org.koin.android.viewmodel.ext.android.viewModel

class MirrorCloseFragment :
    MYBaseFragment<FragmentMirrorCloseBinding, MirrorCloseViewModel>() , MirrorCloseViewModel.ViewModelAction {

    companion object{
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(MirrorCloseFragment::class.java)
        }
    }
    override val mViewModel: MirrorCloseViewModel by viewModel()

    override fun isNeedPaddingTop(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered after super so the view model, resolved lazily through Koin, holds a
        // reference to this fragment from here on.
        mViewModel.setViewModelAction(this)

        // The layout receives both the page and the view model as binding variables.
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        // mToolBar may be null, and then no title is set.
        mToolBar?.setTitle("镜像结束")

    }

}
