/*
 * Each show call creates a new ATNative for the placement and starts one request. Once the ad
 * loads, it is rendered into the caller's ATNativeAdView, and success or failure is forwarded to
 * an optional listener.
 */
package com.welsalia.topon.module.nativee

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener

/**
 * Loads a native ad and draws it in the given view while the activity is alive.
 */
class NativeAdHelper2(private val mActivity: ComponentActivity) {

    fun show(placementId: String, adView: ATNativeAdView, nativeNetworkListener: ATNativeNetworkListener? = null) {
        // lateinit lets the listener refer to the ATNative it is passed to. The variable is
        // assigned before makeAdRequest starts the load.
        lateinit var atNative: ATNative
        atNative = ATNative(mActivity, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                // If the activity was destroyed while loading, neither rendering nor the caller's
                // callback happens, so no view of a finished page is touched.
                if (mActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                // When nativeAd is null nothing is drawn, yet the listener below still hears
                // onNativeAdLoaded.
                atNative.nativeAd?.renderAdContainer(adView)
                nativeNetworkListener?.onNativeAdLoaded()
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                nativeNetworkListener?.onNativeAdLoadFail(adError)
            }
        })
        atNative.makeAdRequest()
    }
}
