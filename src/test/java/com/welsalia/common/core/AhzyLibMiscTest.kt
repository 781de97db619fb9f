/*
 * Covers AhzyLib and AdOptionUtil behaviour outside accounts: install reporting and track-id
 * matching after the policy is agreed, backend ad switches versus an auditor, the background
 * splash pause timer, and counting an app-store comment by how long the user stayed away.
 * Time-driven checks advance the paused main looper's clock instead of sleeping. Backend-driven
 * checks use the same looper-draining waitUntil poll as the other core tests. tearDown clears the
 * channel property and shuts Backend so that state does not carry into the next test.
 */
package com.welsalia.common.core

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.backend.Backend
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.util.AdOptionUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class AhzyLibMiscTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty("ahzy.channel")
        Backend.shutdown()
    }

    private fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun agreedFirstStartReportsInstallAndKeepsMatchedTrackId() {
        // The channel is set before agreeing. The test expects the default track id until
        // agreement, and afterwards the matched id 20240001 plus an INSTALL event as the first
        // advertising record.
        System.setProperty("ahzy.channel", "vivo")
        assertTrue(AdOptionUtil.userIsDefaultTrackId())
        AhzySpHelper.setAgreement(app)
        waitUntil("track id match") { !AdOptionUtil.userIsDefaultTrackId() }
        assertEquals(20240001L, AdOptionUtil.getUserTrackId())
        assertEquals("INSTALL", Backend.storeAdvertising.first()["eventType"])
    }

    @Test
    fun backendSwitchesShowAdsButNotToAnAuditor() {
        // The switches come from backend options that load asynchronously, so the test waits until
        // the app reads as online. An unknown switch name reads as off, and marking the user as an
        // auditor turns off both the switch and the online flag.
        waitUntil("options") { AdOptionUtil.appIsOnline() }
        assertTrue(AdOptionUtil.adIsShow("splash_ad"))
        assertFalse(AdOptionUtil.adIsShow("no_such_switch"))
        AdOptionUtil.setUserIsAuditor("privacyPolicy")
        assertFalse(AdOptionUtil.adIsShow("splash_ad") || AdOptionUtil.appIsOnline())
    }

    @Test
    fun permissionDialogPausesBackgroundSplashForAWhile() {
        AhzyLib.pauseBgSplashAd()
        // idleFor advances the looper clock, so the pause holds at 9 seconds and has ended by 11,
        // putting its length between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(AhzyLib.isBgSplashAdPaused)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(AhzyLib.isBgSplashAdPaused)
    }

    @Test
    fun storeCommentCountsOnlyALongEnoughStayAfterReturning() {
        // The market intent is registered as resolvable so gotoAppStoreComment has an activity to
        // start; the started intent is then compared by its data URI only.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.store"; name = "Store" }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val answers = mutableListOf<Pair<Boolean, String?>>()
        // Each round leaves the activity and returns without advancing the clock. With 60 seconds
        // required, the stay is too short and the answer is false with "未好评". With 0, the answer
        // is true with null. Checking size < 2 after stop shows that no round answers before the
        // page comes back.
        for (seconds in listOf(60, 0)) {
            AhzyLib.gotoAppStoreComment(controller.get(), seconds) { ok, msg -> answers += ok to msg }
            assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
            controller.pause().stop()
            assertTrue(answers.size < 2)
            controller.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(false to "未好评", true to null), answers)
    }
}
