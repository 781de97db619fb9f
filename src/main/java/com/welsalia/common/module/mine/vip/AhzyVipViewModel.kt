package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent

open class AhzyVipViewModel(app: Application) : AhzyViewModel(app) {

    /** Goods from the backend, null until loaded. */
    var mGoodList: List<GoodItem>? = null

    /** The good the buy button pays for. */
    val oSelectGoodInfo = MutableLiveData<GoodInfo>()

    val oPayChannel = MutableLiveData(PayChannel.ALIPAY)

    fun onClickSelectPayChannel(channel: PayChannel) {
        oPayChannel.value = channel
    }

    internal fun loadGoodList() = executeWithPageState {
        val list = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodList().map { GoodItem(it) }
        mGoodList = list
        list.firstOrNull()?.let { selectGood(it) }
    }

    internal fun selectGood(item: GoodItem) {
        mGoodList?.forEach { it.isSelected = it === item }
        oSelectGoodInfo.value = item.goodInfo
    }

    /** One good of the list, as item layouts bind it. */
    class GoodItem(val goodInfo: GoodInfo) {
        var isSelected = false
    }
}
