/*
 * Shows one video full screen: Koin builds the view model from the fragment arguments,
 * onActivityCreated binds it to the layout and plays its path in the binding's player view, and
 * onDestroy releases the player. The companion start packs a media resource into the launch data
 * under the key the view model reads.
 */
package com.belnevel.shisy.module.main.home.video.preview

import android.net.Uri
import android.os.Bundle
import com.welsalia.base.util.IntentStarter
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.databinding.FragmentVideoPreviewBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import com.belnevel.shisy.util.VideoPlayUtil
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoPreviewFragment : MYBaseFragment<FragmentVideoPreviewBinding, VideoPreviewViewModel>() {

    override val mViewModel: VideoPreviewViewModel by viewModel {
        parametersOf(arguments)
    }

    /**
     * Created on first use in initPlayer, so release in onDestroy acts on that same instance.
     */
    private val mVideoPlayUtil: VideoPlayUtil by lazy {
        VideoPlayUtil(requireContext())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        // Playback starts only once the binding is wired to this fragment.
        initPlayer()
    }

    private fun initPlayer() {
        mViewModel.apply {
            mVideoPlayUtil.play(
                mViewBinding.videoPlayer,
                Uri.parse(mPathOrUri)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoPlayUtil.release()
    }

    /**
     * Both overrides return false, so the base fragment adds no top padding and no toolbar.
     */
    override fun isNeedPaddingTop(): Boolean {
        return false
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    companion object {

        fun start(
            any: Any,
            mediaResourceEntity: MediaResourceEntity
        ) {
            IntentStarter.create(any)
                .withData(IntentConstants.INTENT_MEDIA_RESOURCE, mediaResourceEntity)
                .startFragment(VideoPreviewFragment::class.java)
        }

    }
}
