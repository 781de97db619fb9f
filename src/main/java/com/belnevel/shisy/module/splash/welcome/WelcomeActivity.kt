/*
 * Splash screen on AhzySplashActivity that names its splash placement and two interstitial preload
 * configurations, then routes the user once the splash closes. On a cold launch WelcomeViewModel
 * decides between the welcome VIP page and the main screen, and the splash always finishes itself.
 */
package com.belnevel.shisy.module.splash.welcome

import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.belnevel.shisy.data.constant.AdConstants
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment
import org.koin.android.viewmodel.ext.android.viewModel

class WelcomeActivity : AhzySplashActivity() {

    private val mViewModel: WelcomeViewModel by viewModel()

    override val placementId = "YOUR_SPLASH_PLACEMENT_ID"

    /**
     * Each entry pairs a placement with an ad type and the AdConstants slots it serves; the first
     * entry covers two slots.
     */
    override val mPreLoadAdConfigList = listOf(
        PreLoadAdConfig("YOUR_TOPON_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL, arrayOf(AdConstants.HOME_INTER_AD, AdConstants.TAB_INTER_AD)),
        PreLoadAdConfig("YOUR_INTERSTITIAL_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL, arrayOf(AdConstants.HOME_BACK_INTER_AD))
    )

    override fun onSplashClosed() {
        // A hot launch only covers the page that was already open.
        if (!isHotLaunch) {
            if (mViewModel.isShowWelcomeVip()) WelcomeVipFragment.start(this) else MainActivity.start(this)
        }
        finish()
    }
}
