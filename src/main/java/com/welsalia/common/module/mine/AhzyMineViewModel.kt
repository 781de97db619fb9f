package com.welsalia.common.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

open class AhzyMineViewModel(app: Application) : AhzyViewModel(app) {

    val oUser = MutableLiveData<User>()

    /** True when the backend offers a newer version than this one. */
    val oIsNeedUpdate = MutableLiveData(false)

    /** Contact emails by store type name, from the backend's options. */
    private var mContactEmails: Map<String, String> = emptyMap()

    init {
        launch {
            oIsNeedUpdate.value = runCatching { AhzyLib.hasNewVersion(getApp()) }.getOrDefault(false)
            try {
                mContactEmails = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getAdOptions().contactEmail
            } catch (e: Exception) {
                Timber.w(e, "getAdOptions")
            }
        }
    }

    /** Shows the stored user at once, then the backend's current one when logged in. */
    fun refreshUser() {
        oUser.value = AhzyLib.getUserInfo(getApp())
        if (!AhzyLib.userIsLogin(getApp())) return
        launch {
            AhzyLib.queryUserInfo(getApp())?.let { oUser.value = it }
        }
    }

    fun getContactEmail(type: StoreType): String = mContactEmails[type.name] ?: ""
}
