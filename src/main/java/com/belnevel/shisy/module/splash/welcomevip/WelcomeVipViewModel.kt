/*
 * Adds nothing to AhzyVipViewModel and only gives the welcome page its own type for the Koin
 * lookup.
 */
package com.belnevel.shisy.module.splash.welcomevip

import android.app.Application
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

class WelcomeVipViewModel(app: Application) : AhzyVipViewModel(app)
