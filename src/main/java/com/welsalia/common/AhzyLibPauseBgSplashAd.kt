/*
 * Waits the given milliseconds without blocking, then resumes background splash ads.
 */
package com.welsalia.common

import kotlinx.coroutines.delay

internal suspend fun pauseBgSplashAd(timeMillis: Long) {
    delay(timeMillis)
    AhzyLib.resumeBgSplashAd()
}
