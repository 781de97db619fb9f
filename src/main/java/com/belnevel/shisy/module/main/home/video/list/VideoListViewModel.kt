/*
 * Loads video-type media resources for a list screen and, after the base class handles an initial
 * fetch or a refresh, calls an optional ViewModelAction listener when the result is empty; the
 * listener must be set before loading completes or the empty signal is lost.
 */
package com.belnevel.shisy.module.main.home.video.list

import android.app.Application
import android.os.Bundle
import com.belnevel.shisy.common.MediaResourceHelper
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.module.base.MYBaseListViewModel

class VideoListViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseListViewModel<MediaResourceEntity>(app) {

    private var mViewModelAction: ViewModelAction? = null
    /**
     * False when the bundle lacks the history key.
     */
    val mIsHistory: Boolean = bundle.getBoolean(IntentConstants.INTENT_IS_HISTORY)

    override suspend fun loadList(): MutableList<*> {
        return MediaResourceHelper.queryMediaResource(app, MediaResourceEntity.TYPE_VIDEO)
    }

    /**
     * The base handling runs first, so the empty callback follows it.
     */
    override fun handleLoadTypeFetch(items: MutableList<Any>, emptyList: Boolean) {
        super.handleLoadTypeFetch(items, emptyList)
        if (emptyList) {
            mViewModelAction?.loadDataEmpty()
        }
    }

    override fun handleLoadTypeRefresh(items: MutableList<Any>, emptyList: Boolean) {
        super.handleLoadTypeRefresh(items, emptyList)
        if (emptyList) {
            mViewModelAction?.loadDataEmpty()
        }
    }

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    /**
     * 视图加载监听
     */
    interface ViewModelAction {
        fun loadDataEmpty()
    }
}
