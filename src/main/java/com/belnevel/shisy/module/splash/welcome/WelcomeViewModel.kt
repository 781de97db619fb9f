package com.belnevel.shisy.module.splash.welcome

import android.app.Application
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdOptionUtil
import com.belnevel.shisy.data.constant.AdConstants
import com.belnevel.shisy.module.base.MYBaseViewModel

class WelcomeViewModel(app: Application) : MYBaseViewModel(app) {

    /** The welcome VIP page comes before the main screen when the backend asks for it and the user isn't VIP. */
    fun isShowWelcomeVip() = AdOptionUtil.adIsShow(AdConstants.first_dialog_vip) && !AhzyLib.userIsVip(getApp())
}
