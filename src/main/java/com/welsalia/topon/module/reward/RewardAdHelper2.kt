/*
 * Wraps the TopOn automatic reward-video mode for one lifecycle owner. autoShow registers
 * placement ids with the SDK's auto-load pool. It then either shows a cached ad right away or
 * marks the placement so that the shared load callback shows it once it arrives. Both show paths
 * wait until the owner is resumed and send playback events through one proxy listener, which
 * forwards them to the caller's listener and then to TopOnLib's global callback. The set of
 * registered ids decides whether init or addPlacementId is called, and those ids are removed from
 * the SDK pool when the owner is destroyed; preLoad reuses the same flow with showing turned off.
 */
package com.welsalia.topon.module.reward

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
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 全自动模式激励视频广告的帮助类
 */
class RewardAdHelper2 constructor(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    private val mATRewardVideoAutoEventListener: SimpleATRewardVideoAutoEventListener? = null
) {

    /**
     * Replaced on each autoShow call. The load callback created at init reads this field, so load
     * events go to the listener from the latest call, not to the one present when init ran.
     */
    private var mATRewardVideoAutoLoadListener: ATRewardVideoAutoLoadListener? = null

    /**
     * Set only by preLoad, before autoShow runs; when true, both show paths are skipped and the
     * helper only keeps the placement loading.
     */
    private var mIsPreLoad: Boolean = false

    /**
     * Placement ids this helper has put into the SDK's auto-load pool. An empty set means init
     * must still run, which happens again after removeAutoShow or release has emptied it.
     */
    private val mAutoLoadRewardAdPlacementIdSet = mutableSetOf<String>()

    // 用于标记当前的广告，是否需要展示
    private var mNeedShow = false
    /**
     * Placement of the most recent autoShow; a load callback for any other id neither shows an ad
     * nor clears mNeedShow.
     */
    private var mShowPlacementId: String? = null

    /**
     * Ties cleanup to the owner's lifecycle, so placements leave the pool when the owner is
     * destroyed without the caller doing it.
     */
    init {
        mLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    release()
                }
            }
        })
    }

    /**
     * 在Activity中使用
     */
    constructor(
        activity: ComponentActivity,
        aTRewardVideoAutoEventListener: SimpleATRewardVideoAutoEventListener? = null
    ) : this(activity, activity, aTRewardVideoAutoEventListener)

    /**
     * 使用load+show进行加载并展示广告
     */
    fun autoShow(
        placementId: String,
        aTRewardVideoAutoLoadListener: ATRewardVideoAutoLoadListener? = null
    ) {

        this.mATRewardVideoAutoLoadListener = aTRewardVideoAutoLoadListener

        // For example, the first autoShow("A") calls init with A and adds A to the set, so the
        // check below skips addPlacementId; a later autoShow("B") goes straight to addPlacementId.
        if (mAutoLoadRewardAdPlacementIdSet.isEmpty()) {
            mAutoLoadRewardAdPlacementIdSet.add(placementId)
            ATRewardVideoAutoAd.init(
                mActivity,
                arrayOf(placementId),
                object : ATRewardVideoAutoLoadListener {
                    override fun onRewardVideoAutoLoaded(placementId: String?) {
                        Timber.d("onRewardVideoAutoLoaded, placementId: ${placementId}")

                        // This only shows an ad that was requested while none was ready, when that
                        // placement loads. Preload helpers never show one here.
                        if (!mIsPreLoad && mNeedShow && placementId == mShowPlacementId) {
                            // launchWhenResumed holds the show until the owner is at least resumed
                            // and drops it if the owner is destroyed first, so an ad that loads
                            // while the screen is in the background appears when it returns.
                            mLifecycleOwner.lifecycleScope.launch {
                                mLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    ATRewardVideoAutoAd.show(
                                        mActivity,
                                        placementId,
                                        mProxyATRewardVideoAutoEventListener
                                    )
                                }
                            }
                        }

                        // The flag is cleared after every load of the requested placement, so later
                        // automatic refills do not show again on their own.
                        if (placementId == mShowPlacementId) mNeedShow = false

                        mATRewardVideoAutoLoadListener?.onRewardVideoAutoLoaded(placementId)
                        // The ad info is read back from the SDK's status for this placement; if
                        // that status is null, the global callback receives null.
                        TopOnLib.globalCallBack?.adLoad(
                            TopOnGlobalCallBack.AdType.REWARD,
                            ATRewardVideoAutoAd.checkAdStatus(placementId)?.atTopAdInfo
                        )
                    }

                    // Failures are only reported here. mNeedShow stays set, so a later successful
                    // load of the same placement still shows the ad.
                    override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
                        Timber.d("onRewardVideoAutoLoadFail, placementId: ${placementId}, adError: ${adError?.fullErrorInfo}")

                        mATRewardVideoAutoLoadListener?.onRewardVideoAutoLoadFail(placementId, adError)
                        TopOnLib.globalCallBack?.adError(
                            TopOnGlobalCallBack.AdType.REWARD,
                            adError
                        )
                    }
                })
        }


        if (!mAutoLoadRewardAdPlacementIdSet.contains(placementId)) {
            mAutoLoadRewardAdPlacementIdSet.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }

        // If no ad is cached yet, the show is deferred: the flag tells the load callback to show
        // this placement's ad when it finishes loading.
        mShowPlacementId = placementId
        mNeedShow = !ATRewardVideoAutoAd.isAdReady(placementId)



        // On this cached path the caller's load listener receives the literal id "cache" rather
        // than the real placement id.
        if (!mNeedShow) {
            // 缓存时走load，因此通知一下load
            mATRewardVideoAutoLoadListener?.onRewardVideoAutoLoaded("cache")

            if (!mIsPreLoad) {
                mLifecycleOwner.lifecycleScope.launch {
                    mLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ATRewardVideoAutoAd.show(
                            mActivity,
                            placementId,
                            mProxyATRewardVideoAutoEventListener
                        )
                    }
                }
            }
        }


    }

    /**
     * 动态从广告请求池中删除广告位置ID
     */
    fun removeAutoShow(placementId: String) {
        // Removes the id from both the local set and the SDK pool; if this empties the set, the
        // next autoShow calls init again.
        mAutoLoadRewardAdPlacementIdSet.remove(placementId)
        ATRewardVideoAutoAd.removePlacementId(placementId)
    }

    private fun release() {
        // Runs on ON_DESTROY: each id this helper added is taken out of the SDK pool, and then the
        // set is cleared.
        mAutoLoadRewardAdPlacementIdSet.forEach {
            ATRewardVideoAutoAd.removePlacementId(it)
        }
        mAutoLoadRewardAdPlacementIdSet.clear()
    }

    /**
     * Shared by both show paths. Each event goes first to the caller's optional listener, then to
     * the global callback with the REWARD type.
     */
    private val mProxyATRewardVideoAutoEventListener =
        object : ATRewardVideoAutoEventListener() {
            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayStart(adInfo)
                TopOnLib.globalCallBack?.adVideoStart(TopOnGlobalCallBack.AdType.REWARD, adInfo)
            }

            // Play end passes true to adVideoEnd and play failure passes false, so the global
            // callback can tell a finished video from a failed one.
            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayEnd(adInfo)
                TopOnLib.globalCallBack?.adVideoEnd(TopOnGlobalCallBack.AdType.REWARD, adInfo, true)
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
                mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayFailed(adError, adInfo)
                TopOnLib.globalCallBack?.adVideoEnd(TopOnGlobalCallBack.AdType.REWARD, adInfo, false)
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                mATRewardVideoAutoEventListener?.onRewardedVideoAdClosed(adInfo)
                TopOnLib.globalCallBack?.adClose(TopOnGlobalCallBack.AdType.REWARD, adInfo)
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayClicked(adInfo)
                TopOnLib.globalCallBack?.adClick(TopOnGlobalCallBack.AdType.REWARD, adInfo)
            }

            // The reward event calls adReward without an ad type, unlike the other events.
            override fun onReward(adInfo: ATAdInfo?) {
                mATRewardVideoAutoEventListener?.onReward(adInfo)
                TopOnLib.globalCallBack?.adReward(adInfo)
            }
        }

    companion object {

        /**
         * 在Activity中使用预加载
         */
        fun preLoad(activity: ComponentActivity, placementId: String) {
            // The helper is not stored anywhere here; the lifecycle observer it registers keeps it
            // reachable and removes its placement when the activity is destroyed.
            val rewardAdHelper = RewardAdHelper2(
                activity,
                activity
            )
            // Must be set before autoShow, since autoShow decides whether to show during the call
            // itself.
            rewardAdHelper.mIsPreLoad = true
            rewardAdHelper.autoShow(placementId)
        }
    }

}
