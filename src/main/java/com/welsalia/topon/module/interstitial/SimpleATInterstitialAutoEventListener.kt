package com.welsalia.topon.module.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

open class SimpleATInterstitialAutoEventListener : ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(p0: ATAdInfo?) {}
    override fun onInterstitialAdShow(p0: ATAdInfo?) {}
    override fun onInterstitialAdClose(p0: ATAdInfo?) {}
    override fun onInterstitialAdVideoStart(p0: ATAdInfo?) {}
    override fun onInterstitialAdVideoEnd(p0: ATAdInfo?) {}
    override fun onInterstitialAdVideoError(p0: AdError?) {}
}
