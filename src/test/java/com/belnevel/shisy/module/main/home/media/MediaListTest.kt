/*
 * Checks the three media lists against the fixture's store. The video entry asks for storage, and
 * a denial shows a toast and an empty list. The home pager loads its lists without asking when
 * storage is already granted, and an empty kind shows the empty layout. Casting a row needs a
 * connected renderer and records a success in Room. setUp adds two videos and two songs for every
 * test. tearDown clears the renderer and the static HomeFragment.isMirror flag, which would
 * otherwise carry over into later tests.
 */
package com.belnevel.shisy.module.main.home.media

import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import com.belnevel.shisy.R
import com.belnevel.shisy.data.db.ScreenCastingDataBase
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.main.device.DeviceFragment
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.main.home.media.Media.idle
import com.belnevel.shisy.module.main.home.music.list.MusicListFragment
import com.belnevel.shisy.module.main.home.photo.list.PhotoListFragment
import com.belnevel.shisy.module.main.home.video.list.VideoListFragment
import com.rainy.dialog.CommonDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaListTest {
    private val video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

    @Before
    fun setUp() {
        // Installed before adding files, because add inserts through the content resolver.
        Media.installStore()
        listOf("beach.mp4", "party.mp4").forEach { Media.add(video, it) }
        listOf("song.mp3", "tune.mp3").forEach { Media.add(audio, it) }
    }

    @After
    fun tearDown() {
        Media.reset()
        HomeFragment.isMirror = false
    }

    private fun cast(list: Fragment, i: Int) = Media.row(list, i).findViewById<View>(R.id.cast).performClick()

    /**
     * Keeps only names ending in .mp3 or .mp4, dropping the duration and size texts.
     */
    private fun names(list: Fragment) = Media.shown(list).filter { it.matches(Regex(".*\\.mp[34]")) }

    @Test
    fun videoEntryAsksForStorageThenListsTheDevicesVideos() {
        Media.home().mViewBinding.textView9.performClick()
        val list = Media.openStarted<VideoListFragment>()
        // Before the grant, the list shows a CommonDialog among its child fragments and holds no
        // rows.
        assertTrue(list.childFragmentManager.fragments.any { it is CommonDialog && it.dialog?.isShowing == true })
        assertEquals(0, list.mAdapter.itemCount)
        Media.answer(list.requireActivity(), grant = true)
        Media.waitFor { list.mAdapter.itemCount == 2 }
        // Two rows of three texts each: 61 000 ms shows as 01:01 and 1024 bytes as 1.0KB.
        assertEquals(listOf("beach.mp4", "01:01", "1.0KB", "party.mp4", "01:01", "1.0KB"), Media.shown(list))
        assertTrue(Media.texts(list.requireView()).any { it.text == "投屏视频" && it.isShown })
        assertTrue(Media.prefs.getBoolean("sp_permission", false))
    }

    @Test
    fun deniedStorageShowsTheFailMessageAndListsNothing() {
        MusicListFragment.start(Media.app)
        val list = Media.openStarted<MusicListFragment>()
        shadowOf(list.requireActivity().packageManager).setShouldShowRequestPermissionRationale(Media.STORAGE, true)
        Media.answer(list.requireActivity(), grant = false)
        assertEquals("权限已被拒绝", ShadowToast.getTextOfLatestToast())
        assertEquals(0, list.mAdapter.itemCount)
    }

    @Test
    fun homePagerListsLoadAtOnceWithoutToolbar() {
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        val home = Media.home()
        // Null means the home never requested permission, because it was granted beforehand.
        assertEquals(null, shadowOf(home.requireActivity()).lastRequestedPermission)
        val pager = home.childFragmentManager.fragments
        val music = pager.filterIsInstance<MusicListFragment>().single()
        Media.waitFor { music.mAdapter.itemCount == 2 }
        assertEquals(listOf("song.mp3", "tune.mp3"), names(music))
        assertEquals(listOf("beach.mp4", "party.mp4"), names(pager.filterIsInstance<VideoListFragment>().single()))
        // The title's parent container is hidden when the list sits inside the home pager.
        assertEquals(View.GONE, (music.requireView().findViewById<View>(R.id.title).parent as View).visibility)
    }

    @Test
    fun noPhotosShowsLayoutEmpty() {
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        PhotoListFragment.start(Media.app)
        val list = Media.openStarted<PhotoListFragment>()
        // Waits until the state view has been added, which the test treats as the empty result
        // having arrived.
        Media.waitFor { list.requireView().findViewById<View>(R.id.state_view) != null }
        assertEquals(0, list.mAdapter.itemCount)
        assertTrue(list.requireView().findViewById<View>(R.id.state_view) is android.widget.FrameLayout) // layout_empty
    }

    @Test
    fun castNeedsADeviceAndVideoWaitsForMirroringToEnd() {
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        VideoListFragment.start(Media.app)
        val list = Media.openStarted<VideoListFragment>()
        // With no connected renderer, tapping cast starts the DeviceFragment page instead of
        // casting.
        cast(list, 0)
        assertEquals(DeviceFragment::class.java.name, Media.startedFragment())
        Media.connectRenderer()
        // Set after connecting, so the second cast reaches the mirroring check and toasts instead
        // of casting.
        HomeFragment.isMirror = true
        cast(list, 1)
        idle()
        assertEquals("请结束镜像后投屏", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun castSuccessStoresTheItemOnceThenOnlyItsTimeAndFailureToasts() {
        // The Room database is shared, so all tables are cleared to keep earlier tests' rows out
        // of the counts.
        val dao = ScreenCastingDataBase.getDatabase().also { it.clearAllTables() }.getMediaResourceDao()
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        MusicListFragment.start(Media.app)
        val list = Media.openStarted<MusicListFragment>()
        Media.connectRenderer()
        val stored = { runBlocking { dao.getMediaResourceList(MediaResourceEntity.TYPE_AUDIO) } }
        cast(list, 1)
        Media.waitFor { stored().isNotEmpty() }
        assertEquals("投屏成功", ShadowToast.getTextOfLatestToast())
        val first = stored().single()
        assertEquals("tune.mp3", first.displayName)
        // The second tap on the same row must come at least a second later in looper time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the click throttle
        cast(list, 1)
        // Casting the same file again changes only updateTime on the existing row; the same id
        // proves no second row was inserted.
        Media.waitFor { stored().single().updateTime > first.updateTime }
        assertEquals(first.id, stored().single().id)
        // An empty renderer list makes the next cast fail, and the stored count must stay at one.
        System.setProperty("shisy.dlna.renderers", "")
        cast(list, 0)
        idle()
        assertEquals("投屏失败", ShadowToast.getTextOfLatestToast())
        assertEquals(1, stored().size)
    }
}
