/*
 * Tests the device page, DeviceFragment inside FragmentHostActivity, against DLNA renderers named
 * by the shisy.dlna.renderers property. The property is set before CastHelper.init. Pages are
 * opened as the app opens them, from Home's mirror button for a result or through
 * DeviceFragment.start, and each started intent is built into a page by hand. The connection is
 * kept in CastHelper.oConnectDeviceInfo, which every test resets before and after. Only the online
 * test starts Backend; the others run with the app offline, where connecting passes no gates.
 */
package com.belnevel.shisy.module.main.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welsalia.backend.Backend
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdOptionUtil
import com.belnevel.shisy.R
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.mine.login.LoginActivity
import com.belnevel.shisy.module.vip.VipFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The device page with two renderers on the network, opened as Home and the media pages open it. */
@RunWith(RobolectricTestRunner::class)
class DeviceCastTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Set before CastHelper.init, which runs next, so Living TV and Bedroom TV are on the
        // network when it starts.
        System.setProperty("shisy.dlna.renderers", "Living TV,Bedroom TV")
        CastHelper.init()
        // Clears any connection left over, since CastHelper's state outlives a single test.
        CastHelper.oConnectDeviceInfo.set(null)
    }

    @After
    fun tearDown() {
        System.clearProperty("shisy.dlna.renderers")
        System.clearProperty("shisy.wechat.openid")
        CastHelper.oConnectDeviceInfo.set(null)
        // Stops the backend that the online test starts.
        Backend.shutdown()
    }

    /**
     * Advances the looper clock by 1 s, running tasks that fall due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Up to 500 rounds, that is 500 s of looper time and at least 5 s of real time, for conditions
     * that backend threads bring about.
     */
    private fun waitUntil(cond: () -> Boolean) {
        repeat(500) { idle(); if (cond()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Shows the started page in its host, as Android would. */
    private fun page(intent: Intent): DeviceFragment {
        // Building the host with the started intent makes FragmentHostActivity create the
        // requested fragment; single fails unless there is exactly one DeviceFragment.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        idle()
        return host.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
    }

    /** Home's mirror button with no device opens the device page for a result. */
    private fun fromHome(main: MainActivity): Pair<Intent, DeviceFragment> {
        // With no connected device, Home's button starts the device page for a result. The request
        // is returned so the test can answer it later.
        main.findViewById<View>(R.id.button).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        return request to page(request)
    }

    /**
     * Depth-first search for TextViews whose text is exactly equal, returned in layout order.
     */
    private fun texts(root: View, text: String): List<View> = when {
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Taps the renderer's row in the nearby list (the last list of the page). */
    private fun tap(page: DeviceFragment, name: String) {
        (texts(page.requireView(), name).last().parent as View).performClick()
        idle()
    }

    @Test
    fun searchListsRenderersAndRebuildsHistoryWithOfflineOnesNameOnly() {
        var live: List<DeviceInfo> = emptyList()
        // After idle, the callback has filled live with the renderers now on the network.
        CastHelper.searchDevice { live = it }
        idle()
        // Bedroom TV's live UDN string, so the saved history can point at a device that is online.
        val bedroom = live.single { it.name == "Bedroom TV" }.device.identity.udn.identifierString
        // Written before the page opens: Old TV with identity "gone" matches no renderer, while
        // Bedroom TV matches by UDN. commit writes synchronously.
        app.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit().putString(DeviceViewModel.SP_DEVICE_HISTORY,
            """[{"name":"Old TV","deviceIdentity":"gone"},{"name":"Bedroom TV","deviceIdentity":"$bedroom"}]""").commit()
        val vm = fromHome(main()).second.mViewModel
        // Nearby devices appear in the order the property lists them.
        assertEquals(listOf("Living TV", "Bedroom TV"), vm.oDeviceInfoNearBy.value!!.map { it.name })
        val history = vm.oDeviceInfoHistory.value!!
        assertEquals(listOf("Old TV", "Bedroom TV"), history.map { it.name })
        // Old TV stays in history by name with a null device; Bedroom TV is matched to its live
        // device.
        assertTrue(history[0].device == null && history[1].device != null)
    }

    /** Offline app: connects at once, saves history, returns RESULT_OK; Home then asks for capture consent. */
    @Test
    fun connectingReturnsOkToHomeWhichThenAsksForCaptureConsent() {
        val main = main()
        val (request, page) = fromHome(main)
        tap(page, "Living TV")
        // The exact toast text shown after a successful connect.
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertEquals("Living TV", page.mViewModel.oDeviceInfoHistory.value!!.single().name)
        // The literal key here must stay equal to DeviceViewModel.SP_DEVICE_HISTORY.
        assertTrue(app.getSharedPreferences("base_sp", Context.MODE_PRIVATE).getString("device_history", null)!!.contains("Living TV"))
        val host = page.requireActivity()
        // Opened for a result, the page finishes itself with RESULT_OK after connecting.
        assertTrue(host.isFinishing && shadowOf(host).resultCode == Activity.RESULT_OK)
        // Robolectric does not deliver the result on its own, so it is passed to Home by hand.
        // Home must then start the screen capture consent for a result.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        val consent = (main.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()
        // filterEquals compares action, data, type, component and categories, but not extras.
        assertTrue(consent.filterEquals(shadowOf(main).nextStartedActivityForResult.intent))
    }

    @Test
    fun tappingAnotherRendererDisconnectsTheCurrentOneFirst() {
        app.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit()
            .putString(DeviceViewModel.SP_DEVICE_HISTORY, """[{"name":"Old TV","deviceIdentity":"gone"}]""").commit()
        val main = main()
        // Opened through DeviceFragment.start instead of for a result, so the page must stay open
        // after a connect.
        DeviceFragment.start(main)
        val page = page(shadowOf(main).nextStartedActivity)
        tap(page, "Living TV")
        // Clears the logs so only the second tap's DLNAPlayer lines are checked: disconnect the
        // current device, then connect the new one.
        ShadowLog.clear()
        tap(page, "Bedroom TV")
        assertEquals(listOf("disconnect Living TV", "connect Bedroom TV: ok"), ShadowLog.getLogsForTag("DLNAPlayer").map { it.msg })
        assertEquals("Bedroom TV", CastHelper.oConnectDeviceInfo.get()!!.name)
        assertTrue(!page.requireActivity().isFinishing)
        // Old TV has no live device, so tapping it leaves the connection as it is and adds no log
        // line; the count stays at 2.
        tap(page, "Old TV")
        assertEquals("Bedroom TV", CastHelper.oConnectDeviceInfo.get()!!.name)
        assertEquals(2, ShadowLog.getLogsForTag("DLNAPlayer").size)
    }

    /** Online app: after the interstitial a logged-out user gets the login page, then (logged in, not VIP) the VIP page; unpaid, nothing connects. */
    @Test
    fun onlineConnectWaitsBehindInterstitialLoginAndVipGates() {
        Backend.start()
        // Waits until the app sees itself as online, which happens once the backend's answer
        // arrives.
        waitUntil { AdOptionUtil.appIsOnline() }
        val page = fromHome(main()).second
        val host = page.requireActivity()
        // With the app online and no user logged in, the tap must lead, after the interstitial, to
        // LoginActivity for a result.
        tap(page, "Living TV")
        val login = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Set before weChatLogin so this login gets the given openid; tearDown clears it.
        System.setProperty("shisy.wechat.openid", "device-page-user")
        // Logs in directly instead of through LoginActivity's screen; the callback is ignored and
        // login state is polled instead.
        AhzyLib.weChatLogin(host) { _, _, _, _ -> }
        waitUntil { AhzyLib.userIsLogin(app) }
        // Answers the login request with OK; a logged-in user who is not VIP must then be sent to
        // the VIP page.
        shadowOf(host).receiveResult(login, Activity.RESULT_OK, null)
        idle()
        val vip = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(VipFragment::class.java.name, vip.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        // A cancelled VIP page leaves nothing connected and the device page still open.
        shadowOf(host).receiveResult(vip, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(CastHelper.oConnectDeviceInfo.get())
        assertTrue(!host.isFinishing)
    }
}
