/*
 * Tests Home's device panel with renderers from shisy.dlna.renderers and the app offline, so
 * connecting passes no gates. It covers search, connect, saved history, disconnect, and mirroring
 * through capture consent and RecordingService. setUp seeds device_history with an offline Old TV
 * and clears CastHelper.oConnectDeviceInfo. Each test then builds MainActivity and finds its
 * single HomeFragment. Losing the TV is simulated by setting oConnectDeviceInfo to null.
 */
package com.belnevel.shisy.module.main.home

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pedro.rtspserver.RecordingService
import com.welsalia.base.util.FragmentHostActivity
import com.belnevel.shisy.R
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment
import com.belnevel.shisy.module.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home's device panel with two renderers on the network (the app offline for the backend: no gates). */
@RunWith(RobolectricTestRunner::class)
class HomeCastTest {

    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("base_sp", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        System.setProperty("shisy.dlna.renderers", "Living TV,Bedroom TV")
        CastHelper.init()
        CastHelper.oConnectDeviceInfo.set(null)
        // commit writes the seed synchronously, before Home reads the history.
        prefs.edit().putString("device_history", """[{"name":"Old TV","deviceIdentity":"gone"}]""").commit()
    }

    @After
    fun tearDown() {
        System.clearProperty("shisy.dlna.renderers")
        CastHelper.oConnectDeviceInfo.set(null)
    }

    private fun home(): HomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Runs only the tasks due now, without moving the clock the way idleFor does.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(root: View, text: String): List<View> = when {
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** A device row (layout_device_info) is the parent of its name. */
    private fun row(home: HomeFragment, name: String) = texts(home.requireView(), name).first().parent as View

    private fun search(home: HomeFragment) {
        // The search button fills the nearby list from the renderers CastHelper knows.
        home.requireView().findViewById<View>(R.id.btn_search).performClick()
        idle()
    }

    @Test
    fun searchListsRenderersNearbyAndRebuildsOfflineHistoryAsNameOnly() {
        val home = home()
        search(home)
        val vm = home.mViewModel
        assertEquals(listOf("Living TV", "Bedroom TV"), vm.oDeviceInfoNearBy.value!!.map { it.name })
        // History holds only the seeded Old TV, with no device because it matches no renderer.
        val history = vm.oDeviceInfoHistory.value!!.single()
        assertTrue(history.name == "Old TV" && history.device == null)
        // Bedroom TV appears once: it is nearby but not in history.
        assertEquals(1, texts(home.requireView(), "Bedroom TV").size)
    }

    @Test
    fun tappingARendererConnectsToastsAndSavesItInHistoryOnce() {
        val home = home()
        search(home)
        // The second tap hits the device that is already connected; history must still gain only
        // one entry.
        repeat(2) {
            row(home, "Living TV").performClick()
            idle()
        }
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertEquals("Living TV", CastHelper.oConnectDeviceInfo.get()!!.name)
        val saved = prefs.getString("device_history", null)!!
        // Old TV stays first, so new entries are added after the seeded one.
        assertTrue(saved.startsWith("""[{"name":"Old TV""""))
        assertEquals(1, Regex("Living TV").findAll(saved).count())
    }

    @Test
    fun offlineDisconnectsTheDevice() {
        val home = home()
        search(home)
        row(home, "Bedroom TV").performClick()
        idle()
        assertEquals("Bedroom TV", CastHelper.oConnectDeviceInfo.get()!!.name)
        // Taps the disconnect button, found by its label, which must clear the shared connection.
        texts(home.requireView(), "断开连接").single().performClick()
        idle()
        assertNull(CastHelper.oConnectDeviceInfo.get())
    }

    /** Mirroring: capture consent -> RecordingService (bound as Android would) -> stream cast -> launcher; losing the TV ends it, and Home mirrors again. */
    private fun mirror(home: HomeFragment) {
        val app = RuntimeEnvironment.getApplication()
        // Creates the service through Robolectric and registers its binder, so bindService with
        // this intent connects to it as it would on a device.
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, RecordingService::class.java), ComponentName(app, RecordingService::class.java), service.onBind(null))
        search(home)
        row(home, "Living TV").performClick()
        idle()
        // With a device connected, the same button asks for capture consent for a result instead
        // of opening the device page.
        home.requireView().findViewById<View>(R.id.button).performClick()
        val main = home.requireActivity()
        val consent = shadowOf(main).nextStartedActivityForResult
        // Grants consent with an empty Intent; the 2 s of looper time lets the stream start and
        // the cast go out.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun mirrorCastsTheStreamGoesToLauncherAndEndsWhenTheDeviceIsLost() {
        val app = RuntimeEnvironment.getApplication()
        val home = home()
        mirror(home)
        // Both the view model's LiveData and HomeFragment's static isMirror flag must report
        // mirroring.
        assertTrue(home.mViewModel.oIsMirroring.value == true && HomeFragment.isMirror)
        // Starting the mirror sends the user to the home screen, an intent with CATEGORY_HOME.
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // Dropping the connection must end the mirror and open MirrorCloseFragment.
        CastHelper.oConnectDeviceInfo.set(null)
        idle()
        assertTrue(home.mViewModel.oIsMirroring.value == false && !HomeFragment.isMirror)
        assertEquals(MirrorCloseFragment::class.java.name, shadowOf(app).nextStartedActivity.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        // The mirroring label must be gone from Home.
        assertTrue(texts(home.requireView(), "投屏中...").isEmpty())
        mirror(home)
        assertTrue(home.mViewModel.oIsMirroring.value == true)
        // One cast of type 2 with an rtsp URL per mirror session, so two in total.
        assertEquals(2, ShadowLog.getLogsForTag("DLNAPlayer").count { it.msg.startsWith("cast type 2 rtsp://") })
        // The first session's service connection was unbound when it ended; the second one is
        // still bound.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    /** After a configuration change only the new Home hears the device drop while mirroring. */
    @Test
    fun aRecreatedHomeEndsTheMirrorWhenTheDeviceIsLost() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Recreating the activity stands for a configuration change, which replaces Home with a
        // new instance.
        main.recreate()
        idle()
        // After recreation only the new HomeFragment is attached, and it runs the mirror.
        val home = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        mirror(home)
        CastHelper.oConnectDeviceInfo.set(null)
        idle()
        assertTrue(home.mViewModel.oIsMirroring.value == false)
    }

    /** While mirroring, a media entry asks to end the mirror first (confirm dialog); confirming stops it and opens MirrorCloseFragment. */
    @Test
    fun endingTheMirrorAsksToConfirmThenStopsAndOpensMirrorClose() {
        val app = RuntimeEnvironment.getApplication()
        val home = home()
        mirror(home)
        // Drains the intents started so far, such as the launcher, so the next one read comes from
        // ending the mirror.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // imageView11 is a media entry; while mirroring it shows a confirm dialog instead of
        // opening straight away.
        home.requireView().findViewById<View>(R.id.imageView11).performClick()
        idle()
        // Until the dialog is confirmed, mirroring goes on.
        assertTrue(home.mViewModel.oIsMirroring.value == true)
        // Taps the latest dialog's button, found by its label, to confirm ending the mirror.
        texts(ShadowDialog.getLatestDialog().window!!.decorView, "结束镜像").single().performClick()
        idle()
        assertTrue(home.mViewModel.oIsMirroring.value == false && !HomeFragment.isMirror)
        assertEquals(MirrorCloseFragment::class.java.name, shadowOf(app).nextStartedActivity.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
    }
}
