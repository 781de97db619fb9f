/*
 * Robolectric tests of the three ad helpers against ad options kept in shared preferences. Each
 * test writes the options, re-runs AdOptionUtil.init, then checks one of three outcomes: the
 * helper's callback runs at once, it runs only after the main looper is drained, or the native
 * view ends up GONE for a stored user whose mStatus is true.
 */
package com.welsalia.topon

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.anythink.nativead.api.ATNativeAdView
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.User
import com.welsalia.common.topon.AhzyInterstitialAdHelper
import com.welsalia.common.topon.AhzyNativeAdHelper
import com.welsalia.common.topon.AhzyRewardAdHelper
import com.welsalia.common.util.AdOptionUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AhzyAdHelpersTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clears ahzy_ad_option first, so switches from an earlier call do not carry over. Each named
     * switch is stored as switch_<name> = true, and AdOptionUtil.init runs only after commit, so
     * the values are already written when it is called.
     */
    private fun adOptions(online: Boolean, vararg switchesOn: String) {
        val editor = app.getSharedPreferences("ahzy_ad_option", Context.MODE_PRIVATE).edit().clear()
            .putBoolean("online", online)
        switchesOn.forEach { editor.putBoolean("switch_$it", true) }
        editor.commit()
        AdOptionUtil.init(app)
    }

    @Test
    fun interstitialSucceedsAtOnceWhenSwitchedOffAndOnCloseWhenOn() {
        adOptions(true)
        var done = 0
        // With online true but no inter_ad switch, the test expects the callback to run
        // synchronously, before any looper turn.
        AhzyInterstitialAdHelper(activity, "ahzy-inter", "inter_ad").show({ done++ })
        assertEquals(1, done)

        adOptions(true, "inter_ad")
        AhzyInterstitialAdHelper(activity, "ahzy-inter", "inter_ad").show({ done++ })
        assertEquals(1, done)
        idle()
        assertEquals(2, done)
    }

    @Test
    fun rewardSucceedsAtOnceWhenSwitchedOffAndRewardedOnCloseWhenOn() {
        adOptions(true)
        val results = mutableListOf<Boolean>()
        AhzyRewardAdHelper(activity, "ahzy-reward", "reward_ad").show({ results += it })
        assertEquals(listOf(true), results)

        adOptions(true, "reward_ad")
        AhzyRewardAdHelper(activity, "ahzy-reward", "reward_ad").show({ results += it })
        assertEquals(listOf(true), results)
        // results stays [true] until idle() runs the posted load and play; the helper must then
        // add true for the rewarded close.
        idle()
        assertEquals(listOf(true, true), results)
    }

    @Test
    fun nativeAdViewIsHiddenForVipUser() {
        adOptions(true, "native_ad")
        // AhzySpHelper stores this user with mStatus true. The test expects showWithATNativeAdView
        // to set the view to GONE with no looper turn in between.
        AhzySpHelper.setUser(app, User(id = 1, mStatus = true))
        val view = ATNativeAdView(activity)
        AhzyNativeAdHelper(activity, "ahzy-native", "native_ad").showWithATNativeAdView(view)
        assertEquals(View.GONE, view.visibility)
    }
}
