/*
 * Lists videos in one of two modes, chosen by the INTENT_IS_HISTORY argument. In history mode,
 * which getInstance creates for embedding, it loads at once, hides the toolbar and skips the
 * interstitial ad. Otherwise it asks for storage permission with an explanation, then loads and
 * records the grant in shared preferences. Item clicks either cast the video through CastHelper or
 * open VideoPreviewFragment. The list is also fetched again on every resume.
 */
package com.belnevel.shisy.module.main.home.video.list

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.permission.AhzyPermissionKtx
import com.belnevel.shisy.BR
import com.belnevel.shisy.R
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.data.constant.CommonConstants
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.databinding.FragmentBaseListBinding
import com.belnevel.shisy.module.main.device.DeviceFragment
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.main.home.MediaResourceListBaseFragment
import com.belnevel.shisy.module.main.home.video.preview.VideoPreviewFragment
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoListFragment : MediaResourceListBaseFragment<FragmentBaseListBinding, VideoListViewModel>(), VideoListViewModel.ViewModelAction {

    /**
     * This falls back to an empty Bundle, so the view model always gets one even when no arguments
     * were set.
     */
    override val mViewModel: VideoListViewModel by viewModel { parametersOf(arguments ?: Bundle()) }

    override val mAdapter: CommonAdapter<MediaResourceEntity> =
        createPageAdapter(BR.viewModel, R.layout.item_video, BR.onItemClickListener)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this
        // `== true` treats missing arguments or a missing key as the non-history mode.
        if (arguments?.getBoolean(IntentConstants.INTENT_IS_HISTORY) == true) {
            mViewModel.onFetchData()
        } else {
            with(AhzyPermissionKtx) {
                requestPermissionWithDescription(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "该功能将会获取您手机内的视频文件信息，若拒绝该功能将无法使用。",
                    "权限已被拒绝"
                ) {
                    // Loading happens only in the grant callback, and the flag is committed so the
                    // grant is remembered.
                    mViewModel.onFetchData()
                    spPutCommit(CommonConstants.SP_PERMISSION, true)
                }
            }
        }

        // mIsHistory comes from the view model, so the toolbar choice follows the same argument as
        // the load path.
        mViewBinding.isSupportToolbar = !mViewModel.mIsHistory
        mViewBinding.title.text = "投屏视频"

        mViewBinding.back.setOnClickListener { onToolbarBackPress() }

        if(!mViewModel.mIsHistory) {
            initInterAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming refetches the list, for example after coming back from a preview screen. In
        // history mode this means a second fetch on first show.
        mViewModel.onFetchData()
    }

    override fun onItemClick(itemView: View, view: View, item: MediaResourceEntity, position: Int) {
        when (view.id) {
            R.id.cast -> {
                // With no connected device, tapping cast opens device selection instead.
                if (CastHelper.oConnectDeviceInfo.get() == null) {
                    DeviceFragment.start(this)
                } else {
                    // Casting is refused while screen mirroring is active.
                    if (HomeFragment.isMirror) {
                        toast("请结束镜像后投屏")
                    } else {
                        mViewModel.setStateLoading("投屏中...")
                        // Type 2 marks a video; the photo preview passes 1 for an image.
                        CastHelper.castMedia(item.path, 2) {
                            mViewModel.setStateNormal()
                            toast(if (it) "投屏成功" else "投屏失败")
                            if (it) {
                                // Only a successful cast saves the item.
                                launch { item.insertOrUpdate() }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any click other than the cast button, including one on the row itself, opens the
                // preview for that item.
                VideoPreviewFragment.start(this, item)
            }
        }
    }

    override fun loadDataEmpty() {
    }

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any)
                .startFragment(VideoListFragment::class.java)
        }

        /**
         * The fragment is built through the manager's FragmentFactory, and the history flag is set
         * so this instance runs in history mode.
         */
        fun getInstance(fragmentManager: FragmentManager): Fragment {
            return fragmentManager.fragmentFactory.instantiate(
                VideoListFragment::class.java.classLoader!!,
                VideoListFragment::class.java.name
            ).apply {
                arguments = Bundle().apply { putBoolean(IntentConstants.INTENT_IS_HISTORY, true) }
            }
        }
    }
}
