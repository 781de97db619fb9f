/*
 * Robolectric tests of the start flow against Backend. They cover agreeing to PrivacyPolicyDialog,
 * the welcome page handing off to WelcomeVipFragment in FragmentHostActivity, MainActivity's tabs
 * and a hot launch after backgrounding. They also cover the xiaomi channel and disagreeing.
 * Robolectric only records started intents, so nextStarted pulls each one from the shadow
 * application and the test builds the page itself. The channel is chosen through the ahzy.channel
 * system property, which tearDown clears together with the backend.
 */
package com.belnevel.shisy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TabHost
import android.widget.TextView
import com.welsalia.backend.Backend
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.module.policy.PrivacyPolicyDialog
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.splash.welcome.WelcomeActivity
import com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTabHost
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        // Started before any activity, so the welcome page's network calls have something to
        // answer them.
        Backend.start()
    }

    @After
    fun tearDown() {
        // Keeps one test's channel from leaking into the next test run in the same process.
        System.clearProperty("ahzy.channel")
        Backend.shutdown()
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Waits (clock and real time, the backend answers on its own threads) for the next page to be started. */
    private fun nextStarted(): Intent {
        // Up to 120 rounds, that is 60 s of looper time and at least 2.4 s of real time, before
        // failing with "no page started".
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no page started")
    }

    /** Cold start as Android does it: the launcher, then the privacy dialog agreed. */
    private fun launch(): ActivityController<WelcomeActivity> {
        // No intent is given, so Robolectric supplies a default one. The privacy dialog must
        // already be showing after setup, which holds on a fresh install.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyPolicyDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        return welcome
    }

    /** Robolectric's TabHost keeps the tabs as specs (tags "0", "1", ...); their indicator views carry the texts. */
    private fun tabTexts(main: MainActivity): List<String> {
        val host = shadowOf(main.findViewById<TabHost>(R.id.tabhost))
        // Walks the tags 0, 1, 2, ... until getSpecByTag returns null, so the tabs must be tagged
        // with consecutive indexes from 0. For example, three tabs use tags 0 to 2 and the walk
        // stops at 3.
        return generateSequence(0) { it + 1 }.map { host.getSpecByTag(it.toString()) }.takeWhile { it != null }
            .map { Shadow.extract<ShadowTabHost.ShadowTabSpec>(it).indicatorAsView.findViewById<TextView>(R.id.tab_text).text.toString() }
            .toList()
    }

    private fun main(intent: Intent): ActivityController<MainActivity> {
        // Checks the target before building, so a wrong next page fails as a clear mismatch of
        // class names.
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // idle runs the tasks posted during setup, so fragments added after resume are present.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun firstLaunchAgreesThenSplashThenWelcomeVipThenHomeWithThreeTabsAndHotLaunchFromBackground() {
        val welcome = launch()
        val vipPage = nextStarted()
        // The VIP page runs inside FragmentHostActivity, so it is identified by the EXTRA_FRAGMENT
        // extra, not by the component.
        assertEquals(WelcomeVipFragment::class.java.name, vipPage.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        // The welcome page must have finished itself, with oProgress above 0 by the time it hands
        // off.
        assertTrue(welcome.get().isFinishing && welcome.get().oProgress.value!! > 0)
        // Tears the finished welcome page down as Android would once it has finished.
        welcome.pause().stop().destroy()
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, vipPage).setup()
        (host.get().supportFragmentManager.fragments.single() as WelcomeVipFragment).onToolbarBackPress()
        val main = main(nextStarted())
        host.pause().stop().destroy()
        val res = main.get().resources
        // Compared as resolved strings, in tab order: home, tv, mine.
        assertEquals(listOf(R.string.tab_home, R.string.tab_tv, R.string.tab_mine).map(res::getString), tabTexts(main.get()))
        assertTrue(main.get().supportFragmentManager.fragments.any { it is HomeFragment })
        // to the background and back: the splash shows again over the main screen
        main.pause().stop().restart().start()
        // Read directly, with no idling, so the hot launch must be requested during the lifecycle
        // calls themselves.
        val hot = app.nextStartedActivity
        assertTrue(hot.component?.className == WelcomeActivity::class.java.name && hot.getBooleanExtra("hot_launch", false))
    }

    /** Version 1 on xiaomi is an audit version for the backend: every switch is off, so no splash ad, no VIP page. */
    @Test
    fun xiaomiWithTvTabSwitchOffGoesStraightToHomeAndMineOnly() {
        // Set before launch, so the app sees the xiaomi channel from the start; tearDown clears
        // it.
        System.setProperty("ahzy.channel", "xiaomi")
        launch()
        // The first page started after agreeing must already be MainActivity, with no VIP page in
        // between.
        val main = main(nextStarted()).get()
        // The tv tab is absent, so only home and mine remain.
        assertEquals(listOf(R.string.tab_home, R.string.tab_mine).map(main.resources::getString), tabTexts(main))
    }

    @Test
    fun disagreeingClosesTheApp() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Taps tv_disagree instead of agreeing; the welcome page must finish without starting any
        // page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        assertTrue(welcome.isFinishing && app.nextStartedActivity == null)
    }
}
