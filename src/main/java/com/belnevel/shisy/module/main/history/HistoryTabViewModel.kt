/*
 * Keeps an optional ViewModelAction receiver, which HistoryTabFragment sets to itself after its
 * activity is created.
 */
package com.belnevel.shisy.module.main.history

import android.app.Application
import com.belnevel.shisy.module.base.MYBaseViewModel

class HistoryTabViewModel(
    app: Application
) : MYBaseViewModel(app) {


    interface ViewModelAction {

    }

    private var mViewModelAction: ViewModelAction? = null
    fun setViewModelAction(viewModelAction: ViewModelAction) {
        mViewModelAction = viewModelAction
    }


}
