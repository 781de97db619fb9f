/*
 * Shows a full-screen preview of one photo with no toolbar and no top padding. The layout is bound
 * to the view model, to the fragment as `page`, and to the fragment's lifecycle. `start` opens it
 * with the entity stored under INTENT_MEDIA_RESOURCE, and the view model reads it back from the
 * same arguments Bundle.
 */
package com.belnevel.shisy.module.main.home.photo.preview

import android.os.Bundle
import com.welsalia.base.util.IntentStarter
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import com.belnevel.shisy.databinding.FragmentPhotoPreviewBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhotoPreviewFragment :
    MYBaseFragment<FragmentPhotoPreviewBinding, PhotoPreviewViewModel>() {

    /**
     * The fragment's arguments Bundle is handed to the PhotoPreviewViewModel constructor through
     * Koin parameters.
     */
    override val mViewModel: PhotoPreviewViewModel by viewModel { parametersOf(arguments) }

    override fun isNeedPaddingTop(): Boolean = false

    override fun isSupportToolbar(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These assignments come after super so that mViewBinding is already set up, and the
        // lifecycle owner lets the layout observe live data.
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
    }

    companion object {

        fun start(any: Any, mediaResourceEntity: MediaResourceEntity) {
            IntentStarter.create(any)
                .withData(IntentConstants.INTENT_MEDIA_RESOURCE, mediaResourceEntity)
                .startFragment(PhotoPreviewFragment::class.java)

        }
    }
}
