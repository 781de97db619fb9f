package com.belnevel.shisy.module.main.home.media

import android.provider.MediaStore
import android.view.View
import com.belnevel.shisy.R
import com.belnevel.shisy.data.db.ScreenCastingDataBase
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.main.device.DeviceFragment
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.main.home.media.Media.idle
import com.belnevel.shisy.module.main.home.media.Media.texts
import com.belnevel.shisy.module.main.home.music.list.MusicListFragment
import com.belnevel.shisy.module.main.home.photo.list.PhotoListFragment
import com.belnevel.shisy.module.main.home.video.list.VideoListFragment
import com.rainy.dialog.CommonDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaListTest {
    private val video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    @Before
    fun setUp() {
        Media.installStore()
        Media.add(video, "beach.mp4")
        Media.add(video, "party.mp4")
        Media.add(audio, "song.mp3")
        Media.add(audio, "tune.mp3")
    }

    @After
    fun tearDown() {
        Media.reset()
        HomeFragment.isMirror = false
    }

    private fun home(): HomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    private fun <F : MediaListBase> names(list: F) = list.mAdapter.let { a -> (0 until a.itemCount).map { a.getItem(it).displayName } }

    @Test
    fun videoEntryAsksForStorageThenListsTheDevicesVideos() {
        texts(home().requireView(), "视频").first { it.hasOnClickListeners() }.performClick()
        val list = Media.openStarted<VideoListFragment>()
        assertTrue(list.childFragmentManager.fragments.plus(list.parentFragmentManager.fragments).any { it is CommonDialog })
        assertTrue(list.mAdapter.itemCount == 0)
        Media.answer(list.requireActivity(), grant = true)
        assertEquals(listOf("beach.mp4", "party.mp4"), names(list))
        assertEquals(1, texts(list.requireView(), "party.mp4").size)
        assertEquals("投屏视频", list.requireView().findViewById<android.widget.TextView>(R.id.title).text)
        assertTrue(Media.prefs.getBoolean("sp_permission", false))
    }

    @Test
    fun deniedStorageShowsTheFailMessageAndListsNothing() {
        MusicListFragment.start(Media.app)
        val list = Media.openStarted<MusicListFragment>()
        shadowOf(list.requireActivity().packageManager).setShouldShowRequestPermissionRationale(Media.STORAGE, true)
        Media.answer(list.requireActivity(), grant = false)
        assertEquals("权限已被拒绝", ShadowToast.getTextOfLatestToast())
        assertFalse(Media.prefs.getBoolean("sp_permission", false))
    }

    @Test
    fun homePagerListsLoadAtOnceWithoutToolbar() {
        val pager = home().childFragmentManager.fragments
        val music = pager.filterIsInstance<MusicListFragment>().single()
        assertEquals(listOf("song.mp3", "tune.mp3"), names(music))
        assertEquals(listOf("beach.mp4", "party.mp4"), names(pager.filterIsInstance<VideoListFragment>().single()))
        assertEquals(View.GONE, (music.requireView().findViewById<View>(R.id.title).parent as View).visibility)
    }

    @Test
    fun noPhotosShowsLayoutEmpty() {
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        PhotoListFragment.start(Media.app)
        val list = Media.openStarted<PhotoListFragment>()
        assertEquals(0, list.mAdapter.itemCount)
        assertEquals(View.VISIBLE, texts(list.requireView(), "暂无数据").single().visibility)
    }

    @Test
    fun castNeedsADeviceAndVideoWaitsForMirroringToEnd() {
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        VideoListFragment.start(Media.app)
        val list = Media.openStarted<VideoListFragment>()
        Media.row(list, 0).findViewById<View>(R.id.cast).performClick()
        assertEquals(DeviceFragment::class.java.name, Media.startedFragment())
        Media.connectRenderer()
        HomeFragment.isMirror = true
        Media.row(list, 1).findViewById<View>(R.id.cast).performClick()
        idle()
        assertEquals("请结束镜像后投屏", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun castSuccessStoresTheItemOnceThenOnlyItsTimeAndFailureToasts() {
        val dao = ScreenCastingDataBase.getDatabase().also { it.clearAllTables() }.getMediaResourceDao()
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
        MusicListFragment.start(Media.app)
        val list = Media.openStarted<MusicListFragment>()
        Media.connectRenderer()
        val stored = { runBlocking { dao.getMediaResourceList(MediaResourceEntity.TYPE_AUDIO) } }
        Media.row(list, 1).findViewById<View>(R.id.cast).performClick()
        Media.waitFor { stored().isNotEmpty() }
        assertEquals("投屏成功", ShadowToast.getTextOfLatestToast())
        val first = stored().single()
        assertEquals("tune.mp3", first.displayName)
        Thread.sleep(5)
        Media.row(list, 1).findViewById<View>(R.id.cast).performClick()
        Media.waitFor { stored().single().updateTime > first.updateTime }
        assertEquals(first.id, stored().single().id)
        System.setProperty("shisy.dlna.renderers", "")
        Media.row(list, 0).findViewById<View>(R.id.cast).performClick()
        idle()
        assertEquals("投屏失败", ShadowToast.getTextOfLatestToast())
        assertEquals(1, stored().size)
    }
}
