/*
 * Backs the video preview: reads a media resource from the bundle and, on a cast click, either
 * opens the device screen when no device is connected or casts the path, showing a loading state
 * until the callback reports success or failure.
 */
package com.belnevel.shisy.module.main.home.video.preview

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

class VideoPreviewViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    val mMediaResourceEntity: MediaResourceEntity? = bundle.getParcelable(IntentConstants.INTENT_MEDIA_RESOURCE)

    val mVideoName: String? = mMediaResourceEntity?.displayName
    val mPathOrUri: String? = mMediaResourceEntity?.path

    fun onClickCast(view: View) {
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            DeviceFragment.start(view.context)
            return
        }

        // Loading stays until the cast callback calls setStateNormal.
        setStateLoading("投屏中...")

        CastHelper.castMedia(
            mPathOrUri!!,
            2
        ) { result ->
            setStateNormal()
            app.toast(
                if (result) "投屏成功"
                else "投屏失败"
            )

            // Only a successful cast saves the resource, through insertOrUpdate inside a
            // coroutine.
            if (result) {
                launch {
                    mMediaResourceEntity?.insertOrUpdate()
                }
            }

        }

    }
}
