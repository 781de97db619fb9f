package com.welsalia.topon

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.welsalia.common.R
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.interstitial.SimpleATInterstitialAutoEventListener
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.reward.SimpleATRewardVideoAutoEventListener
import com.welsalia.topon.module.splash.SimpleATSplashAdListener
import com.welsalia.topon.module.splash.SplashAdHelper
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopOnAdsTest {

    private val events = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        // TopOnLib.globalCallBack is a shared property set by interstitial(). Without this reset,
        // the callback from one test would keep recording into a list from an earlier test.
        TopOnLib.globalCallBack = null
    }

    private fun interstitial(activity: FragmentActivity): InterstitialAdHelper2 {
        TopOnLib.globalCallBack = object : TopOnGlobalCallBack {
            override fun adShow(type: TopOnGlobalCallBack.AdType, info: ATAdInfo?) { events += "global show $type" }
            override fun adClose(type: TopOnGlobalCallBack.AdType, info: ATAdInfo?) { events += "global close $type" }
        }
        return InterstitialAdHelper2(activity, object : SimpleATInterstitialAutoEventListener() {
            override fun onInterstitialAdShow(adInfo: ATAdInfo?) { events += "show" }
            override fun onInterstitialAdClose(adInfo: ATAdInfo?) { events += "close" }
        })
    }

    @Test
    fun interstitialShowsOnceLoadedThenAgainFromCache() {
        val helper = interstitial(activity())
        // The test fixes this order: the helper's own listener sees each event before the global
        // callback, and show comes before close because the stub posts them as two separate tasks
        // in that order.
        val once = listOf("show", "global show INTERSTITIAL", "close", "global close INTERSTITIAL")

        helper.autoShow("inter-a")
        idle()
        assertEquals(once, events)

        events.clear()
        // After the first close, the stub reloads the placement while it is still added. This
        // second call must therefore find a ready ad and give the same four events.
        helper.autoShow("inter-a")
        idle()
        assertEquals(once, events)
    }

    /** A second placement that is not cached yet shows its own ad once it loads, for both auto helpers. */
    @Test
    fun autoShowOfASecondPlacementShowsThatPlacement() {
        val activity = activity()
        val interstitial = InterstitialAdHelper2(activity, object : SimpleATInterstitialAutoEventListener() {
            override fun onInterstitialAdShow(adInfo: ATAdInfo?) { events += "$adInfo" }
        })
        val reward = RewardAdHelper2(activity, object : SimpleATRewardVideoAutoEventListener() {
            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) { events += "$adInfo" }
        })
        interstitial.autoShow("inter-c")
        reward.autoShow("reward-c")
        idle()
        // Clearing here drops the events of the first two placements, so only calls caused by
        // inter-d and reward-d remain.
        events.clear()
        interstitial.autoShow("inter-d")
        reward.autoShow("reward-d")
        idle()
        // The stub's ATAdInfo.toString carries placementId=<id>, so the regex takes the id from
        // each recorded string. Sorting removes any dependence on which helper's posted task runs
        // first.
        assertEquals(listOf("inter-d", "reward-d"), events.map { Regex("placementId=([^,]+)").find(it)!!.groupValues[1] }.sorted())
    }

    @Test
    fun removeAutoShowStopsThePendingShow() {
        val helper = interstitial(activity())
        helper.autoShow("inter-b")
        // Removing the placement before idle() means the stub's posted load finds it no longer
        // auto-loaded and drops it, so no show may follow.
        helper.removeAutoShow("inter-b")
        idle()
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun rewardIsReportedBeforeClose() {
        RewardAdHelper2(activity(), object : SimpleATRewardVideoAutoEventListener() {
            override fun onReward(adInfo: ATAdInfo?) { events += "reward" }
            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) { events += "close" }
        }).autoShow("reward-a")
        idle()
        // The stub reports the reward and the close in separate posted tasks, reward first. The
        // test pins that order as seen through the helper's listener.
        assertEquals(listOf("reward", "close"), events)
    }

    /**
     * Test page for splash-a that records how many children splashAdContainer has when the show is
     * reported, and how many times a close is reported.
     */
    class SplashPage : TopOnSplashAdActivity() {
        override val placementId = "splash-a"
        var childrenOnShow = -1
        var closed = 0
        override fun onSplashShow(adInfo: ATAdInfo?) {
            childrenOnShow = findViewById<ViewGroup>(R.id.splashAdContainer).childCount
        }
        override fun onSplashClosed() { closed++ }
    }

    @Test
    fun splashShowsInItsContainerAndReportsDismiss() {
        val page = Robolectric.buildActivity(SplashPage::class.java).setup().get()
        idle()
        // The stub adds its placeholder to the container before posting onAdShow, so a count of 1
        // shows that the ad was placed in splashAdContainer.
        assertEquals(1, page.childrenOnShow)
        assertEquals(0, page.closed)

        // Advancing five seconds reaches the stub's delayed dismiss at DURATION_MS. After it, one
        // close is expected and the container must be empty again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, page.closed)
        assertEquals(0, page.findViewById<ViewGroup>(R.id.splashAdContainer).childCount)
    }

    /** The preload of the next splash ad that finishes while the page is paused is not reported as a dismiss. */
    @Test
    fun splashPreloadFinishingWhilePausedReportsNoDismiss() {
        // The controller is kept, rather than only its activity, so the page can be paused later.
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var dismissed = 0
        SplashAdHelper(page.get(), "", "splash-b", listener = object : SimpleATSplashAdListener() {
            override fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) { dismissed++ }
        }).show(FrameLayout(page.get()), needLoadNext = true)
        // runOneTask runs only the first queued task; everything still queued runs in idle() after
        // pause(). None of it may be reported as a dismiss.
        shadowOf(Looper.getMainLooper()).runOneTask()
        page.pause()
        idle()
        assertEquals(0, dismissed)
    }
}
