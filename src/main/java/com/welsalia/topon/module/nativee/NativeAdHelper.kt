/*
 * Thin wrapper that forwards show to a NativeAdHelper2 for the same activity, passing no load
 * listener.
 */
package com.welsalia.topon.module.nativee

import androidx.fragment.app.FragmentActivity
import com.anythink.nativead.api.ATNativeAdView

class NativeAdHelper(activity: FragmentActivity) {

    private val mHelper = NativeAdHelper2(activity)

    fun show(placementId: String, adView: ATNativeAdView) = mHelper.show(placementId, adView)
}
