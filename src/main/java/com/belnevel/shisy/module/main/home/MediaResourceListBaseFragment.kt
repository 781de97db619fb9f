/*
 * Base fragment for media resource lists that turns off load-more paging, makes the status bar
 * translucent, and drops top padding and toolbar support. It reports whether it is in the
 * foreground through PageStateProvider. onResume and onPause update mPageState so that
 * getPageState follows the fragment's visibility.
 */
package com.belnevel.shisy.module.main.home

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.base.MYBaseListFragment

/**
 * 媒体列表基类
 */
abstract class MediaResourceListBaseFragment<VB : ViewBinding, VM : BaseListViewModel<MediaResourceEntity>>
    : MYBaseListFragment<VB, VM, MediaResourceEntity>(), PageStateProvider {

    //插屏广告
    private val mInterstitialAdHelper by lazy {
        // requireActivity throws if the fragment is not attached, so the first access must happen
        // while it is attached; the fragment itself is passed as the PageStateProvider.
        InterstitialAdHelper(requireActivity(), this)
    }

    override fun getLoadMoreType(): LoadMoreType = LoadMoreType.NONE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        //透明状态栏
        QMUIStatusBarHelper.translucent(requireActivity())
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Starts as FOREGROUND, so the fragment reads as foreground even before its first onResume.
     */
    private var mPageState = PageState.FOREGROUND
    override fun getPageState(): PageState = mPageState

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }

    override fun onPause() {
        super.onPause()
        mPageState = PageState.BACKGROUND
    }



    fun initInterAd() {
    }

    override fun isNeedPaddingTop(): Boolean = false

    override fun isSupportToolbar(): Boolean = false
}
