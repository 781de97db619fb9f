package com.welsalia.topon.module.interstitial

import androidx.fragment.app.FragmentActivity
import com.welsalia.topon.module.common.PageStateProvider

/**
 * Interstitial helper of a page; the pages only create it.
 */
class InterstitialAdHelper(activity: FragmentActivity, pageStateProvider: PageStateProvider)
