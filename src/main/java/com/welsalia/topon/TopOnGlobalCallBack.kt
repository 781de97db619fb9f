/*
 * Declares an app-wide listener for ad events, each tagged with its AdType. Every method has an
 * empty default body, so an implementer overrides only what it needs. adReward carries no type.
 */
package com.welsalia.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * Hears every ad event of the helpers, e.g. for statistics.
 */
interface TopOnGlobalCallBack {

    enum class AdType { INTERSTITIAL, SPLASH, REWARD }

    fun adLoad(type: AdType, info: ATAdInfo?) {}
    fun adError(type: AdType, err: AdError?) {}
    fun adClick(type: AdType, info: ATAdInfo?) {}
    fun adShow(type: AdType, info: ATAdInfo?) {}
    fun adClose(type: AdType, info: ATAdInfo?) {}
    fun adVideoStart(type: AdType, info: ATAdInfo?) {}
    fun adVideoEnd(type: AdType, info: ATAdInfo?, completed: Boolean) {}
    fun adReward(info: ATAdInfo?) {}
}
