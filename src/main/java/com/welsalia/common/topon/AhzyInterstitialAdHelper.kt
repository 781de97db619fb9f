/*
 * Wraps an interstitial placement so a caller passes one continuation that runs when the ad flow
 * ends. show stores the continuation, checks the optional switch, then asks the lazily built
 * helper to auto-show the placement. The close event runs the continuation and clears it. A load
 * failure instead runs it, runs failAction, or does nothing, depending on the arguments. The start
 * and finish loading hooks bracket the wait until the ad is shown or fails, and a disabled switch
 * skips the ad and runs the continuation at once.
 */
package com.welsalia.common.topon

import androidx.core.app.ComponentActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.interstitial.SimpleATInterstitialAutoEventListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

class AhzyInterstitialAdHelper(
    private val mActivity: ComponentActivity,
    private val mAdPlacementId: String,
    private val mAdSwitcher: String? = null,
    private val mStartLoadingAction: (() -> Unit)? = null,
    private val mFinishLoadingAction: (() -> Unit)? = null
) {

    /**
     * Pending continuation; it is cleared after each run so a later close or failure callback
     * cannot fire it a second time.
     */
    private var mSuccessAction: (() -> Unit)? = null

    /**
     * Built on first use, so an instance whose switch is always off never creates the underlying
     * helper.
     */
    private val mInterstitialAdHelper by lazy {
        InterstitialAdHelper2(mActivity, object : SimpleATInterstitialAutoEventListener() {
            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                super.onInterstitialAdShow(adInfo)
                mFinishLoadingAction?.invoke()
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                super.onInterstitialAdClose(adInfo)
                mSuccessAction?.invoke()
                mSuccessAction = null
            }
        })
    }

    fun show(
        successAction: () -> Unit,
        successWhenLoadFail: Boolean = false,
        failAction: (() -> Unit)? = null
    ) {
        mSuccessAction = successAction

        //判断该广告是否开启
        if (mAdSwitcher == null || AdOptionUtil.adIsShow(mAdSwitcher)) {
            mStartLoadingAction?.invoke()
            mInterstitialAdHelper.autoShow(
                mAdPlacementId,
                null,
                object : ATInterstitialAutoLoadListener {
                    override fun onInterstitialAutoLoaded(placementId: String?) {}

                    // If neither successWhenLoadFail nor failAction is given, nothing runs. The
                    // finish hook is not called and the continuation stays pending until a later
                    // close event or show call.
                    override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
                        if (successWhenLoadFail) {
                            mFinishLoadingAction?.invoke()
                            mSuccessAction?.invoke()
                            mSuccessAction = null
                            mInterstitialAdHelper.removeAutoShow(mAdPlacementId)
                        } else if (failAction != null) {
                            mFinishLoadingAction?.invoke()
                            failAction.invoke()
                            mSuccessAction = null
                            mInterstitialAdHelper.removeAutoShow(mAdPlacementId)
                        }
                    }
                }
            )
        } else {
            mSuccessAction?.invoke()
            mSuccessAction = null
        }
    }
}
