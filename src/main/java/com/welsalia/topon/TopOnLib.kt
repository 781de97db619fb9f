/*
 * Holds the optional global ad callback and starts ATSDK with the application context, with
 * network logging following debug.
 */
package com.welsalia.topon

import android.content.Context
import com.anythink.core.api.ATSDK

object TopOnLib {

    var globalCallBack: TopOnGlobalCallBack? = null

    fun init(context: Context, appId: String, appKey: String, debug: Boolean) {
        ATSDK.setNetworkLogDebug(debug)
        ATSDK.init(context.applicationContext, appId, appKey)
    }
}
