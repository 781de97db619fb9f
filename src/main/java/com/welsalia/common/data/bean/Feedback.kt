/*
 * Feedback body holding the message text plus channel, device, version code and an optional phone
 * number.
 */
package com.welsalia.common.data.bean

class Feedback(
    val sha: String,
    val channel: String,
    val content: String,
    val deviceId: String,
    val versionCode: Int,
    val phone: String?,
)
