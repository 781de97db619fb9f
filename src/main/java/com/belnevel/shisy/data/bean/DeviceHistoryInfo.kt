/*
 * Immutable value pairing a device name with its deviceIdentity string.
 */
package com.belnevel.shisy.data.bean

data class DeviceHistoryInfo(
    val name: String,
    val deviceIdentity: String
)
