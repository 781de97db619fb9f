/*
 * Koin module declaring three view models, each built with the Android Application.
 * FeedbackViewModel's second argument is resolved from the Koin graph by get(), so another loaded
 * module must provide that type.
 */
package com.welsalia.common.module

import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** View models of the library's own pages; AhzyApplication loads this module. */
val ahzyViewModelModule = module {
    viewModel { AhzyViewModel(androidApplication()) }
    viewModel { FeedbackViewModel(androidApplication(), get()) }
    viewModel { WeChatLoginViewModel(androidApplication()) }
}
