/*
 * Provides the Application for the core tests. It starts Backend and empties its recorded requests
 * and statistics before super.onCreate, so request counts in each test begin at zero. After the
 * library has started, it installs the WeChat and phone plugins on AhzyLib. It also supplies fixed
 * params-provider values, and its config enables device-number login, which the tests' autoLogin
 * relies on.
 */
package com.welsalia.common.core

import com.welsalia.backend.Backend
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyConfig
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.plugins.PhoneAutoLoginPlugin
import com.welsalia.plugins.WeChatLoginPayPlugin

/** Library-only Application for the core tests: the backend stand-in is up before Koin and AhzyLib start. */
class CoreTestApp : AhzyApplication(), IAhzyParamsProvider {
    override fun createAhzyConfig() = AhzyConfig(supportDeviceNumLogin = true)

    override fun onCreate() {
        Backend.start()
        Backend.requests.clear()
        Backend.statistics.clear()
        super.onCreate()
        AhzyLib.mWeChatLoginPayPlugin = WeChatLoginPayPlugin()
        AhzyLib.mPhoneAutoLoginPlugin = PhoneAutoLoginPlugin()
    }

    override fun getTopOnAppId() = "topon-app"
    override fun getTopOnAppKey() = "topon-key"
    override val packetSha = "AA:BB:CC"
    override val isDebug = false
    override val versionCode = 1
}
