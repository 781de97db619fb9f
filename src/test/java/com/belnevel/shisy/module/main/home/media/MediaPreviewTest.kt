/*
 * Opens each kind of preview page the way a user does: seed two files, tap a list row, host the
 * page the row started, then check playback and casting. Video plays the file through ExoPlayer in
 * repeat-all mode. Music runs on MediaPlayer, whose Robolectric shadow needs the file's media info
 * registered first. Photos load into an ImageView. A missing audio file makes the page toast and
 * finish. Storage is granted in setUp so lists load without the prompt. Each cast goes through
 * connectRenderer and the page's cast label, and tearDown drops the connection.
 */
package com.belnevel.shisy.module.main.home.media

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.LinearLayout
import com.belnevel.shisy.module.main.home.media.Media.idle
import com.belnevel.shisy.module.main.home.media.Media.texts
import com.belnevel.shisy.module.main.home.music.list.MusicListFragment
import com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment
import com.belnevel.shisy.module.main.home.photo.list.PhotoListFragment
import com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment
import com.belnevel.shisy.module.main.home.video.list.VideoListFragment
import com.belnevel.shisy.module.main.home.video.preview.VideoPreviewFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.welsalia.base.util.FragmentHostActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Previews opened from a list row (granted storage), each casting to a connected renderer. */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {
    private val video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    @Before
    fun setUp() {
        Media.installStore()
        shadowOf(Media.app).grantPermissions(Media.STORAGE)
    }

    @After
    fun tearDown() = Media.reset()

    private fun cast(page: androidx.fragment.app.Fragment): String? {
        // single() fails if the page shows the cast label zero times or more than once.
        texts(page.requireView()).single { it.text == "投屏" }.performClick()
        idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun videoPreviewLoopsOnExoPlayerAndCasts() {
        val clip = Media.add(video, "beach.mp4")
        Media.add(video, "party.mp4")
        Media.tapRow<VideoListFragment>(VideoListFragment::start, 0)
        val page = Media.openStarted<VideoPreviewFragment>()
        val player = page.mViewBinding.videoPlayer.player as ExoPlayer
        // The player's URI is the plain file path stored in the row's _data column.
        assertEquals(Uri.parse(clip.path), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.repeatMode == Player.REPEAT_MODE_ALL && player.playWhenReady)
        Media.connectRenderer()
        assertEquals("投屏成功", cast(page))
    }

    @Test
    fun musicPreviewPlaysTogglesSeeksAndTracksProgress() {
        val song = Media.add(audio, "song.mp3")
        Media.add(audio, "tune.mp3")
        // Registers a 61 000 ms duration with no preparation delay for this path; without it the
        // shadow player has no media info for the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Media.app, Uri.parse(song.path)), ShadowMediaPlayer.MediaInfo(61_000, 0))
        Media.tapRow<MusicListFragment>(MusicListFragment::start, 0)
        val page = Media.openStarted<MusicPreviewFragment>()
        val vm = page.mViewModel
        val looper = shadowOf(Looper.getMainLooper())
        // 2.5 seconds of looper time let playback start and the reported progress pass one second.
        looper.idleFor(Duration.ofMillis(2_500))
        assertTrue(vm.oIsPlaying.value!!)
        assertTrue(vm.oCurPlayProgress.value!! >= 1_000)
        (page.mViewBinding.root as LinearLayout).getChildAt(4).performClick() // play / pause
        idle()
        assertFalse(vm.oIsPlaying.value!!)
        looper.idleFor(Duration.ofSeconds(1))
        val progress = vm.oCurPlayProgress.value
        // While paused, two more seconds must leave the progress where it was.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(progress, vm.oCurPlayProgress.value)
        val bar = page.mViewBinding.seekBar
        // Max and progress are set directly, and the listener's start and stop calls then simulate
        // a drag ending at 30 s, which the model must report after a second.
        bar.max = 61_000
        bar.progress = 30_000
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); onStopTrackingTouch(bar) }
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(30_000, vm.oCurPlayProgress.value)
        Media.connectRenderer()
        assertEquals("投屏成功", cast(page))
    }

    @Test
    fun missingMusicFileToastsAndLeaves() {
        // The row stays in the store but its file is deleted, so the list shows it while the
        // preview cannot load it.
        Media.add(audio, "gone.mp3").delete()
        Media.add(audio, "tune.mp3")
        Media.tapRow<MusicListFragment>(MusicListFragment::start, 0)
        // Built but not set up yet, so the creation below can be wrapped.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(Media.app).nextStartedActivity)
        // Robolectric's MediaPlayer throws on start() without a source, where a device only reports an error
        runCatching { host.setup() }
        assertEquals("资源加载失败", ShadowToast.getTextOfLatestToast())
        // The page finishes its host activity after the toast.
        assertTrue(host.get().isFinishing)
    }

    @Test
    fun photoPreviewShowsTheImageAndCasts() {
        // A real 8×8 PNG, so the image can be decoded into a drawable.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        listOf("sun.png", "moon.png").forEach { Media.add(images, it, png) }
        // Taps the second row; the page must then show moon.png's name exactly once.
        Media.tapRow<PhotoListFragment>(PhotoListFragment::start, 1)
        val page = Media.openStarted<PhotoPreviewFragment>()
        assertEquals(1, texts(page.requireView()).count { it.text == "moon.png" })
        val image = (page.mViewBinding.root as LinearLayout).getChildAt(1) as android.widget.ImageView
        Media.waitFor { image.drawable != null }
        Media.connectRenderer()
        assertEquals("投屏成功", cast(page))
    }
}
