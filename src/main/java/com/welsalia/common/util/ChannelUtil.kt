/*
 * Builds agreement URLs as docBase/user_agreement/<channel> and docBase/privacy_policy/<channel>.
 * docBase comes from the property or the API address, and the channel from
 * AhzyLib.getUmengChannel.
 */
package com.welsalia.common.util

import android.app.Application
import com.welsalia.common.AhzyLib
import com.welsalia.common.net.Url
import org.koin.java.KoinJavaComponent

/** Agreement pages per channel, served by the backend (setting "ahzy.docs.base" points them elsewhere). */
object ChannelUtil {

    private fun docBase(): String =
        System.getProperty("ahzy.docs.base") ?: "${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/docs"

    private fun channel(): String = AhzyLib.getUmengChannel(KoinJavaComponent.get(Application::class.java))

    @JvmStatic
    fun getUserUrl(): String = "${docBase()}/user_agreement/${channel()}"

    @JvmStatic
    fun getPrivacyUrl(): String = "${docBase()}/privacy_policy/${channel()}"
}
