/*
 * Hosts the main tab screen. On creation it binds the view model and the page to the layout, may
 * request an interstitial ad, and picks a three-tab or two-tab layout from the channel name and a
 * remote switch. The ad helper is built lazily on first use. Its listener sets the view-model
 * state to normal when an ad shows and runs the pending action when one closes. onResume and
 * onPause keep a foreground/background flag that getPageState reports through PageStateProvider.
 */
package com.belnevel.shisy.module.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.interstitial.SimpleATInterstitialAutoEventListener
import com.anythink.core.api.ATAdInfo
import com.belnevel.shisy.data.constant.AdConstants
import com.belnevel.shisy.databinding.ActivityMainBinding
import org.koin.android.viewmodel.ext.android.viewModel

class MainActivity : AhzyMainActivity<ActivityMainBinding, MainViewModel>(), PageStateProvider {

    companion object {
        /**
         * CLEAR_TOP plus SINGLE_TOP finishes any activities above an existing MainActivity in the
         * task and hands the intent to that instance instead of creating a second one.
         */
        fun start(any: Any) {
            IntentStarter.create(any)
                .withFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .startActivity(MainActivity::class.java)
        }
    }

    override val mViewModel by viewModel<MainViewModel>()
    /**
     * Runs when an interstitial closes; when null, closing an ad runs nothing.
     */
    var mCurrentWaitInterstitialAction: (() -> Unit)? = null

    /**
     * Lazy, so the helper only exists once an ad switch first lets autoShow run.
     */
    private val mInterstitialAdHelper by lazy {
        InterstitialAdHelper2(
            this,
            this,
            object : SimpleATInterstitialAutoEventListener() {
                override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                    super.onInterstitialAdShow(adInfo)
                    //广告展示出来，就设置为正常状态
                    mViewModel.setStateNormal()
                }

                override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                    super.onInterstitialAdClose(adInfo)
                    // 广告关闭了，执行其他待执行的任务（也同时意味着，广告显示了）
                    mCurrentWaitInterstitialAction?.invoke()
                }
            }
        )
    }

    private var mHomeTabBuild: MainTabBuild? = null
    private var mHomeTabBuild2: MainTabBuild2? = null
    /**
     * Starts as FOREGROUND; onResume and onPause keep it in step with visibility.
     */
    private var mPageState = PageState.FOREGROUND

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.page = this

        // This creation-time ad is gated by HOME_INTER_AD, separately from the per-tab
        // TAB_INTER_AD switch.
        if (AdOptionUtil.adIsShow(AdConstants.HOME_INTER_AD)) {
            Log.d("TAG","首页调用")
            mInterstitialAdHelper.autoShow("YOUR_TOPON_PLACEMENT_ID", null,null)
        }


        // 只有小米渠道根据开关决定是否显示tv页，其它渠道都显示
        if (AhzyLib.getUmengChannel(this)=="xiaomi") {
            // Example: the compared channel with is_show_tab_tv off gets the two-tab layout
            // without TvFragment; with the switch on, or on any other channel, it gets three tabs.
            if (AdOptionUtil.adIsShow(AdConstants.is_show_tab_tv)){
                //走tab1
                initTab()
            }else{
                //走tab2
                initTab2()
            }
        }else{
            //走tab1
            initTab()
        }


    }

    private fun initTab() {
        // The null check keeps the tabs from being built twice on one activity instance.
        if (mHomeTabBuild == null) {
            mHomeTabBuild = MainTabBuild(mViewBinding.tabhost, supportFragmentManager, this).apply {
                buildTab() // 创建
                setOnTabChangeListener {
                    // Tags 0, 1 and 2 each request the same interstitial under TAB_INTER_AD; any
                    // other tag does nothing.
                    when (it) {
                        "0" -> {
                            if (AdOptionUtil.adIsShow(AdConstants.TAB_INTER_AD)) {
                                Log.d("TAG","首页tab调用")
                                mInterstitialAdHelper.autoShow("YOUR_TOPON_PLACEMENT_ID", null,null)
                            }
                        }
                        "1" -> {
                            if (AdOptionUtil.adIsShow(AdConstants.TAB_INTER_AD)) {
                                Log.d("TAG","首页tab调用")
                                mInterstitialAdHelper.autoShow("YOUR_TOPON_PLACEMENT_ID", null,null)
                            }
                        }
                        "2" -> {
                            if (AdOptionUtil.adIsShow(AdConstants.TAB_INTER_AD)) {
                                Log.d("TAG","首页tab调用")
                                mInterstitialAdHelper.autoShow("YOUR_TOPON_PLACEMENT_ID", null,null)
                            }
                        }
                    }

                }
            }

        }
    }

    private fun initTab2() {
        // No tab listener is attached here, so switching tabs in the two-tab layout never requests
        // an ad.
        if (mHomeTabBuild2 == null) {
            mHomeTabBuild2 = MainTabBuild2(mViewBinding.tabhost, supportFragmentManager, this).apply {
                buildTab() // 创建
            }

        }
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }

    override fun onPause() {
        super.onPause()
        mPageState = PageState.BACKGROUND
    }

    /**
     * Lets code that holds this activity as a PageStateProvider tell foreground from background.
     */
    override fun getPageState(): PageState = mPageState
}
