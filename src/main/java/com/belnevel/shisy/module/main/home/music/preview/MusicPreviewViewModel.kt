/*
 * Holds the preview screen's state, read once from the bundle's media entity, and handles its cast
 * and play buttons. oIsPlaying is toggled here and observed by the fragment, which starts or stops
 * the player.
 */
package com.belnevel.shisy.module.main.home.music.preview

import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.welsalia.base.ktx.toast
import com.welsalia.base.ktx.toggle
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.base.MYBaseViewModel
import com.belnevel.shisy.module.main.device.DeviceFragment

import kotlinx.coroutines.launch

class MusicPreviewViewModel(app: Application, bundle: Bundle) : MYBaseViewModel(app) {

    val mMediaResourceEntity: MediaResourceEntity? = bundle.getParcelable(IntentConstants.INTENT_MEDIA_RESOURCE)

    val mMusicName = mMediaResourceEntity?.displayName

    val mPathOrUri = mMediaResourceEntity?.path

    val mDuration = mMediaResourceEntity?.duration

    val oIsPlaying = MutableLiveData(false)

    val oCurPlayProgress = MutableLiveData(0)

    fun onClickCast(view: View) {
        // With no connected device, the device screen opens instead and nothing is cast.
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            DeviceFragment.start(view.context)
            return
        }
        setStateLoading("投屏中...")
        // The path is asserted non-null; on success the entity is saved inside a coroutine, after
        // the loading state is cleared and a toast is shown.
        CastHelper.castMedia(mPathOrUri!!, 3) { success ->
            setStateNormal()
            app.toast(if (success) "投屏成功" else "投屏失败")
            if (success) {
                launch {
                    mMediaResourceEntity?.insertOrUpdate()
                }
            }
        }
    }

    fun onClickTogglePlay(view: View) {
        oIsPlaying.toggle()
    }

}
