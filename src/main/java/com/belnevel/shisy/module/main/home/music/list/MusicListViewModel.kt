/*
 * Feeds the base list view model with audio entries queried through MediaResourceHelper, and keeps
 * two flags for the screen built on it.
 */
package com.belnevel.shisy.module.main.home.music.list

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.belnevel.shisy.common.MediaResourceHelper
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.base.MYBaseListViewModel

class MusicListViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<MediaResourceEntity>(app) {

    /**
     * Read once at construction; getBoolean yields false when the bundle lacks the key.
     */
    val mIsHistory = bundle.getBoolean(IntentConstants.INTENT_IS_HISTORY)

    val isPermission = MutableLiveData(false)

    override suspend fun loadList() = MediaResourceHelper.queryMediaResource(app, MediaResourceEntity.TYPE_AUDIO)
}
