/*
 * Wraps the TopOn auto-loading interstitial API for one activity: autoShow registers a placement
 * with the SDK, then either shows a cached ad at once or marks the request so the SDK's load
 * callback shows it when it arrives. Each placement this instance registers is tracked in a set,
 * which a lifecycle observer empties on ON_DESTROY by unregistering every entry. Show, click,
 * close and video events pass through one proxy listener that forwards to the caller's optional
 * listener and then to the global callback, tagged INTERSTITIAL. The preLoad factory uses the same
 * path with showing turned off, so it only fills the cache.
 */
package com.welsalia.topon.module.interstitial

import android.app.Activity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnLib
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Description: 插屏广告封装
 */
class InterstitialAdHelper2(
    /**
     * Description: 请使用封装的！！活动页没了直接释放掉不占内存
     */
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    private val mATInterstitialAutoEventListener: SimpleATInterstitialAutoEventListener? = null,
) {

    /**
     * Description: 请使用封装的！！活动页没了直接释放掉不占内存
     */
    constructor(
        activity: ComponentActivity,
        atInterstitialAutoEventListener: SimpleATInterstitialAutoEventListener? = null,
    ) : this(activity, activity, atInterstitialAutoEventListener)

    /**
     * Set only by preLoad before its autoShow call; while true, neither the cached path nor the
     * load callback shows an ad.
     */
    private var mIsPreLoad = false
    /**
     * Pending-show state for the most recent autoShow. A later autoShow for another placement
     * overwrites both fields, so after autoShow(A) with nothing cached and then autoShow(B), A's
     * load no longer matches mShowPlacementId and A is not shown.
     */
    private var mNeedShow = false
    private var mShowPlacementId: String? = null

    /**
     * Description: atInterstitialAutoLoadListener 监听加载事件，不需要可以传null
     */
    fun autoShow(
        placementId: String,
        csjImageWidth: Int? = null,
        atInterstitialAutoLoadListener: ATInterstitialAutoLoadListener? = null,
    ) {

        // A null width makes no call here, so an extra set by an earlier call for this placement
        // is not cleared.
        if (csjImageWidth != null) {
            //穿山甲参数
            ATInterstitialAutoAd.setLocalExtra(
                placementId, mapOf("key_width" to csjImageWidth)
            )
        }

        // Each call replaces the stored listener, and the callback below reads this field when it
        // fires, so loads of every placement of this instance report to the listener given last.
        mATInterstitialAutoLoadListener = atInterstitialAutoLoadListener
        // Only the first placement of an instance, or the first after the set was emptied by
        // removeAutoShow or release, goes through init with the load callback; later ones use
        // addPlacementId below. Since the set belongs to the instance, each new helper, including
        // each preLoad, calls init again.
        if (mAutoLoadInterstitialAdPlacementIdSet.isEmpty()) {
            mAutoLoadInterstitialAdPlacementIdSet.add(placementId)
            ATInterstitialAutoAd.init(mActivity, arrayOf(placementId), object :
                ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(placementId: String?) {
                    Timber.d("onInterstitialAutoLoaded, placementId: $placementId")
                    // Preload instances only fill the cache and never show. Only the load of the
                    // placement that the last autoShow asked for shows it and clears the flag.
                    if (!mIsPreLoad) {
                        if (mNeedShow && placementId == mShowPlacementId) {
                            // Same resume-gated show as the cached path below, using the placement
                            // id from the callback.
                            mLifecycleOwner.lifecycleScope.launch {
                                mLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    ATInterstitialAutoAd.show(
                                        mActivity, placementId, mProxyATInterstitialAutoEventListener
                                    )
                                }
                            }
                        }
                    }
                    if (placementId == mShowPlacementId) mNeedShow = false

                    mATInterstitialAutoLoadListener?.onInterstitialAutoLoaded(placementId)
                    TopOnLib.globalCallBack?.adLoad(
                        TopOnGlobalCallBack.AdType.INTERSTITIAL,
                        ATInterstitialAutoAd.checkAdStatus(placementId)?.atTopAdInfo
                    )
                }

                // A failed load leaves mNeedShow true, so a later successful load of the same
                // placement, while it is still the requested one, is shown then.
                override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
                    Timber.d("onInterstitialAutoLoadFail, placementId: ${placementId}, adError: ${adError?.fullErrorInfo}")
                    mATInterstitialAutoLoadListener?.onInterstitialAutoLoadFail(placementId, adError)
                    TopOnLib.globalCallBack?.adError(TopOnGlobalCallBack.AdType.INTERSTITIAL, adError)
                }
            })
        }

        if (!mAutoLoadInterstitialAdPlacementIdSet.contains(placementId)) {
            mAutoLoadInterstitialAdPlacementIdSet.add(placementId)
            ATInterstitialAutoAd.addPlacementId(placementId)
        }

        // True means nothing is cached yet, so the load callback shows the ad once this placement's
        // ad arrives. It is reset to false there, so one request gives at most one show.
        mShowPlacementId = placementId
        mNeedShow = !ATInterstitialAutoAd.isAdReady(placementId)

        // 已经有缓存，直接展示
        if (!mNeedShow) {
            // The literal "cache" is passed where a placement id normally goes, so listeners must
            // not treat placementId as a real placement id.
            mATInterstitialAutoLoadListener?.onInterstitialAutoLoaded("cache")
            if (!mIsPreLoad) {
                // launchWhenResumed 可以规避在后台调用导致的显示问题 Can not perform this action after onSaveInstanceState
                mLifecycleOwner.lifecycleScope.launch {
                    // launchWhenResumed holds the show until the owner is resumed; lifecycleScope
                    // is cancelled on destroy, so a show still waiting then never runs.
                    mLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ATInterstitialAutoAd.show(
                            mActivity, placementId, mProxyATInterstitialAutoEventListener
                        )
                    }
                }
            }
        }
    }

    /**
     * Unregisters one placement from this instance and the SDK; if it was the last one, the next
     * autoShow goes through init again.
     */
    fun removeAutoShow(placementId: String) {
        mAutoLoadInterstitialAdPlacementIdSet.remove(placementId)
        ATInterstitialAutoAd.removePlacementId(placementId)
    }

    /**
     * Called only from the ON_DESTROY observer; it calls removePlacementId for each placement this
     * instance added, then empties the set.
     */
    private fun release() {
        mAutoLoadInterstitialAdPlacementIdSet.forEach { placementId ->
            ATInterstitialAutoAd.removePlacementId(placementId)
        }
        mAutoLoadInterstitialAdPlacementIdSet.clear()
    }


    /**
     * Declared below the methods, but property initializers and init blocks run in text order, so
     * the set exists before the init block registers the observer and before any autoShow call.
     */
    private val mAutoLoadInterstitialAdPlacementIdSet = mutableSetOf<String>()

    /**
     * Description: 代理回调，实现回调分发
     */
    private val mProxyATInterstitialAutoEventListener = object : ATInterstitialAutoEventListener() {
        // Each event goes first to the caller's listener, if any, then to the global callback with
        // the INTERSTITIAL type.
        override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdClicked(adInfo)
            TopOnLib.globalCallBack?.adClick(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdShow(adInfo)
            TopOnLib.globalCallBack?.adShow(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdClose(adInfo)
            TopOnLib.globalCallBack?.adClose(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoStart(adInfo)
            TopOnLib.globalCallBack?.adVideoStart(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoEnd(adInfo)
            // Video end always passes true as the third argument to the global callback.
            TopOnLib.globalCallBack?.adVideoEnd(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo, true)
        }

        override fun onInterstitialAdVideoError(adError: AdError?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoError(adError)
            TopOnLib.globalCallBack?.adError(TopOnGlobalCallBack.AdType.INTERSTITIAL, adError)
        }
    }

    /**
     * Null until autoShow sets it; the load callback reads it each time it fires.
     */
    private var mATInterstitialAutoLoadListener: ATInterstitialAutoLoadListener? = null

    companion object {
        /**
         * The activity serves as both the Activity and the LifecycleOwner, so the preloading
         * instance unregisters its placements when that activity is destroyed.
         */
        fun preLoad(activity: ComponentActivity, placementId: String) {
            InterstitialAdHelper2(activity, activity).apply {
                // Must be set before autoShow, which reads it to skip showing on the cached path.
                mIsPreLoad = true
                autoShow(placementId)
            }
        }
    }

    init {
        mLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Any other lifecycle event is ignored; release runs once the owner reaches
                // ON_DESTROY.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    release()
                }
            }
        })
    }
}
