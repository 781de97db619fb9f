/*
 * Screen for the "mine" tab, built on AhzyMineFragment, which reads the version view, the store
 * type and the VIP hook from the overrides here. Once the activity is created, it binds the
 * fragment and its view model into the layout and wires the about-us row by hand. It then shows a
 * native ad if the ad option allows it. The ad helper is created on the first show and reused on
 * later calls.
 */
package com.belnevel.shisy.module.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.nativee.NativeAdHelper
import com.belnevel.shisy.data.constant.AdConstants
import com.belnevel.shisy.databinding.FragmentMineBinding
import com.belnevel.shisy.module.mine.aboutus.AboutUsFragment
import com.belnevel.shisy.module.vip.VipFragment

import org.koin.android.viewmodel.ext.android.viewModel

class MineFragment : AhzyMineFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Koin resolves this lazily on first access; the base class reaches it through mViewModel.
     */
    override val mViewModel by viewModel<MineViewModel>()

    /**
     * Fixed store type that the base class reads for contact.
     */
    override val contactStoreType: StoreType get() = StoreType.ERMA

    override fun getVersionTextView(): TextView {
        return mViewBinding.tvVersion
    }

    override fun gotoBuyVip() {
        VipFragment.start(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets LiveData used in the layout's bindings follow this fragment's lifecycle.
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // the about-us row is not bound by the layout's binding
        (mViewBinding.textView2.parent as View).setOnClickListener(::onClickAboutUs)

        // 显示原生广告
        showNativeAd()
    }

    fun onClickAboutUs(view: View) {
        AboutUsFragment.start(this)
    }

    private var mNativeAdHelper: NativeAdHelper? = null

    private fun showNativeAd() {
        // Skipped when the fragment is detached, because requireActivity below would throw.
        if (activity == null) return

        if (AdOptionUtil.adIsShow(AdConstants.MINE_NATIVE_AD)) {
            if (mNativeAdHelper == null) {
                mNativeAdHelper = NativeAdHelper(requireActivity())
            }
            mNativeAdHelper!!.show("YOUR_NATIVE_AD_PLACEMENT_ID", mViewBinding.adContainer)
        }
    }

}
