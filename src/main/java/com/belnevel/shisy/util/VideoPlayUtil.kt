/*
 * Wraps one lazily built ExoPlayer that loops a single progressive media URI in a PlayerView. play
 * attaches the view, loads the source and starts it. The other methods forward to the same player
 * until release.
 */
package com.belnevel.shisy.util

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class VideoPlayUtil(context: Context, private val playerListener: Player.Listener?=null) {

    /**
     * The optional listener is added only here, once, when the player is first built.
     */
    val mVideoPlayer: ExoPlayer by lazy {

        val player = ExoPlayer.Builder(context)
            .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
            .setLoadControl(DefaultLoadControl())
            .setTrackSelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))
            .build()
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        if (playerListener != null) {
            player.addListener(playerListener)
        }
        player
    }


    /**
     * Builds its own bandwidth meter, separate from the player's.
     */
    private val mDataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, "player"),
            DefaultBandwidthMeter.Builder(context).build()
        )
    }

    fun play(playerView: PlayerView, uri: Uri) {

        playerView.player = mVideoPlayer

        val mediaSource = ProgressiveMediaSource.Factory(mDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))

        mVideoPlayer.setMediaSource(mediaSource)
        // Repeats the whole media so the clip loops without end.
        mVideoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        mVideoPlayer.playWhenReady = true
        // playWhenReady is set first, so playback begins once enough data is buffered.
        mVideoPlayer.prepare()

    }

    fun seekTo(positionMs: Long) {
        mVideoPlayer.seekTo(positionMs)
    }

    fun pause() {
        mVideoPlayer.pause()
    }

    fun resume() {
        mVideoPlayer.play()
    }

    /**
     * After stop the player is idle, so resume alone will not restart it; call play again.
     */
    fun stop() {
        mVideoPlayer.stop()
    }

    /**
     * 释放播放器
     */
    fun release() {
        // The lazy property never builds a new player, so play after release reuses the released
        // instance.
        mVideoPlayer.stop()
        mVideoPlayer.release()
    }

}
