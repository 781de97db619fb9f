/*
 * Empty view model for the TV screen, adding nothing to MYBaseViewModel.
 */
package com.belnevel.shisy.module.main.tv

import android.app.Application

import com.belnevel.shisy.module.base.MYBaseViewModel

class TvViewModel(app: Application) : MYBaseViewModel(app) {

}
