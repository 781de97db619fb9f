/*
 * Shows or hides a native ad inside a caller-supplied ATNativeAdView, and checks again on every
 * activity start. The helper registers itself as a lifecycle observer when it is constructed.
 * onStart and showWithATNativeAdView both go through autoShow, which does nothing until a view has
 * been set. It shows the ad when the app is online, the optional switch allows it and the user is
 * not VIP, and hides it otherwise. The ad is requested only once per instance; later shows just
 * make the view visible again.
 */
package com.welsalia.common.topon

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener

class AhzyNativeAdHelper(
    private val mActivity: ComponentActivity,
    private val mAdPlacementId: String,
    private val mAdSwitcher: String? = null
) : DefaultLifecycleObserver {

    private var mNativeAdListener: ((success: Boolean) -> Unit)? = null

    /**
     * Set right after the first request whatever its outcome, so this instance never retries a
     * failed load.
     */
    private var mIsLoad = false
    private var mAtNativeAdView: ATNativeAdView? = null

    private val mNativeAdHelper by lazy {
        NativeAdHelper2(mActivity)
    }

    init {
        mActivity.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        autoShow()
    }

    fun showWithATNativeAdView(
        atNativeAdView: ATNativeAdView,
        nativeAdListener: ((success: Boolean) -> Unit)? = null
    ) {
        mAtNativeAdView = atNativeAdView
        mNativeAdListener = nativeAdListener

        autoShow()
    }

    private fun autoShow() {
        if (mAtNativeAdView == null) {
            return
        }

        //如果不是vip，并且本次管控广告开启
        if (AdOptionUtil.appIsOnline()
            && (mAdSwitcher == null || AdOptionUtil.adIsShow(mAdSwitcher))
            && !AhzyLib.userIsVip(mActivity)
        ) {
            show()
        } else {
            // Hiding leaves mIsLoad unchanged, so a later show reveals the already-requested ad
            // without loading it again.
            hide()
        }
    }

    private fun show() {
        //设置可见
        val atNativeAdView = mAtNativeAdView ?: return
        atNativeAdView.visibility = View.VISIBLE

        //如果没有加载，则加载
        if (!mIsLoad) {
            mNativeAdHelper.show(
                mAdPlacementId, atNativeAdView,
                nativeNetworkListener = object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        mNativeAdListener?.invoke(true)
                    }

                    override fun onNativeAdLoadFail(adError: AdError?) {
                        mNativeAdListener?.invoke(false)
                    }
                }
            )

            mIsLoad = true
        }
    }

    private fun hide() {
        val atNativeAdView = mAtNativeAdView ?: return
        atNativeAdView.visibility = View.GONE
    }
}
