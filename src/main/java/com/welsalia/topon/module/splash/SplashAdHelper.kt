/*
 * Wraps one ATSplashAd for a single screen and controls when a loaded splash ad is shown. The init
 * block attaches a lifecycle observer, builds the ad listener and creates the ad. show() then
 * either displays a ready ad at once, or starts a load that onAdLoaded shows when it completes.
 * Two flags tie these paths together: mNeedShowAd decides whether a finished load is displayed,
 * and mNeedLoadNext asks for one follow-up preload after a show or a failed load. Each callback is
 * forwarded to the optional listener and to TopOnLib.globalCallBack. On the owner's ON_DESTROY,
 * release detaches the SDK listeners.
 */
package com.welsalia.topon.module.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnLib
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import timber.log.Timber

/**
 * 封装开屏广告
 */
class SplashAdHelper(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    mDefaultConfig: String,
    mPlacementId: String,
    mScenarioId: String? = null,
    mTimeout: Int = 5000,
    listener: SimpleATSplashAdListener? = null,
    private val mSkipInfo: ATSplashSkipInfo? = null,
) {
    /**
     * Assigned near the end of init, after the listener that refers to it has been built.
     */
    private lateinit var mSplashAd: ATSplashAd
    private val mAtSplashAdListener: ATSplashAdListener

    private var mAdContainer: ViewGroup? = null
    /**
     * One-shot flag: set by show() and cleared by the first loadNext that acts on it, so each show
     * asks for at most one follow-up load.
     */
    private var mNeedLoadNext = false
    /**
     * True when the next completed load should be displayed. loadNext sets it to false so a
     * preloaded ad is only cached, and show() sets it back to true when it has to load.
     */
    private var mNeedShowAd = false

    /**
     * For a ComponentActivity, the same object serves as both the Activity and the LifecycleOwner.
     */
    constructor(
        activity: ComponentActivity,
        mDefaultConfig: String,
        mPlacementId: String,
        mScenarioId: String? = null,
        mTimeout: Int = 5000,
        listener: SimpleATSplashAdListener? = null,
        mSkipInfo: ATSplashSkipInfo? = null,
    ) : this(activity, activity, mDefaultConfig, mPlacementId, mScenarioId, mTimeout, listener, mSkipInfo)

    init {
        // 适配Activity生命周期
        mLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Runs on ON_DESTROY of the owner, so SDK callbacks that arrive later no longer
                // reach this helper or the Activity.
                release()
            }
        })

        mAtSplashAdListener = object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                Timber.d("onAdLoaded, isTimeout: $isTimeout")
                // An ad that arrives after the timeout is neither shown nor reported, and it does
                // not trigger loadNext.
                if (isTimeout) {
                    return
                }

                // The ad is shown only while the owner is resumed. Otherwise a caller waiting for
                // it gets onAdDismiss with nulls so it can continue as if the ad had closed; the
                // preload of the next ad reports nothing.
                if (mLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // onAdLoaded的时候，不保证Activity还在前端不被遮挡
                    if (mSplashAd.isAdReady && mNeedShowAd) {
                        // Same show call as in show(), with the skip info passed only when one was
                        // given.
                        if (mSkipInfo != null) {
                            mSplashAd.show(mActivity, mAdContainer, mSkipInfo)
                        } else {
                            mSplashAd.show(mActivity, mAdContainer)
                        }
                    }
                    // Reported whenever the owner is resumed, even if nothing was shown, for
                    // example when a preload finishes with mNeedShowAd false.
                    listener?.onAdLoaded(false)
                } else if (mNeedShowAd) {
                    // 当前界面无法展示广告，直接关闭
                    listener?.onAdDismiss(null, null)
                }

                // 预加载下一个广告
                loadNext()
            }

            override fun onAdLoadTimeout() {
                Timber.d("onAdLoadTimeout")
                listener?.onAdLoadTimeout()
            }

            // When a follow-up load was requested, the failure starts another load before the
            // listener hears about the error. That load runs with mNeedShowAd false, so its ad is
            // cached and not shown.
            override fun onNoAdError(adError: AdError?) {
                Timber.d("onNoAdError, adError: ${adError?.fullErrorInfo}")
                loadNext()
                listener?.onNoAdError(adError)
                TopOnLib.globalCallBack?.adError(TopOnGlobalCallBack.AdType.SPLASH, adError)
            }

            override fun onAdShow(adInfo: ATAdInfo?) {
                Timber.d("onAdShow, adInfo: $adInfo")
                listener?.onAdShow(adInfo)
                TopOnLib.globalCallBack?.adShow(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
            }

            override fun onAdClick(adInfo: ATAdInfo?) {
                Timber.d("onAdClick, adInfo: $adInfo")
                listener?.onAdClick(adInfo)
                TopOnLib.globalCallBack?.adClick(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
            }

            override fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
                Timber.d("onAdDismiss, adInfo: $adInfo, splashAdExtraInfo: $splashAdExtraInfo")
                // Clears the container so the dismissed ad's views do not stay on screen.
                mAdContainer?.removeAllViews()

                listener?.onAdDismiss(adInfo, splashAdExtraInfo)
                TopOnLib.globalCallBack?.adClose(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
            }
        }

        mSplashAd = ATSplashAd(mActivity, mPlacementId, mAtSplashAdListener, mTimeout, mDefaultConfig)
        mSplashAd.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
                Timber.d("onAdSourceBiddingAttempt, adInfo: $adInfo")
            }

            override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
                Timber.d("onAdSourceBiddingFilled, adInfo: $adInfo")
            }

            override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {
                Timber.d("onAdSourceBiddingFail, adInfo: $adInfo, adError: ${adError?.fullErrorInfo}")
            }

            override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
                Timber.d("onAdSourceAttempt, adInfo: $adInfo")
            }

            override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
                Timber.d("onAdSourceLoadFilled, adInfo: $adInfo")
            }

            override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {
                Timber.d("onAdSourceLoadFail, adInfo: $adInfo, adError: ${adError?.fullErrorInfo}")
            }
        })
        // Called once per helper, with the scenario id (which may be null) for this placement.
        ATSplashAd.entryAdScenario(mPlacementId, mScenarioId)
        // Set so that the first completed load is shown; the constructor itself does not call
        // loadAd.
        mNeedShowAd = true
    }

    /**
     * A size that is not given is taken from the device. For example, with no arguments on a phone
     * whose real display is 1080x2400 in portrait, key_width becomes widthPixels (1080) and
     * key_height becomes 2400.
     */
    fun show(
        adContainer: ViewGroup,
        needLoadNext: Boolean = false,
        width: Int? = null,
        height: Int? = null,
    ) {
        mAdContainer = adContainer

        val targetWidth = width ?: mActivity.resources.displayMetrics.widthPixels
        // getRealSize includes the system bars, so the default height can be larger than
        // displayMetrics.heightPixels.
        val targetHeight = height ?: getWindowSize(mActivity).y

        val localExtra = mapOf(
            "key_width" to targetWidth,
            "key_height" to targetHeight
        )
        mSplashAd.setLocalExtra(localExtra)
        // Stored before either branch so that loadNext, called here or from a later callback, can
        // see it.
        mNeedLoadNext = needLoadNext

        if (mSplashAd.isAdReady) {
            if (mSkipInfo != null) {
                mSplashAd.show(mActivity, adContainer, mSkipInfo)
            } else {
                mSplashAd.show(mActivity, adContainer)
            }
            // The ad is already ready, so a follow-up preload, if one was requested, can start
            // right after showing it.
            loadNext()
        } else {
            // The ad is not ready, so this starts a load and marks the result to be shown from
            // onAdLoaded, provided the owner is resumed by then.
            mSplashAd.loadAd()
            mNeedShowAd = true
        }
    }

    /**
     * Does nothing unless show() asked for a follow-up. When it does act, the new load is a pure
     * preload: its result will not be displayed automatically.
     */
    private fun loadNext() {
        if (mNeedLoadNext) {
            mNeedLoadNext = false
            mNeedShowAd = false
            mSplashAd.loadAd()
        }
    }

    /**
     * Only the SDK listeners are cleared; the lifecycle observer and the ATSplashAd object stay in
     * place.
     */
    private fun release() {
        mSplashAd.setAdListener(null)
        mSplashAd.setAdDownloadListener(null)
        mSplashAd.setAdSourceStatusListener(null)
    }

    companion object {

        /**
         * 预加载开屏广告
         */
        fun preLoad(app: Application, placementId: String, timeout: Int = 10000) {
            // A standalone ad built on the Application context with no listener, so the outcome of
            // this load is never reported. It is not connected to any SplashAdHelper instance.
            ATSplashAd(app, placementId, null, timeout, "")
                .loadAd()
        }

        /**
         * Returns the full physical display size, including the system bars, not just the app
         * window's area.
         */
        private fun getWindowSize(activity: Activity): Point {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val windowSize = Point()
            windowManager.defaultDisplay.apply {
                getRealSize(windowSize)
            }
            return windowSize
        }
    }

}
