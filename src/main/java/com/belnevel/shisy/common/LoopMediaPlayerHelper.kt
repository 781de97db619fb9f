/*
 * Plays a list of media URIs one after another on a single MediaPlayer, wrapping back to the first
 * when the last ends. play(list) loads the first item and prepares it asynchronously, and the
 * prepared listener starts it. The completion listener then advances the shared index and loads
 * the next item.
 */
package com.belnevel.shisy.common

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException

class LoopMediaPlayerHelper(private val context: Context) {

    private val mUrlList = mutableListOf<String>()

    private var mCurrentPlayIndex = 0

    private val mMediaPlayer = MediaPlayer().apply {
        isLooping = false
        setOnCompletionListener {
            // With 3 URLs, finishing index 2 gives 0. With a single URL, the new index equals the
            // current one, so the same track restarts without being reset.
            val newIndex = if (mCurrentPlayIndex == mUrlList.size - 1) 0 else mCurrentPlayIndex + 1
            if (newIndex != mCurrentPlayIndex) {
                mCurrentPlayIndex = newIndex
                it.reset()
                it.setDataSource(context, Uri.parse(mUrlList[mCurrentPlayIndex]))
                it.prepareAsync()
            } else {
                it.start()
            }
        }
        setOnPreparedListener {
            it.start()
        }
    }

    @Throws(IOException::class)
    fun play(urlList: List<String>) {
        // An empty list leaves the current list and playback untouched.
        if (urlList.isEmpty()) {
            return
        }
        mCurrentPlayIndex = 0
        mUrlList.clear()
        mUrlList.addAll(urlList)
        mMediaPlayer.reset()
        mMediaPlayer.setDataSource(context, Uri.parse(mUrlList[mCurrentPlayIndex]))
        mMediaPlayer.prepareAsync()
    }

    val isPlaying: Boolean
        get() = mMediaPlayer.isPlaying

    /**
     * Needs an earlier play(list) with a non-empty list, or the index lookup fails.
     */
    val currentPlayUrl: String
        get() = mUrlList[mCurrentPlayIndex]

    val currentPosition: Int
        get() = mMediaPlayer.currentPosition

    fun seekTo(milliseconds: Int) {
        mMediaPlayer.seekTo(milliseconds)
    }

    /**
     * This only pauses playback, so play() resumes from the same position.
     */
    fun stop() {
        mMediaPlayer.pause()
    }

    fun play() {
        mMediaPlayer.start()
    }

    fun release() {
        mMediaPlayer.stop()
        mMediaPlayer.release()
    }
}
