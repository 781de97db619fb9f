/*
 * Tests the permission helpers on a FragmentActivity. The cases are: an already granted
 * permission, the description dialog shown during the system prompt, an ordinary denial, a denial
 * without rationale handled as permanent (settings page or interception by callback), and a
 * partial grant. Robolectric records each permission request. answer replays the user's reply into
 * onRequestPermissionsResult, and the callbacks append to events so order and count can be
 * asserted.
 */
package com.welsalia.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.rainy.dialog.CommonDialog
import com.welsalia.permission.AhzyPermissionKtx.requestPermissionWithDescription
import com.welsalia.permission.AhzyPermissionKtx.requestPermissionsWithDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AhzyPermissionKtxTest {
    private val camera = Manifest.permission.CAMERA
    private val mic = Manifest.permission.RECORD_AUDIO
    private lateinit var activity: FragmentActivity
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Asks for the camera with a description and a fail message. The optional doNotAskAgain
     * callback is handed on for the permanent-denial case.
     */
    private fun request(doNotAskAgain: (() -> Boolean)? = null) {
        activity.requestPermissionWithDescription(camera, "拍照需要相机权限", "未授权", { events += "fail" }, doNotAskAgain) {
            events += "success"
        }
        idle()
    }

    private fun descriptionShown() =
        activity.supportFragmentManager.fragments.any { it is CommonDialog && it.dialog?.isShowing == true }

    /** The user answers the system prompt: [granted] permissions allowed, the rest refused. */
    private fun answer(vararg granted: String) {
        // The permissions are granted in the shadow app as well, so later self-checks agree with
        // the results. Any requested permission not listed is reported as denied.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*granted)
        val results = request.requestedPermissions.map {
            if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        idle()
    }

    /**
     * Drains started activities until one opens the app details settings; returns null if none was
     * started.
     */
    private fun settingsOpened() = generateSequence { shadowOf(activity).nextStartedActivity }
        .firstOrNull { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }

    @Test
    fun alreadyGrantedRunsAtOnceWithoutDescription() {
        shadowOf(activity.application).grantPermissions(camera)
        request()
        assertFalse(descriptionShown())
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(listOf("success"), events)
    }

    @Test
    fun descriptionShownWhileAskingThenGranted() {
        request()
        assertTrue(descriptionShown())
        assertEquals(listOf(camera), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        answer(camera)
        assertFalse(descriptionShown())
        assertEquals(listOf("success"), events)
    }

    @Test
    fun deniedCallsFailAndShowsFailMessage() {
        // With rationale showing, Android treats the denial as an ordinary refusal rather than
        // "don't ask again", so the fail path is taken.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera, true)
        request()
        answer()
        assertEquals(listOf("fail"), events)
        assertEquals("未授权", ShadowToast.getTextOfLatestToast())
        assertNull(settingsOpened())
    }

    @Test
    fun permanentlyDeniedOpensAppSettings() {
        request()
        answer()
        // Without rationale the denial counts as permanent: no fail callback runs, a toast is
        // shown and the settings page opens for this package's URI.
        assertEquals(emptyList<String>(), events)
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast())
        assertEquals("package:" + activity.packageName, settingsOpened()?.dataString)
    }

    @Test
    fun permanentlyDeniedInterceptedByCallback() {
        // A doNotAskAgain callback returning true takes over the permanent denial, so neither a
        // toast nor the settings page follows.
        request { events += "intercepted"; true }
        answer()
        assertEquals(listOf("intercepted"), events)
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(settingsOpened())
    }

    @Test
    fun partlyGrantedCountsAsFailure() {
        // Both permissions show rationale, so refusing the microphone is an ordinary denial, and
        // granting only the camera must still end in the fail path.
        listOf(camera, mic).forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        activity.requestPermissionsWithDescription(listOf(camera, mic), "拍摄需要相机和录音", "未全部授权", { events += "fail" }) {
            events += "success"
        }
        idle()
        answer(camera)
        assertFalse("success" in events)
        assertTrue("fail" in events)
        assertEquals("未全部授权", ShadowToast.getTextOfLatestToast())
    }
}
