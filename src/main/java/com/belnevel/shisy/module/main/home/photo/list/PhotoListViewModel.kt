/*
 * Supplies the photo list's data: the base list view model calls loadList, which asks
 * MediaResourceHelper for image-type media.
 */
package com.belnevel.shisy.module.main.home.photo.list

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.belnevel.shisy.common.MediaResourceHelper
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.base.MYBaseListViewModel

class PhotoListViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<MediaResourceEntity>(app) {

    /**
     * False when the key is absent, as with the empty Bundle that start produces.
     */
    val mIsHistory = bundle.getBoolean(IntentConstants.INTENT_IS_HISTORY)

    val isPermission = MutableLiveData<Boolean>(false)

    override suspend fun loadList(): MutableList<MediaResourceEntity> {
        return MediaResourceHelper.queryMediaResource(app, MediaResourceEntity.TYPE_IMAGE)
    }
}
