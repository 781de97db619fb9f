/*
 * Titled list of CommonMDBean entries, each pairing tvName with tvPath.
 */
package com.belnevel.shisy.data.bean

data class TvBean(
    val title: String = "",
    val list: List<CommonMDBean> = listOf()
) {
    data class CommonMDBean(
        val tvName: String,
        val tvPath: String
    )
}
