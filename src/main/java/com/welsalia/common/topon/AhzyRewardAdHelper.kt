/*
 * Wraps a rewarded-video placement so a caller gets one callback that tells whether the reward was
 * earned. show resets the reward flag, stores the callback, checks the optional switch and asks
 * the lazily built helper to auto-show the placement. onReward sets the flag, and the close event
 * passes the flag to the callback and then clears it. A disabled switch, or a load failure with
 * successWhenLoadFail set, reports true as if the reward had been earned.
 */
package com.welsalia.common.topon

import androidx.core.app.ComponentActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.reward.SimpleATRewardVideoAutoEventListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

class AhzyRewardAdHelper(
    private val mActivity: ComponentActivity,
    private val mAdPlacementId: String,
    //ad info
    private val mAdSwitcher: String? = null,
    private val mStartLoadingAction: (() -> Unit)? = null,
    private val mFinishLoadingAction: (() -> Unit)? = null
) {

    private var mSuccessAction: ((rewarded: Boolean) -> Unit)? = null
    /**
     * Reset at each show so a reward from an earlier ad does not carry into the next close
     * callback.
     */
    private var mRewarded: Boolean = false

    private val mRewardAdHelper by lazy {
        RewardAdHelper2(mActivity, object : SimpleATRewardVideoAutoEventListener() {
            override fun onReward(adInfo: ATAdInfo?) {
                super.onReward(adInfo)
                mRewarded = true
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                super.onRewardedVideoAdClosed(adInfo)
                mSuccessAction?.invoke(mRewarded)
                mSuccessAction = null
            }
        })
    }

    fun show(
        successAction: ((rewarded: Boolean) -> Unit),
        //加载失败之后，是否执行successAction，默认不执行，执行failAction
        successWhenLoadFail: Boolean = false,
        failAction: (() -> Unit)? = null
    ) {
        mRewarded = false
        mSuccessAction = successAction

        //判断该广告是否开启
        if (mAdSwitcher == null || AdOptionUtil.adIsShow(mAdSwitcher)) {
            mStartLoadingAction?.invoke()
            mRewardAdHelper.autoShow(
                mAdPlacementId,
                object : ATRewardVideoAutoLoadListener {
                    override fun onRewardVideoAutoLoaded(placementId: String?) {
                        // Unlike the interstitial wrapper, the finish hook fires when loading
                        // completes rather than when the ad is displayed.
                        mFinishLoadingAction?.invoke()
                    }

                    // With neither successWhenLoadFail nor failAction given, the failure is
                    // ignored and the callback stays pending.
                    override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
                        if (successWhenLoadFail) {
                            mFinishLoadingAction?.invoke()
                            mSuccessAction?.invoke(true)
                            mSuccessAction = null
                            mRewardAdHelper.removeAutoShow(mAdPlacementId)
                        } else if (failAction != null) {
                            mFinishLoadingAction?.invoke()
                            failAction.invoke()
                            mSuccessAction = null
                            mRewardAdHelper.removeAutoShow(mAdPlacementId)
                        }
                    }
                }
            )
        } else {
            mSuccessAction?.invoke(true)
            mSuccessAction = null
        }
    }

}
