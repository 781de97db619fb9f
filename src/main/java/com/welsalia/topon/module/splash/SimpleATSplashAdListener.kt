package com.welsalia.topon.module.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

open class SimpleATSplashAdListener : ATSplashAdListener {
    override fun onAdLoaded(isTimeout: Boolean) {}
    override fun onAdLoadTimeout() {}
    override fun onNoAdError(p0: AdError?) {}
    override fun onAdShow(p0: ATAdInfo?) {}
    override fun onAdClick(p0: ATAdInfo?) {}
    override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {}
}
