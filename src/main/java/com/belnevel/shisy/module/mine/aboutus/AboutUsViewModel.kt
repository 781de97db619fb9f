/*
 * View model for the about-us page that only stores the action sink the fragment registers;
 * ViewModelAction declares no methods.
 */
package com.belnevel.shisy.module.mine.aboutus

import android.app.Application

import com.belnevel.shisy.module.base.MYBaseViewModel

class AboutUsViewModel(app: Application) : MYBaseViewModel(app) {

    private var mViewModelAction: ViewModelAction? = null
    fun setViewModelAction(viewModelAction: ViewModelAction) {
        mViewModelAction = viewModelAction
    }

    interface ViewModelAction {

    }
}
