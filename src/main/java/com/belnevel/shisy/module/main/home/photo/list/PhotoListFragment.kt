/*
 * Shows image media in a paged list where each item can be cast or previewed. The view model is
 * built from this fragment's arguments, so the history flag set by getInstance picks the flow. In
 * history mode data loads at once, with no toolbar and no interstitial ad. Otherwise a storage
 * permission is requested before the first load. Clicks on an item's cast view go through
 * CastHelper, and any other click opens the preview.
 */
package com.belnevel.shisy.module.main.home.photo.list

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
import com.belnevel.shisy.module.main.home.MediaResourceListBaseFragment
import com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment

import kotlinx.coroutines.launch

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhotoListFragment : MediaResourceListBaseFragment<FragmentBaseListBinding, PhotoListViewModel>() {

    companion object {
        /**
         * Opens the fragment with no arguments, so the view model gets an empty Bundle and
         * mIsHistory is false, which takes the permission and toolbar path.
         */
        fun start(any: Any){
            IntentStarter.create(any).startFragment(PhotoListFragment::class.java)
        }

        /**
         * Builds the fragment through the manager's fragment factory and marks it as history, so
         * it loads without a permission prompt and hides its own toolbar.
         */
        fun getInstance(fragmentManager: FragmentManager): Fragment {
            val fragment = fragmentManager.fragmentFactory.instantiate(PhotoListFragment::class.java.classLoader!!,
                PhotoListFragment::class.java.name)
            fragment.arguments = Bundle().apply {
                putBoolean(IntentConstants.INTENT_IS_HISTORY, true)
            }
            return fragment
        }
    }

    /**
     * Falls back to an empty Bundle so the view model's constructor never receives null.
     */
    override val mViewModel by viewModel<PhotoListViewModel> { parametersOf(arguments ?: Bundle()) }
    override val mAdapter: CommonAdapter<MediaResourceEntity> = createPageAdapter(BR.viewModel, R.layout.item_photo, BR.onItemClickListener)

    override fun onItemClick(itemView: View, view: View, item: MediaResourceEntity, position: Int) {
        when(view.id){
            R.id.cast ->{
                // With no connected device the user is sent to pick one first, and nothing is
                // cast.
                if (CastHelper.oConnectDeviceInfo.get() == null) {
                    DeviceFragment.start(this)
                } else {
                    mViewModel.setStateLoading("投屏中...")
                    CastHelper.castMedia(item.path, 1) { isSuccess ->
                        mViewModel.setStateNormal()
                        toast(if (isSuccess) "投屏成功" else "投屏失败")
                        // Only a successful cast saves the item, in a coroutine launched from this
                        // fragment.
                        if (isSuccess) {
                            launch {
                                item.insertOrUpdate()
                            }
                        }
                    }
                }
            }
            else ->{
                PhotoPreviewFragment.start(this, item)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        mViewBinding.lifecycleOwner = this
        if (arguments?.getBoolean(IntentConstants.INTENT_IS_HISTORY) == true) {
            mViewModel.onFetchData()
        } else {
            // When permission is granted, data is loaded and the grant is stored with spPutCommit
            // under SP_PERMISSION. When it is denied, nothing is loaded here.
            with(AhzyPermissionKtx) {
                requestPermissionWithDescription(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "该功能将会获取您手机内的视频文件信息，若拒绝该功能将无法使用。",
                    "权限已被拒绝", success = {
                        mViewModel.onFetchData()
                        spPutCommit(CommonConstants.SP_PERMISSION, true)
                    })
            }
        }

        // 设置Toolbar显示状态
        mViewBinding.isSupportToolbar = !mViewModel.mIsHistory
        mViewBinding.title.text = "投屏照片"
        mViewBinding.back.setOnClickListener { onToolbarBackPress() }

        if (!mViewModel.mIsHistory) {
            initInterAd()
        }
    }

    /**
     * Reloads on every resume, so returning from the preview or device screen refreshes the list.
     */
    override fun onResume() {
        super.onResume()

        mViewModel.onFetchData()
    }
}
