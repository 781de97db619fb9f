/*
 * Base reward-video listener whose callbacks all have empty bodies, so a subclass overrides only
 * the events it handles, such as onReward.
 */
package com.welsalia.topon.module.reward

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

open class SimpleATRewardVideoAutoEventListener : ATRewardVideoAutoEventListener() {
    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {}
    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {}
    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {}
    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {}
    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {}
    override fun onReward(adInfo: ATAdInfo?) {}
}
