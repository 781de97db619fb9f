/*
 * Backs the device screen with LiveData for connectivity, history devices and nearby devices, plus
 * a lazily loaded history list decoded from a stored JSON string through a Moshi adapter taken
 * from Koin. The companion's binding adapter turns a DeviceInfo list into one inflated row per
 * device inside a LinearLayout, and each row passes its clicks to an optional listener.
 */
package com.belnevel.shisy.module.main.device

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.net.convert.TypeHelper
import com.squareup.moshi.Moshi
import com.belnevel.shisy.R
import com.belnevel.shisy.data.bean.DeviceHistoryInfo
import com.belnevel.shisy.databinding.LayoutDeviceInfoBinding
import com.belnevel.shisy.module.base.MYBaseViewModel
import com.ykbjson.lib.screening.bean.DeviceInfo
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent

class DeviceViewModel(app: Application) : MYBaseViewModel(app) {

    interface OnDeviceClickListener {
        fun onDeviceClick(deviceInfo: DeviceInfo)
    }

    companion object {
        const val SP_DEVICE_HISTORY = "device_history"

        @JvmStatic
        @BindingAdapter("bindDeviceList", "bindDeviceClickListener")
        fun bindDeviceList(
            linearLayout: LinearLayout,
            deviceList: List<DeviceInfo>?, onDeviceClickListener: OnDeviceClickListener?
        ) {
            // Clearing first means a rebind replaces the rows instead of appending to them; a null
            // or empty list leaves the layout empty.
            linearLayout.removeAllViews()
            if (!deviceList.isNullOrEmpty()) {
                deviceList.forEach { deviceInfo ->
                    val layoutDeviceInfoBinding = DataBindingUtil.inflate<LayoutDeviceInfoBinding>(
                        LayoutInflater.from(linearLayout.context),
                        R.layout.layout_device_info, linearLayout, false
                    )
                    layoutDeviceInfoBinding.viewModel = deviceInfo
                    // Each row's listener captures its own deviceInfo; when no listener is bound,
                    // taps do nothing.
                    layoutDeviceInfoBinding.root.setOnClickListener {
                        onDeviceClickListener?.onDeviceClick(deviceInfo)
                    }
                    linearLayout.addView(layoutDeviceInfoBinding.root)
                }
            }
        }
    }

    /**
     * The value starts as true only when an active network exists and reports itself connected; no
     * active network gives false. It is read once, when the view model is built.
     */
    val oWifiIsConnected = MutableLiveData(
        (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    )
    /**
     * The list is decoded on first access. A missing stored string or a JSON null gives an empty
     * list, while malformed JSON makes Moshi throw at that access.
     */
    val mDeviceHistoryInfoList: MutableList<DeviceHistoryInfo> by lazy {
        arrayListOf<DeviceHistoryInfo>().apply {
            val fromJson = app.spGetString(SP_DEVICE_HISTORY)?.let {
                KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                    .adapter<List<DeviceHistoryInfo>>(object : TypeHelper<List<DeviceHistoryInfo>>() {}.type)
                    .fromJson(it)
            }
            addAll(fromJson.orEmpty())
        }
    }

    val oDeviceInfoHistory = MutableLiveData<List<DeviceInfo>>()
    val oDeviceInfoNearBy = MutableLiveData<List<DeviceInfo>>()
}
