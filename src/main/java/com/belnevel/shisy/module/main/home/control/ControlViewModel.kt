/*
 * Adds no state or behaviour beyond MYBaseViewModel; ControlFragment obtains it through Koin.
 */
package com.belnevel.shisy.module.main.home.control

import android.app.Application
import com.belnevel.shisy.module.base.MYBaseViewModel

class ControlViewModel(
    app: Application,

    ) : MYBaseViewModel(app) {

}
