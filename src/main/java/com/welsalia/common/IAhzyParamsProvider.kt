package com.welsalia.common

import com.welsalia.common.data.bean.StoreType

interface IAhzyParamsProvider {
    /**
     * topOn 的 appId
     */
    fun getTopOnAppId(): String

    /**
     * topOn 的 appKey
     */
    fun getTopOnAppKey(): String

    /**
     * 签名对应的商店类型
     */
    fun getSignStoreType(): StoreType {
        // The default ERMA differs from the HCJ default of AhzyConfig.storeType. Override it when
        // the signature belongs to another store.
        return StoreType.ERMA
    }

    /**
     * 返回当前app的签名SHA
     */
    val packetSha: String

    /**
     * 是否是debug状态
     */
    val isDebug: Boolean

    /**
     * 当前版本code
     */
    val versionCode: Int
}
