/*
 * Stores the track id on app install, then, only if the user's track id was the default before
 * that, launches a background query of the store-advertising event op list.
 */
package com.welsalia.common

import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object AhzyLibStoreAdvertisingUserActionUpload {
    operator fun invoke(appInstall: Boolean, trackId: Long?) {
        // Read before the track id is overwritten below
        val userIsDefaultTrackId = AdOptionUtil.userIsDefaultTrackId()
        if (appInstall) {
            AdOptionUtil.setUserTrackId(trackId)
        }
        // Users whose track id was already non-default return here, even when appInstall just
        // stored a new id.
        if (!userIsDefaultTrackId) {
            return
        }
        GlobalScope.launch { queryEventOpList(trackId) }
    }

    private suspend fun queryEventOpList(trackId: Long?) {
        AhzyLib.queryStoreAdvertisingEventOpList(trackId)
    }
}
