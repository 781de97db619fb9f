/*
 * View model for the main screen; adds nothing beyond MYBaseViewModel.
 */
package com.belnevel.shisy.module.main

import android.app.Application
import com.belnevel.shisy.module.base.MYBaseViewModel

class MainViewModel(app: Application) : MYBaseViewModel(app)
