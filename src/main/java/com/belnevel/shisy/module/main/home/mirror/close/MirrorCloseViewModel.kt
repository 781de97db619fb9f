/*
 * Holds a nullable callback that the fragment supplies through setViewModelAction. It stays null
 * until that call, and the interface declares no members.
 */
package com.belnevel.shisy.module.main.home.mirror.close

import android.app.Application
import com.belnevel.shisy.module.base.MYBaseViewModel

class MirrorCloseViewModel(
    app: Application,

    ) : MYBaseViewModel(app) {
    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(viewModelAction: ViewModelAction) {
        mViewModelAction = viewModelAction
    }



    interface ViewModelAction {

    }
}
