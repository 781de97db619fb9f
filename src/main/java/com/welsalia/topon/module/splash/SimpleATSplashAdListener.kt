/*
 * Implements ATSplashAdListener with empty bodies; TopOnSplashAdActivity's anonymous listener, for
 * example, overrides only show, timeout, no-ad and dismiss.
 */
package com.welsalia.topon.module.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

open class SimpleATSplashAdListener : ATSplashAdListener {
    override fun onAdLoaded(isTimeout: Boolean) {}
    override fun onAdLoadTimeout() {}
    override fun onNoAdError(adError: AdError?) {}
    override fun onAdShow(adInfo: ATAdInfo?) {}
    override fun onAdClick(adInfo: ATAdInfo?) {}
    override fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {}
}
