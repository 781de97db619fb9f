/*
 * Item with an id, a name and a real price, plus optional original, reduced and discount prices, a
 * reduced switch and VIP days.
 */
package com.welsalia.common.data.bean

class GoodInfo(
    val id: Long,
    val name: String,
    val realPrice: Double,
    val originalPrice: Double? = null,
    val reducedPrice: Double? = null,
    val reducedSwitch: Boolean? = null,
    val discountPrice: Double? = null,
    val vipDays: Int? = null,
)
