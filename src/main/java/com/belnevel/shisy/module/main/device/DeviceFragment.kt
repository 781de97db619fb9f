/*
 * Lists nearby cast devices and previously connected ones, and connects to the device the user
 * taps. On start it searches for devices, stores the results in the view model and rebuilds the
 * history list by matching each saved entry to a found device by UDN. Tapping a device may first
 * disconnect the current one. When the app is online, an interstitial ad, then a login gate, then
 * a VIP gate run before the connection is made. A successful connection is stored in the shared
 * CastHelper state, added to the saved history if it is new, and reported to the caller when a
 * result was requested.
 */
package com.belnevel.shisy.module.main.device

import android.os.Bundle
import android.view.View
import com.welsalia.base.ktx.spPutApply
import com.welsalia.base.ktx.toast
import com.welsalia.base.net.convert.TypeHelper
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.interstitial.SimpleATInterstitialAutoEventListener
import com.anythink.core.api.ATAdInfo
import com.squareup.moshi.Moshi
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.data.bean.DeviceHistoryInfo
import com.belnevel.shisy.data.constant.AdConstants
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.databinding.FragmentDeviceBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.vip.VipFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class DeviceFragment : MYBaseFragment<FragmentDeviceBinding, DeviceViewModel>() {
    companion object {
        /**
         * A non-null requestCode sets INTENT_NEED_RESULT, so a later successful connection calls
         * IntentUtils.success. With null, the fragment opens without expecting a result.
         */
        fun start(any: Any, requestCode: Int? = null) {
            IntentStarter.create(any).also {
                if (requestCode != null) {
                    it.withData(IntentConstants.INTENT_NEED_RESULT, true)
                    it.withRequestCode(requestCode)
                }
            }.startFragment(DeviceFragment::class.java)
        }
    }


    override val mViewModel: DeviceViewModel by viewModel()

    override fun isSupportToolbar(): Boolean = false
    override fun isNeedVipResultLauncher(): Boolean = true
    /**
     * onDeviceClickConnect passes mLoginResultLauncherLifecycleObserver and
     * mVipResultLauncherLifecycleObserver to the login and VIP gates, so both launchers are
     * requested here.
     */
    override fun isNeedLoginResultLauncher(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Exposing the fragment to the layout lets it bind onClickOffline.
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        HomeFragment.isBack = true
        mViewBinding.onDeviceClickListener =
            object : DeviceViewModel.OnDeviceClickListener {
                override fun onDeviceClick(deviceInfo: DeviceInfo) {
                    // A different connected device is taken offline first, and the new one is
                    // connected only if that succeeds; clicking the already connected device or a
                    // name-only history entry falls through.
                    if (CastHelper.oConnectDeviceInfo.get() != null && deviceInfo.device != null) {
                        if (CastHelper.oConnectDeviceInfo.get()?.device != deviceInfo.device) {
                            // Another device is connected: disconnect it first, then connect the chosen one
                            CastHelper.offlineDevice {
                                // The old entry is cleared only after a confirmed disconnect. If
                                // the disconnect fails, the old device stays recorded and the tap
                                // does nothing.
                                if (it) {
                                    CastHelper.oConnectDeviceInfo.set(null)
                                    onDeviceClickConnect(deviceInfo)
                                }
                            }
                            // Returning prevents the connect call below from also running, because
                            // the connect now happens inside the offline callback.
                            return
                        }
                    }
                    // History placeholders built in refreshDeviceList carry only a name and no
                    // device, so tapping one does nothing.
                    deviceInfo.device?.let {
                        onDeviceClickConnect(deviceInfo)
                    }
                }

                private fun onDeviceClickConnect(info: DeviceInfo) {
                    // Online, the connection waits behind the ad, login and VIP steps, each of
                    // which runs the next one as its continuation. Offline, the connection is
                    // attempted directly.
                    if (AdOptionUtil.appIsOnline()) {
                        showInterAd {
                            AhzyLoginActivity.executeAfterLogin(
                                this@DeviceFragment.mLoginResultLauncherLifecycleObserver,
                                this@DeviceFragment.requireContext()
                            ) {
                                AhzyVipFragment.executeAfterVip(
                                    this@DeviceFragment.mVipResultLauncherLifecycleObserver,
                                    this@DeviceFragment.requireContext(),
                                    VipFragment::class.java
                                ) {
                                    CastHelper.connectDevice(info) {
                                        if (it) {
                                            toast("连接成功")
                                            CastHelper.oConnectDeviceInfo.set(info)
                                            // A device counts as already in history if an entry
                                            // has the same UDN identifier string, so reconnecting
                                            // never adds a duplicate entry.
                                            if (mViewModel.mDeviceHistoryInfoList.firstOrNull {
                                                    it.deviceIdentity == info.device.identity.udn.identifierString
                                                } == null) {
                                                mViewModel.mDeviceHistoryInfoList.add(
                                                    DeviceHistoryInfo(
                                                        info.name,
                                                        info.device.identity.udn.identifierString
                                                    )
                                                )
                                                val oDeviceInfoHistory =
                                                    mViewModel.oDeviceInfoHistory
                                                // A fresh list is assigned instead of mutating the
                                                // current value. The new device is appended after
                                                // the existing entries, matching its position in
                                                // mDeviceHistoryInfoList.
                                                val target = arrayListOf<DeviceInfo>()
                                                // This relies on oDeviceInfoHistory already holding
                                                // a list, which refreshDeviceList assigns once its
                                                // search returns.
                                                target.addAll(mViewModel.oDeviceInfoHistory.value!!)
                                                target.add(info)
                                                val moshi by KoinJavaComponent.inject<Moshi>(
                                                    Moshi::class.java
                                                )
                                                // The whole history list is serialized and saved
                                                // under SP_DEVICE_HISTORY on every new device. The
                                                // anonymous TypeHelper subclass supplies the generic
                                                // List<DeviceHistoryInfo> type to Moshi.
                                                moshi.adapter<List<DeviceHistoryInfo>>(object :
                                                    TypeHelper<List<DeviceHistoryInfo>>() {}.type)
                                                    .toJson(mViewModel.mDeviceHistoryInfoList)
                                                    .let { spPutApply(DeviceViewModel.SP_DEVICE_HISTORY, it) }
                                                oDeviceInfoHistory.value = target
                                            }
                                            // INTENT_NEED_RESULT is only set when start was given
                                            // a requestCode.
                                            if (arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                                                IntentUtils.success(this@DeviceFragment)
                                            }
                                        } else {
                                            toast("连接失败")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // This mirrors the success handling of the online branch: toast, shared
                        // state, history update, then the optional result.
                        CastHelper.connectDevice(info) {
                            if (it) {
                                toast("连接成功")
                                CastHelper.oConnectDeviceInfo.set(info)
                                if (mViewModel.mDeviceHistoryInfoList.firstOrNull {
                                        it.deviceIdentity == info.device.identity.udn.identifierString
                                    } == null) {
                                    mViewModel.mDeviceHistoryInfoList.add(
                                        DeviceHistoryInfo(
                                            info.name,
                                            info.device.identity.udn.identifierString
                                        )
                                    )
                                    val oDeviceInfoHistory =
                                        mViewModel.oDeviceInfoHistory
                                    val target = arrayListOf<DeviceInfo>()
                                    target.addAll(mViewModel.oDeviceInfoHistory.value!!)
                                    target.add(info)
                                    val moshi by KoinJavaComponent.inject<Moshi>(
                                        Moshi::class.java
                                    )
                                    moshi.adapter<List<DeviceHistoryInfo>>(object :
                                        TypeHelper<List<DeviceHistoryInfo>>() {}.type)
                                        .toJson(mViewModel.mDeviceHistoryInfoList)
                                        .let { spPutApply(DeviceViewModel.SP_DEVICE_HISTORY, it) }
                                    oDeviceInfoHistory.value = target
                                }
                                if (arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                                    IntentUtils.success(this@DeviceFragment)
                                }
                            } else {
                                toast("连接失败")
                            }
                        }
                    }
                }
            }
        mViewBinding.lifecycleOwner = this
        refreshDeviceList()
    }


    /**
     * This holds the continuation passed to showInterAd. It runs when the ad closes, and each new
     * call replaces the previous one.
     */
    private var mInterAction: (() -> Unit)? = null
    /**
     * Lazy creation means requireActivity is only called on the first ad request, once the
     * fragment is attached.
     */
    private val mInterstitialAdHelper by lazy {
        InterstitialAdHelper2(requireActivity(), object : SimpleATInterstitialAutoEventListener() {
            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                // The pending action runs only from the close event, so the connection flow
                // continues only after the user dismisses the ad.
                mInterAction?.invoke()
            }
        })
    }

    private fun showInterAd(action: () -> Unit) {
        mInterAction = action
        // When this ad slot is disabled, the action runs immediately and no ad helper is created.
        if (AdOptionUtil.adIsShow(AdConstants.CONNECT_DEVICE_INTERSTITIAL_AD)) {
            mInterstitialAdHelper.autoShow("YOUR_TOPON_PLACEMENT_ID")
        } else {
            action.invoke()
        }
    }

    private fun refreshDeviceList() {
        // The search result replaces the nearby list, and the history list is rebuilt from it on
        // each callback.
        CastHelper.searchDevice {
            mViewModel.oDeviceInfoNearBy.value = it
            val target = arrayListOf<DeviceInfo>()
            // The history keeps the order of mDeviceHistoryInfoList. For example, with saved
            // entries [A, B] and only B found, the result is [name-only A, found B]. The
            // placeholder has no device, so the click handler ignores it.
            for (deviceHistoryInfo in mViewModel.mDeviceHistoryInfoList) {
                val deviceInfo = it.firstOrNull {
                    it.device.identity.udn.identifierString == deviceHistoryInfo.deviceIdentity
                }
                target.add(deviceInfo ?: DeviceInfo().apply { name = deviceHistoryInfo.name })
            }
            mViewModel.oDeviceInfoHistory.value = target
        }
    }

    /**
     * This disconnects the current device and clears the shared connected entry only when the
     * disconnect succeeds.
     */
    fun onClickOffline(view: View) {
        CastHelper.offlineDevice {
            if (it) {
                CastHelper.oConnectDeviceInfo.set(null)
            }
        }
    }
}
