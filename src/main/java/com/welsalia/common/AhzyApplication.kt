/*
 * Application base that starts Koin with the library's network and view-model bindings plus the
 * app's modules, and sets up AhzyLib. Setup that depends on consent waits until the privacy policy
 * is agreed. afterAgreePolicy and onAgreePolicy share the mAfterAgreeActions queue for this. It
 * also counts started activities to tell when the app comes back from the background, and then
 * passes the returning activity to AhzySplashActivity.hotLaunch.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.module.ahzyViewModelModule
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyRetrofitServiceProvider
import com.welsalia.common.net.AhzySimpleRequestRetrofitServiceProvider
import com.welsalia.common.net.SimpleRequestApi
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.TopOnLib
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/** Base of the app's Application, which must also implement IAhzyParamsProvider. */
abstract class AhzyApplication : Application() {

    /**
     * Actions waiting for consent; onAgreePolicy empties the queue and runs each action once.
     */
    private val mAfterAgreeActions = mutableListOf<() -> Unit>()
    private var mStartedActivities = 0
    private var mInBackground = false

    /**
     * Library bindings; each single is created on first request and then shared.
     */
    private val ahzyLibModule = module {
        single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        single<AhzyApi> { AhzyRetrofitServiceProvider().mainApi }
        single<SimpleRequestApi> { AhzySimpleRequestRetrofitServiceProvider().simpleRequestApi }
    }

    /** The app's own Koin modules. */
    open fun appModules(): List<Module> = emptyList()

    open fun createAhzyConfig(): AhzyConfig = AhzyConfig()

    /** Splash shown again when the app comes back from the background; null = none. */
    open val splashActivityClass: Class<out AhzySplashActivity>? get() = null

    override fun onCreate() {
        super.onCreate()
        // a new Application replaces any container an earlier one left (tests create one per test)
        stopKoin()
        startKoin {
            androidContext(this@AhzyApplication)
            modules(listOf(ahzyLibModule, ahzyViewModelModule) + appModules())
        }
        // AhzyLib is set up first because, when consent was already given, the next action calls
        // AhzyLib.onAgreePolicy at once.
        AhzyLib.init(this, createAhzyConfig())
        afterAgreePolicy {
            AhzyLib.onAgreePolicy(this)
            (this as? IAhzyParamsProvider)?.let { TopOnLib.init(this, it.getTopOnAppId(), it.getTopOnAppKey(), it.isDebug) }
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Only the first start after the count reached zero can hot launch, and only when
                // the app was marked as in background. For example, going home moves the count
                // from 1 to 0, and reopening moves it from 0 to 1 and calls hotLaunch.
                if (mStartedActivities++ == 0 && mInBackground) {
                    mInBackground = false
                    hotLaunch(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // A stop caused by a configuration change such as rotation does not mark the app
                // as in background, so the recreated activity shows no splash.
                if (--mStartedActivities == 0 && !activity.isChangingConfigurations) mInBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun hotLaunch(activity: Activity) {
        val splash = splashActivityClass ?: return
        // No splash over the splash itself, nor while AhzyLib.pauseBgSplashAd has paused it.
        if (activity is AhzySplashActivity || AhzyLib.isBgSplashAdPaused) return
        // Also requires consent and the "splash_ad" option being on.
        if (!AhzySpHelper.isAgreement(this) || !AdOptionUtil.adIsShow("splash_ad")) return
        AhzySplashActivity.hotLaunch(activity, splash)
    }

    /** Runs action now if the privacy policy is agreed, else as soon as it is (AhzySpHelper.setAgreement). */
    fun afterAgreePolicy(action: () -> Unit) {
        if (AhzySpHelper.isAgreement(this)) action() else mAfterAgreeActions.add(action)
    }

    internal fun onAgreePolicy() {
        // Copying before clearing lets an action register another one without changing the list
        // being iterated.
        val actions = mAfterAgreeActions.toList()
        mAfterAgreeActions.clear()
        actions.forEach { it() }
    }
}
