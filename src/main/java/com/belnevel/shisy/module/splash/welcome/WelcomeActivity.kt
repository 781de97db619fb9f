package com.belnevel.shisy.module.splash.welcome

import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment
import org.koin.android.viewmodel.ext.android.viewModel

class WelcomeActivity : AhzySplashActivity() {

    private val mViewModel: WelcomeViewModel by viewModel()

    override val placementId = "YOUR_SPLASH_PLACEMENT_ID"

    override val mPreLoadAdConfigList = listOf(
        PreLoadAdConfig("YOUR_TOPON_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL, arrayOf("home_inter_ad", "tab_inter_ad")),
        PreLoadAdConfig("YOUR_INTERSTITIAL_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL, arrayOf("home_back_inter_ad"))
    )

    override fun onSplashClosed() {
        // A hot launch only covers the page that was already open.
        if (!isHotLaunch) {
            if (mViewModel.isShowWelcomeVip()) WelcomeVipFragment.start(this) else MainActivity.start(this)
        }
        finish()
    }
}
