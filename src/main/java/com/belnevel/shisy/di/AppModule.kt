/*
 * Declares the app's Koin dependency modules, which are loaded into Koin to take effect. The
 * ViewModel module registers each screen's ViewModel so Koin can build it when a screen asks for
 * one. Some definitions also need a Bundle passed in by the caller.
 */
package com.belnevel.shisy.di

import android.os.Bundle
import com.belnevel.shisy.module.main.MainViewModel
import com.belnevel.shisy.module.main.device.DeviceViewModel
import com.belnevel.shisy.module.main.history.HistoryTabViewModel
import com.belnevel.shisy.module.main.home.HomeViewModel
import com.belnevel.shisy.module.main.home.control.ControlViewModel
import com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseViewModel
import com.belnevel.shisy.module.main.home.music.list.MusicListViewModel
import com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel
import com.belnevel.shisy.module.main.home.photo.list.PhotoListViewModel
import com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel
import com.belnevel.shisy.module.main.home.video.list.VideoListViewModel
import com.belnevel.shisy.module.main.home.video.preview.VideoPreviewViewModel
import com.belnevel.shisy.module.main.tv.TvViewModel
import com.belnevel.shisy.module.mine.MineViewModel
import com.belnevel.shisy.module.mine.aboutus.AboutUsViewModel
import com.belnevel.shisy.module.splash.welcome.WelcomeViewModel
import com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel
import com.belnevel.shisy.module.vip.VipViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModule {
    /**
     * 网络相关Module
     */
    val netModule = module {
    }
    /**
     * ViewModel
     */
    val viewModelModule = module {
        // Each get() is resolved by type from the loaded Koin modules when the ViewModel is
        // created, so a matching definition must be registered elsewhere.
        viewModel { MirrorCloseViewModel(get()) }
        viewModel { WelcomeVipViewModel(get()) }
        viewModel { AboutUsViewModel(get()) }
        viewModel { WelcomeViewModel(get()) }
        viewModel { VipViewModel(get()) }
        // The lambda parameter means the requesting screen must supply a Bundle, for example
        // through parametersOf(bundle); requesting one of these six without it fails at creation
        // time.
        viewModel { (bundle: Bundle) -> VideoPreviewViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> VideoListViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> MusicPreviewViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> MusicListViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> PhotoPreviewViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> PhotoListViewModel(get(), bundle) }
        // The remaining registrations take no runtime parameters and can be requested without
        // arguments.
        viewModel { HistoryTabViewModel(get()) }
        viewModel { DeviceViewModel(get()) }
        viewModel { TvViewModel(get()) }
        viewModel { ControlViewModel(get()) }
        viewModel { HomeViewModel(get()) }
        viewModel { MainViewModel(get()) }
        viewModel { MineViewModel(get()) }
    }

}
