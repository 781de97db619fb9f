/*
 * Plays a single audio resource on a loop as a preview, with a seek bar and a play/pause toggle.
 * The resource path comes from the view model, which is built from the fragment arguments.
 * Playback starts in initPlayer; after that, the view model's oIsPlaying LiveData drives the
 * player through togglePlay. A coroutine copies the player position into oCurPlayProgress each
 * second unless the user is dragging the seek bar, and the player is released in onDestroy.
 */
package com.belnevel.shisy.module.main.home.music.preview

import android.os.Bundle
import android.widget.SeekBar

import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.belnevel.shisy.common.LoopMediaPlayerHelper
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.databinding.FragmentMusicPreviewBinding
import com.belnevel.shisy.module.base.MYBaseFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MusicPreviewFragment : MYBaseFragment<FragmentMusicPreviewBinding, MusicPreviewViewModel>() {

    companion object {
        /**
         * Opens this fragment with the entity stored under INTENT_MEDIA_RESOURCE, which the view
         * model reads back from the arguments.
         */
        fun start(
            any: Any,
            mediaResourceEntity: MediaResourceEntity,
        ) {
            IntentStarter.create(any).withData(IntentConstants.INTENT_MEDIA_RESOURCE, mediaResourceEntity).startFragment(MusicPreviewFragment::class.java)
        }
    }

    override fun isNeedPaddingTop() = false

    override val mViewModel by viewModel<MusicPreviewViewModel> { parametersOf(arguments) }

    private val mLoopMediaPlayerHelper by lazy { LoopMediaPlayerHelper(requireContext()) }

    private var mSeekBarIsSeeking = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this

        initPlayer()
    }

    private fun initPlayer() {
        // A null path throws inside runCatching, so a missing or unplayable resource shows a toast
        // and calls onToolbarBackPress instead of crashing.
        kotlin.runCatching { mLoopMediaPlayerHelper.play(listOf(mViewModel.mPathOrUri!!)) }.onFailure {
            toast("资源加载失败")
            onToolbarBackPress()
        }

        // Set before observing, so the first emission is true, which calls togglePlay(false) and
        // so play() on the player already started above.
        mViewModel.oIsPlaying.value = true
        mViewModel.oIsPlaying.observe(viewLifecycleOwner) {
            togglePlay(!it)
        }
        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mSeekBarIsSeeking = true
            }

            // The position is applied only on release, and mSeekBarIsSeeking keeps the refresh
            // loop from overwriting the dragged value in the meantime.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mSeekBarIsSeeking = false
                mLoopMediaPlayerHelper.seekTo(seekBar.progress)
                mViewModel.oCurPlayProgress.value = seekBar.progress
            }

        })

        // Refresh the playback progress once a second unless the user is dragging the seek bar
        launch {
            delay(1000)
            while (true) {
                if (!mSeekBarIsSeeking) {
                    mViewModel.oCurPlayProgress.value = mLoopMediaPlayerHelper.currentPosition
                }
                delay(1000)
            }
        }
    }

    private fun togglePlay(stop: Boolean) {
        if (stop) {
            mLoopMediaPlayerHelper.stop()
        } else {
            mLoopMediaPlayerHelper.play()
        }
    }

    override fun onDestroy() {
        mLoopMediaPlayerHelper.release()
        super.onDestroy()
    }

    override fun isSupportToolbar(): Boolean = false
}
