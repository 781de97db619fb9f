/*
 * Order request body for a goods id and an optional packet, with the user amount and optional
 * reduced, sha and discount fields.
 */
package com.welsalia.common.data.bean

class PayOrderReq(
    val channel: String,
    val orderNo: String?,
    val goodsId: Long,
    val packetId: Long?,
    val userAmount: Double,
    val reducedSwitch: Boolean? = null,
    val sha: String? = null,
    val discountPrice: Double? = null,
)
