/*
 * Shows the about-us page and opens the user agreement or the privacy policy in WebPageFragment,
 * each with a fixed title and the URL that ChannelUtil returns. Once the activity is created, it
 * registers itself as its view model's action sink, binds itself into the layout and sets the
 * toolbar title. If mToolBar is null, no title is set.
 */
package com.belnevel.shisy.module.mine.aboutus

import android.os.Bundle
import android.view.View

import com.welsalia.base.util.IntentStarter
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.ChannelUtil
import com.belnevel.shisy.databinding.FragmentAboutUsBinding
import com.belnevel.shisy.module.base.MYBaseFragment

import org.koin.android.viewmodel.ext.android.viewModel

class AboutUsFragment : MYBaseFragment<FragmentAboutUsBinding, AboutUsViewModel>(),
    AboutUsViewModel.ViewModelAction {


    companion object {
        /**
         * Accepts any caller that IntentStarter.create takes, such as the fragment MineFragment
         * passes.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(AboutUsFragment::class.java)
        }
    }

    override val mViewModel by viewModel<AboutUsViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setViewModelAction(this)

        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this

        mToolBar?.setTitle("关于我们")

    }

    fun onClickUserAgreement(view: View) {
        val userUrl = ChannelUtil.getUserUrl()
        WebPageFragment.start(
            this,
            title = "用户协议",
            url = userUrl,
        )
    }

    fun onClickPolicy(view: View) {
        val privacyUrl = ChannelUtil.getPrivacyUrl()
        WebPageFragment.start(
            this,
            title = "隐私政策",
            url = privacyUrl,
        )
    }

    override fun isNeedPaddingTop(): Boolean = false
}
