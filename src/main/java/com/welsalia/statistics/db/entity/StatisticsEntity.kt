package com.welsalia.statistics.db.entity

/** One statistics event; device fields are filled by StatisticsLib.withDeviceInfo. */
class StatisticsEntity {
    var name: String? = null
    var action: String? = null
    var label: String? = null
    var time: Long = System.currentTimeMillis()
    var deviceId: String? = null
    var brand: String? = null
    var model: String? = null
    var osVersion: Int? = null
    var versionCode: Int? = null
    var channel: String? = null
}
