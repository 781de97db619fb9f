/*
 * Holds the home screen's observable state: user info, device lists, a permission flag, a
 * mirroring flag, and network status with a tip the user can dismiss. A companion binding adapter
 * rebuilds a LinearLayout from a DeviceInfo list, inflating one row per device and passing row
 * clicks to an OnDeviceClickListener. Device history is read lazily from a JSON string in shared
 * preferences the first time it is accessed. If no network is connected at construction, a
 * coroutine polls connectivity every second until it connects or the tip is hidden through
 * onClickHideWifiTip.
 */
package com.belnevel.shisy.module.main.home

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.welsalia.base.ktx.spGetBoolean
import com.welsalia.base.ktx.spGetString
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.User
import com.welsalia.base.net.convert.TypeHelper
import com.squareup.moshi.Moshi
import com.belnevel.shisy.R
import com.belnevel.shisy.data.bean.DeviceHistoryInfo
import com.belnevel.shisy.data.constant.CommonConstants
import com.belnevel.shisy.databinding.LayoutDeviceInfoBinding
import com.belnevel.shisy.module.base.MYBaseViewModel
import com.ykbjson.lib.screening.bean.DeviceInfo

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class HomeViewModel(app: Application) : MYBaseViewModel(app) {

    companion object {
        const val SP_DEVICE_HISTORY = "device_history"

        @BindingAdapter(value = ["bindDeviceList", "bindDeviceClickListener"])
        @JvmStatic
        fun bindDeviceList(linearLayout: LinearLayout, deviceList: List<DeviceInfo>?, onDeviceClickListener: OnDeviceClickListener?) {
            // Clearing first makes every binding call a full rebuild, so rows from an earlier list
            // never remain; a null list leaves the layout empty.
            linearLayout.removeAllViews()
            deviceList?.forEach { info ->
                val binding = DataBindingUtil.inflate<LayoutDeviceInfoBinding>(LayoutInflater.from(linearLayout.context), R.layout.layout_device_info, linearLayout, false)
                binding.viewModel = info
                binding.root.setOnClickListener {
                    onDeviceClickListener?.onDeviceClick(info)
                }
                linearLayout.addView(binding.root)
            }
        }
    }

    var isShowTv = MutableLiveData(true)
    var isShowList = MutableLiveData(true)
    /**
     * Starts from the stored permission flag, or false when nothing is stored.
     */
    var progression = MutableLiveData(
            app.spGetBoolean(
                CommonConstants.SP_PERMISSION,
                false
            )
        )

    /**
     * Parsed once, on first access; a missing preference or a null result from fromJson yields an
     * empty list.
     */
    val mDeviceHistoryInfoList by lazy<MutableList<DeviceHistoryInfo>> {
        mutableListOf<DeviceHistoryInfo>().apply {
            addAll(
                app.spGetString(
                    SP_DEVICE_HISTORY
                )?.let {
                    // Moshi comes from the Koin container; the anonymous TypeHelper subclass
                    // supplies the generic List<DeviceHistoryInfo> type for the adapter.
                    KoinJavaComponent.inject(Moshi::class.java).value
                        .adapter<List<DeviceHistoryInfo>>(object : TypeHelper<List<DeviceHistoryInfo>>() {}.type)
                        .fromJson(it)
                } ?: listOf()
            )
        }
    }

    val oDeviceInfoHistory = MutableLiveData<List<DeviceInfo>>()

    val oDeviceInfoNearBy = MutableLiveData<List<DeviceInfo>>()

    interface OnDeviceClickListener {
        fun onDeviceClick(deviceInfo: DeviceInfo)
    }

    val oUser = MutableLiveData(AhzyLib.getUserInfo(app))

    //正在镜像
    val oIsMirroring = MutableLiveData(false)

    //wifi
    val mConnectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * True only when an active network exists and reports connected; with no active network this
     * is false.
     */
    val oWifiIsConnected = MutableLiveData(mConnectivityManager.activeNetworkInfo?.isConnected == true)
    val oWifiTipShow = MutableLiveData(true)

    /**
     * Re-reads user info so observers of oUser see the current stored user.
     */
    fun refreshUser() {
        oUser.value = AhzyLib.getUserInfo(app)
    }

    init {
        //检测wifi
        if (oWifiIsConnected.value == false) {
            // Polling starts only when the network was disconnected at construction, and the first
            // check waits one second.
            launch {
                delay(1000)
                while (true) {
                    oWifiIsConnected.value = mConnectivityManager.activeNetworkInfo?.isConnected == true
                    // The loop exits once the tip is hidden or the network connects; otherwise it
                    // checks again after another second. For example, a connection at 2.5s is seen
                    // on the third check, at about 3s.
                    if (oWifiTipShow.value == false || oWifiIsConnected.value == true) break
                    delay(1000)
                }
            }
        }
    }

    /**
     * Setting this to false also ends the polling loop at its next check.
     */
    fun onClickHideWifiTip(view: View) {
        oWifiTipShow.value = false
    }
}
