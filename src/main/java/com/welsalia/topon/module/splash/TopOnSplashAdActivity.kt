package com.welsalia.topon.module.splash

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashSkipInfo
import com.welsalia.common.R

/**
 * Splash page: shows the splash ad of [placementId] in R.id.splashAdContainer (layout topon_activity_splash,
 * or the subclass's own layout set after super.onCreate) and calls [onSplashClosed] once the ad is dismissed,
 * fails or times out.
 */
abstract class TopOnSplashAdActivity : AppCompatActivity() {

    abstract val placementId: String

    open val timeout: Int
        get() = 5000

    open val mSkipInfo: ATSplashSkipInfo?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topon_activity_splash)
        showSplashAd()
    }

    open fun showSplashAd() {
        val container = findViewById<ViewGroup?>(R.id.splashAdContainer) ?: return onSplashClosed()
        SplashAdHelper(this, "", placementId, null, timeout, object : SimpleATSplashAdListener() {
            override fun onAdShow(adInfo: ATAdInfo?) = onSplashShow(adInfo)
            override fun onAdLoadTimeout() = onSplashClosed()
            override fun onNoAdError(adError: AdError?) = onSplashClosed()
            override fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) = onSplashClosed()
        }, mSkipInfo).show(container)
    }

    open fun onSplashShow(adInfo: ATAdInfo?) {}

    abstract fun onSplashClosed()
}
