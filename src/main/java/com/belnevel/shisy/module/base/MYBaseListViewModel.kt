package com.belnevel.shisy.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyListViewModel

/**
 * 列表 viewModel 基类
 */
abstract class MYBaseListViewModel<T> (app: Application) : AhzyListViewModel<T>(app) {

}
