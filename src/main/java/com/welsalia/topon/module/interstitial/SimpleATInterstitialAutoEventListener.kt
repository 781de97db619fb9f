/*
 * Base interstitial listener whose callbacks all have empty bodies. A subclass, such as an
 * anonymous object, overrides only the events it handles, instead of implementing all six.
 */
package com.welsalia.topon.module.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

open class SimpleATInterstitialAutoEventListener : ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {}
    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {}
    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {}
    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {}
    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {}
    override fun onInterstitialAdVideoError(adError: AdError?) {}
}
