package com.welsalia.common.net

/** Backend address; System properties "shisy.api.schema/domain/port" point it elsewhere (e.g. a local server). */
object Url {
    val API_SCHEMA: String get() = System.getProperty("shisy.api.schema", "https")
    val API_DOMAIN: String get() = System.getProperty("shisy.api.domain", "app-api.first-host.example")
    val API_PORT: Int get() = System.getProperty("shisy.api.port", "443").toInt()
}
