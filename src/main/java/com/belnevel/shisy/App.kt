/*
 * Sets up the application for its shared base class. It hands over the Koin modules, a config that
 * sends login requests to LoginActivityProxy, and the splash screen, and it answers the parameter
 * queries of IAhzyParamsProvider. onCreate lets the base class start first, then puts the three
 * login and payment plugins into AhzyLib's fields and starts CastHelper. The app ids, key and
 * package hash come from setting, where a JVM system property of the same name takes the place of
 * the string resource.
 */
package com.belnevel.shisy

import android.content.pm.ApplicationInfo
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyConfig
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.ILoginActivityProxy
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.plugins.PhoneAutoLoginPlugin
import com.welsalia.plugins.WeChatLoginPayPlugin
import com.welsalia.qqlogin.QqLoginPlugin
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.di.AppModule
import com.belnevel.shisy.module.mine.login.LoginActivity
import com.belnevel.shisy.module.splash.welcome.WelcomeActivity
import org.koin.core.module.Module

class App : AhzyApplication(), IAhzyParamsProvider {

    override fun appModules(): List<Module> = listOf(AppModule.netModule, AppModule.viewModelModule)

    override fun createAhzyConfig() = AhzyConfig(loginActivityProxy = LoginActivityProxy)

    override val splashActivityClass = WelcomeActivity::class.java

    /**
     * The plugins are assigned after super.onCreate returns, so they are not yet in AhzyLib while
     * the base class runs its own start-up.
     */
    override fun onCreate() {
        super.onCreate()
        // init gets the resolved id, so a system property named app_qq_app_id replaces the
        // resource value.
        AhzyLib.mQqLoginPlugin = QqLoginPlugin().apply { init(setting("app_qq_app_id", R.string.app_qq_app_id)) }
        AhzyLib.mWeChatLoginPayPlugin = WeChatLoginPayPlugin()
        AhzyLib.mPhoneAutoLoginPlugin = PhoneAutoLoginPlugin()
        CastHelper.init()
    }

    /** A System property of the same name wins over the string resource. */
    private fun setting(name: String, resId: Int): String = System.getProperty(name) ?: getString(resId)

    /**
     * Each of these getters calls setting again on every read, and nothing is cached, so a system
     * property set later is seen on the next read.
     */
    override fun getTopOnAppId() = setting("app_topon_app_id", R.string.app_topon_app_id)

    override fun getTopOnAppKey() = setting("app_topon_app_key", R.string.app_topon_app_key)

    override val packetSha: String
        get() = setting("app_packet_sha", R.string.app_packet_sha)

    /**
     * In Kotlin the infix and binds tighter than !=, so this tests only the FLAG_DEBUGGABLE bit of
     * the installed package's flags.
     */
    override val isDebug: Boolean
        get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @Suppress("DEPRECATION")
    override val versionCode: Int
        get() = packageManager.getPackageInfo(packageName, 0).versionCode

    object LoginActivityProxy : ILoginActivityProxy {
        /**
         * loginTypeList is not passed on, so LoginActivity gets only the caller object any, in
         * both start and startNewTask.
         */
        override fun start(any: Any, loginTypeList: List<LoginChannel>) = LoginActivity.start(any)

        override fun startNewTask(any: Any, loginTypeList: List<LoginChannel>) = LoginActivity.startNewTask(any)

        override fun getLoginActivity(): Class<out AhzyLoginActivity<*>> = LoginActivity::class.java
    }
}
