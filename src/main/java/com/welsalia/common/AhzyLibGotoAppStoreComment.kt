/*
 * Treats a store review as done once commentSeconds whole seconds have passed since startTime.
 */
package com.welsalia.common

internal suspend fun gotoAppStoreComment(
    startTime: Long,
    commentSeconds: Int,
    callback: (
        isComment: Boolean, errorMsg: String?
    ) -> Unit
) {
    // Truncates, so 2999 ms gives 2.
    val actualSeconds = (System.currentTimeMillis() - startTime) / 1000
    if (actualSeconds >= commentSeconds) {
        callback(true, null)
    } else {
        callback(false, "未好评")
    }
}
