package com.welsalia.common

import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object AhzyLibStoreAdvertisingUserActionUpload {
    operator fun invoke(appInstall: Boolean, trackId: Long?) {
        // Read before the track id is overwritten below
        val userIsDefaultTrackId = AdOptionUtil.userIsDefaultTrackId()
        // The new track id is saved only for an app install.
        if (appInstall) {
            AdOptionUtil.setUserTrackId(trackId)
        }
        // Only users who were on the default track id run the query.
        if (!userIsDefaultTrackId) {
            return
        }
        kotlinx.coroutines.GlobalScope.launch { AhzyLibStoreAdvertisingUserActionUploadLambda1(trackId) }
    }
}
