/*
 * View model for the mine screen, adding nothing to AhzyMineViewModel.
 */
package com.belnevel.shisy.module.mine

import android.app.Application

import com.welsalia.common.module.mine.AhzyMineViewModel

class MineViewModel(app: Application) : AhzyMineViewModel(app) {
}
