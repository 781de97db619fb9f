/*
 * Drives the home screen in Robolectric to check two banners. The first is the storage prompt,
 * which asks for permission when tapped and is hidden once the grant is stored in preferences. The
 * second is the offline tip, whose visibility follows the shadowed ConnectivityManager's active
 * network. Both tests build MainActivity through Media and read views from the home fragment's
 * binding. The tip test switches the active network info between null and a connected Wi-Fi entry
 * and advances the main looper's clock so the fragment can react.
 */
package com.belnevel.shisy.module.main.home.media

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.belnevel.shisy.module.main.home.media.Media.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** Home's storage prompt and Wi-Fi tip. */
@RunWith(RobolectricTestRunner::class)
class HomePromptTest {
    /**
     * A getter, so each use reads the shadow of the current application's ConnectivityManager
     * again.
     */
    private val network get() = shadowOf(Media.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    @Test
    fun storagePromptAsksAndHidesOnceGranted() {
        val main = Media.main()
        val home = Media.home(main)
        val prompt = home.mViewBinding.tvPromiss
        // The prompt text sits two levels inside the container whose visibility changes, so the
        // check reads parent.parent.
        assertEquals(View.VISIBLE, (prompt.parent.parent as View).visibility)
        prompt.performClick()
        idle()
        Media.answer(home.requireActivity(), grant = true)
        assertTrue(Media.prefs.getBoolean("sp_permission", false))
        // The hidden state is only asserted after a pause/resume cycle, so this check relies on
        // the fragment reading the permission again when it resumes.
        main.pause().resume()
        idle()
        assertEquals(View.GONE, (prompt.parent.parent as View).visibility)
    }

    @Test
    fun wifiTipShowsWhileOfflineUntilOnlineOrHiddenAndOpensWifiSettings() {
        // Null active network info makes the device look offline before the home fragment is
        // created.
        network.setActiveNetworkInfo(null)
        val home = Media.home()
        val tip = home.mViewBinding.QMUIRoundLinearLayout
        assertEquals(View.VISIBLE, tip.visibility)
        tip.getChildAt(0).performClick()
        idle()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(Media.app).nextStartedActivity.action)
        // Three seconds of looper time pass while still offline, and the tip must still be
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, tip.visibility)
        // Connecting Wi-Fi and advancing one more second must hide the tip; the expected state is
        // INVISIBLE, not GONE.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.INVISIBLE, tip.visibility)

        network.setActiveNetworkInfo(null)
        // A fresh home while offline again, to check that the tip's second child dismisses it even
        // without a network.
        val again = Media.home().mViewBinding.QMUIRoundLinearLayout
        again.getChildAt(1).performClick()
        idle()
        assertEquals(View.INVISIBLE, again.visibility)
    }
}
