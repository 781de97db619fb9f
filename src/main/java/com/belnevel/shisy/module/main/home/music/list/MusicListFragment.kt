/*
 * Music list that shows MediaResourceEntity items through a paged adapter. Clicking an item's cast
 * view sends its path to the connected device through CastHelper, and any other click opens the
 * preview page. The variant built by getInstance carries a history flag: it loads data at once and
 * hides the toolbar. The variant opened by start first asks for storage permission and sets up an
 * interstitial ad. Data is fetched again on every resume.
 */
package com.belnevel.shisy.module.main.home.music.list

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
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
import com.belnevel.shisy.module.main.home.MediaResourceListBaseFragment
import com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MusicListFragment : MediaResourceListBaseFragment<FragmentBaseListBinding, MusicListViewModel>() {
    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(MusicListFragment::class.java)
        }
        /**
         * Builds the fragment through the manager's FragmentFactory and sets INTENT_IS_HISTORY to
         * true. start passes no arguments, so that path has no history flag.
         */
        fun getInstance(fragmentManager: FragmentManager): Fragment {
            return fragmentManager.fragmentFactory.instantiate(
                MusicListFragment::class.java.classLoader!!,
                MusicListFragment::class.java.name
            ).apply {
                arguments = Bundle().apply { putBoolean(IntentConstants.INTENT_IS_HISTORY, true) }
            }
        }
    }

    /**
     * Koin passes the arguments to the view model as a parameter, or an empty Bundle when start
     * opened the page without arguments.
     */
    override val mViewModel: MusicListViewModel by viewModel {
        parametersOf(arguments ?: Bundle())
    }

    override val mAdapter: CommonAdapter<MediaResourceEntity> =
        createPageAdapter(
            BR.viewModel,
            R.layout.item_music,
            BR.onItemClickListener
        )

    /**
     * Only a click on the view with id cast starts casting; a click on any other view opens
     * MusicPreviewFragment for the item.
     */
    override fun onItemClick(itemView: View, view: View, item: MediaResourceEntity, position: Int) {
        if (view.id == R.id.cast){
            // With no connected device the device page opens instead and nothing is cast.
            if (CastHelper.oConnectDeviceInfo.get() == null){
                DeviceFragment.start(this)
                return
            }
            // The loading state is set before casting, and the callback sets it back to normal
            // whether the cast succeeded or failed.
            mViewModel.setStateLoading("投屏中...")
            // The callback receives a Boolean success flag.
            CastHelper.castMedia(item.path, mediaType = 3){
                mViewModel.setStateNormal()
                toast(if (it) "投屏成功" else "投屏失败")
                if (it){
                    // On success the item is saved through insertOrUpdate in a launched coroutine.
                    launch {
                        item.insertOrUpdate()
                    }
                }
            }
            return
        }
        MusicPreviewFragment.start(this, item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this

        // 历史记录页直接加载，其余先申请存储权限
        if (arguments?.getBoolean(IntentConstants.INTENT_IS_HISTORY) == true){
            mViewModel.onFetchData()
        }else{
            // On grant, the list loads and true is stored under SP_PERMISSION.
            with(AhzyPermissionKtx) { requestPermissionWithDescription(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "该功能将会获取您手机内的视频文件信息，若拒绝该功能将无法使用。",
                "权限已被拒绝"
            ) {
                mViewModel.onFetchData()

                spPutCommit(CommonConstants.SP_PERMISSION, true)
            } }
        }

        // The toolbar is shown only when the view model does not report history mode.
        mViewBinding.isSupportToolbar = !mViewModel.mIsHistory
        mViewBinding.title.text="投屏音乐"
        mViewBinding.back.setOnClickListener { onToolbarBackPress() }

        if (!mViewModel.mIsHistory) initInterAd()
    }

    /**
     * Because the data reloads here on every resume, the history variant fetches both in
     * onActivityCreated and here on first display.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.onFetchData()
    }
}
