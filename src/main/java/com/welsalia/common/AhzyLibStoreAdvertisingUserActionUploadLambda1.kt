package com.welsalia.common

internal object AhzyLibStoreAdvertisingUserActionUploadLambda1 {
    /**
     * Passes the track id, which may be null, straight to the query.
     */
    suspend operator fun invoke(trackId: Long?) {
        AhzyLib.queryStoreAdvertisingEventOpList(trackId)
    }
}
