/*
 * Exposes the name and path of the photo passed in the arguments and casts it on request.
 * onClickCast first requires a connected device. It then shows a loading state until CastHelper
 * reports the result. On success it stores the entity through insertOrUpdate in a coroutine.
 */
package com.belnevel.shisy.module.main.home.photo.preview

import android.app.Application
import android.os.Bundle
import android.view.View
import com.welsalia.base.ktx.toast
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.base.MYBaseViewModel
import com.belnevel.shisy.module.main.device.DeviceFragment
import kotlinx.coroutines.launch

class PhotoPreviewViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * This is null when the Bundle lacks the key, and then mPhotoName and mPathOrUri are null too.
     */
    val mMediaResourceEntity: MediaResourceEntity? = bundle.getParcelable(IntentConstants.INTENT_MEDIA_RESOURCE)
    val mPhotoName: String? = mMediaResourceEntity?.displayName

    val mPathOrUri: String? = mMediaResourceEntity?.path


    fun onClickCast(view: View) {
        // With no connected device the user is sent to device selection, and no loading state is
        // shown.
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            DeviceFragment.start(view.context)
            return
        }
        setStateLoading("投屏中...")
        CastHelper.castMedia(
            mPathOrUri!!,
            1 // 1 图片 2 视频
        ) {
            // The callback clears the loading state on success and on failure alike.
            setStateNormal()
            app.toast(if (it) "投屏成功" else "投屏失败")
            if (it) {
                // launch runs in this view model's own coroutine scope, so the save runs off the
                // cast callback.
                launch {
                    mMediaResourceEntity?.insertOrUpdate()
                }
            }
        }
    }

}
