/*
 * Home screen of a casting app: it lists nearby and previously used devices, connects to one,
 * starts or stops screen mirroring, and hosts a pager of video, photo and music lists, with native
 * and interstitial ads. A device click leads through onDeviceClickConnect to
 * CastHelper.connectDevice. On success the device is stored in the shared observable
 * CastHelper.oConnectDeviceInfo and appended to a history that is saved to shared preferences as
 * JSON. Mirroring starts in onClickMirror, continues through onActivityResult and ends in
 * closeMirror. Mirroring state lives both in mViewModel.oIsMirroring and in the process-wide
 * companion flags isBack and isMirror.
 */
package com.belnevel.shisy.module.main.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.spGetBoolean
import com.welsalia.base.ktx.spPutApply
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.net.convert.TypeHelper
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.base.widget.itab.IQMUITabSegment
import com.welsalia.base.widget.itab.IndicatorDrawable
import com.welsalia.common.AhzyLib
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.welsalia.common.module.dialog.CommonConfirmDialogViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.permission.AhzyPermissionKtx
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.interstitial.SimpleATInterstitialAutoEventListener
import com.welsalia.topon.module.nativee.NativeAdHelper
import com.anythink.core.api.ATAdInfo
import com.pedro.rtspserver.RecordingService
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.rainy.dialog.bindDialog
import com.squareup.moshi.Moshi
import com.belnevel.shisy.R
import com.belnevel.shisy.common.CastHelper
import com.belnevel.shisy.data.bean.DeviceHistoryInfo
import com.belnevel.shisy.data.constant.AdConstants
import com.belnevel.shisy.data.constant.CommonConstants
import com.belnevel.shisy.data.constant.IntentConstants
import com.belnevel.shisy.databinding.FragmentHomeBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import com.belnevel.shisy.module.main.device.DeviceFragment
import com.belnevel.shisy.module.main.home.control.ControlFragment
import com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment
import com.belnevel.shisy.module.main.home.music.list.MusicListFragment
import com.belnevel.shisy.module.main.home.photo.list.PhotoListFragment
import com.belnevel.shisy.module.main.home.video.list.VideoListFragment
import com.belnevel.shisy.module.mine.login.LoginActivity
import com.belnevel.shisy.module.vip.VipFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class HomeFragment : MYBaseFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * Koin supplies the view model; the layout binds to it and reads oIsMirroring, isShowList,
     * isShowTv and the two device lists.
     */
    override val mViewModel: HomeViewModel by viewModel()

    /**
     * Built lazily on the first autoShow call, from onResume or onPageSelected, so the fragment
     * must be attached by then. Closing an ad runs mInterAction if a caller has set it; otherwise
     * closing does nothing more.
     */
    private val mInterstitialAdHelper: InterstitialAdHelper2 by lazy {
        InterstitialAdHelper2(requireActivity(), object : SimpleATInterstitialAutoEventListener() {
            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                mInterAction?.invoke()
            }
        })
    }

    companion object {
        /**
         * Passed to DeviceFragment.start; onActivityResult treats an OK result with this code as a
         * chosen device and goes on to ask for screen-recording permission.
         */
        const val REQUEST_CODE_MIRROR = 1005

        /**
         * Companion state, shared by every instance. The three media click handlers set it, and
         * the next onResume clears it and may show an interstitial.
         */
        var isBack = false;

        /**
         * Set true only when startRecord succeeds and false only when stopMirror succeeds,
         * following oIsMirroring but at process level.
         */
        var isMirror = false;

        fun start(any: Any) {
            IntentStarter.create(any).startFragment(HomeFragment::class.java)
        }
    }

    /**
     * Its size sets both the page count and offscreenPageLimit; the order must match the when
     * branches in getItem (0 video, 1 photo, 2 music).
     */
    private val mTabTxtList = listOf("视频", "图片", "音频")

    var mInterAction: (() -> Unit)? = null

    /**
     * Reacts only to a disconnect during mirroring: when the connected device becomes null and
     * oIsMirroring is true, mirroring is stopped with no confirm dialog. Connecting a device also
     * fires it, but that case does nothing.
     */
    private val mOnConnectDeviceChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (CastHelper.oConnectDeviceInfo.get() == null && mViewModel.oIsMirroring.value == true) {
                closeMirror(false)
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(requireActivity())
        super.onActivityCreated(savedInstanceState)
        // Setting page lets the layout's click bindings call the public onClick* methods below.
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this

        showNativeAd()

        // The callback runs on every change of the connected device until the view is destroyed. A
        // device dropping to null while mirroring ends the mirror at once, with no confirm dialog.
        CastHelper.oConnectDeviceInfo.addOnPropertyChangedCallback(mOnConnectDeviceChanged)

        this.initTab()

        // A granted permission is saved with a synchronous commit under SP_PERMISSION; onResume
        // reads that flag back into progression. Denial writes nothing, so the flag stays false.
        mViewBinding.imgPromiss.setOnClickListener {
            with(AhzyPermissionKtx) { requestPermissionWithDescription(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "该功能将会获取您手机内的视频文件信息，若拒绝该功能将无法使用。",
                "权限已被拒绝",
                success = {
                    spPutCommit(CommonConstants.SP_PERMISSION, true)
                }) }
        }

        // Same permission request as the image above, bound to the text view.
        mViewBinding.tvPromiss.setOnClickListener {
            with(AhzyPermissionKtx) { requestPermissionWithDescription(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "该功能将会获取您手机内的视频文件信息，若拒绝该功能将无法使用。",
                "权限已被拒绝",
                success = {
                    spPutCommit(CommonConstants.SP_PERMISSION, true)
                }) }
        }

        // Devices are compared by their device object. If a different device is connected, it is
        // taken offline first, and the new one connects only if that succeeds; a failed offline
        // leaves the old connection in place and does nothing more. With no device, or the same
        // device, connected, it connects directly.
        mViewBinding.setOnDeviceClickListener(object : HomeViewModel.OnDeviceClickListener {
            override fun onDeviceClick(deviceInfo: DeviceInfo) {
                if (CastHelper.oConnectDeviceInfo.get() != null && CastHelper.oConnectDeviceInfo.get()?.device != deviceInfo.device) {
                    CastHelper.offlineDevice {
                        if (it) {
                            CastHelper.oConnectDeviceInfo.set(null)
                            onDeviceClickConnect(deviceInfo, this)
                        }
                    }
                    return
                }
                // Entries whose device is null are ignored, so clicking them does nothing.
                deviceInfo.device?.let {
                    onDeviceClickConnect(deviceInfo, this)
                }
            }
        })
        // Hides the isShowTv view and starts a fresh search, which replaces both device lists.
        mViewBinding.btnSearch.setOnClickListener {
            mViewModel.isShowTv.value = false
            refreshDeviceList()
        }

        mViewBinding.imgYkq.setOnClickListener {
            ControlFragment.start(this)
        }

        mViewBinding.imgShow.setOnClickListener {
            // A null value counts as false, so the first tap shows the list.
            if (mViewModel.isShowList.value == true) {
                mViewModel.isShowList.value = false
            } else {
                mViewModel.isShowList.value = true
            }
            Log.d("TAG", "" + mViewModel.isShowList.value)
        }
    }


    /**
     * Both branches share the same success path. When the app is online, the connect call is
     * wrapped first in a login gate and then in a VIP gate; offline, it connects at once. On
     * success the new device is published, which fires mOnConnectDeviceChanged harmlessly because
     * the value is not null.
     */
    private fun onDeviceClickConnect(
        deviceInfo: DeviceInfo,
        onDeviceClickListener: HomeViewModel.OnDeviceClickListener
    ) {
        if (AdOptionUtil.appIsOnline()) {
            AhzyLoginActivity.executeAfterLogin(
                mLoginResultLauncherLifecycleObserver,
                requireContext()
            ) {
                AhzyVipFragment.executeAfterVip(requireActivity(), VipFragment::class.java) {
                    CastHelper.connectDevice(deviceInfo) { isSuccess ->
                        if (isSuccess) {
                            toast("连接成功")
                            CastHelper.oConnectDeviceInfo.set(deviceInfo)
                            //record history
                            if (mViewModel.mDeviceHistoryInfoList.find {
                                    it.deviceIdentity == deviceInfo.device.identity.udn.identifierString
                                } == null) {
                                mViewModel.mDeviceHistoryInfoList.add(
                                    DeviceHistoryInfo(
                                        deviceInfo.name,
                                        deviceInfo.device.identity.udn.identifierString
                                    )
                                )
                                // Builds a new list rather than changing the old one in place, so
                                // observers receive a new value. The !! throws if
                                // oDeviceInfoHistory has never been set.
                                mViewModel.oDeviceInfoHistory.value = ArrayList<DeviceInfo>().apply {
                                    addAll(mViewModel.oDeviceInfoHistory.value!!)
                                    add(deviceInfo)
                                }.also {
                                    KoinJavaComponent.inject<Moshi>(Moshi::class.java).value.adapter<List<DeviceHistoryInfo>>(
                                        object : TypeHelper<List<DeviceHistoryInfo>>() {}.getType()
                                    ).toJson(mViewModel.mDeviceHistoryInfoList)
                                        .run {
                                            // spPutApply writes asynchronously, and the whole
                                            // history list is rewritten each time.
                                            spPutApply(HomeViewModel.SP_DEVICE_HISTORY, this)
                                        }
                                }
                            }

                            // Only when opened with INTENT_NEED_RESULT does a successful connect
                            // report success through IntentUtils.
                            arguments?.also { arguments ->
                                if (arguments.getBoolean(IntentConstants.INTENT_NEED_RESULT)) {
                                    IntentUtils.success(onDeviceClickListener)
                                }
                            }
                        } else {
                            toast("连接失败")
                        }
                    }
                }
            }
        } else {
            // Offline branch: the same steps as above with no login or VIP gate.
            CastHelper.connectDevice(deviceInfo) { isSuccess ->
                if (isSuccess) {
                    toast("连接成功")
                    CastHelper.oConnectDeviceInfo.set(deviceInfo)
                    //record history
                    if (mViewModel.mDeviceHistoryInfoList.find {
                            it.deviceIdentity == deviceInfo.device.identity.udn.identifierString
                        } == null) {
                        mViewModel.mDeviceHistoryInfoList.add(
                            DeviceHistoryInfo(
                                deviceInfo.name,
                                deviceInfo.device.identity.udn.identifierString
                            )
                        )
                        mViewModel.oDeviceInfoHistory.value = ArrayList<DeviceInfo>().apply {
                            addAll(mViewModel.oDeviceInfoHistory.value!!)
                            add(deviceInfo)
                        }.also {
                            KoinJavaComponent.inject<Moshi>(Moshi::class.java).value.adapter<List<DeviceHistoryInfo>>(
                                object : TypeHelper<List<DeviceHistoryInfo>>() {}.getType()
                            ).toJson(mViewModel.mDeviceHistoryInfoList)
                                .run {
                                    spPutApply(HomeViewModel.SP_DEVICE_HISTORY, this)
                                }
                        }
                    }

                    arguments?.also { arguments ->
                        if (arguments.getBoolean(IntentConstants.INTENT_NEED_RESULT)) {
                            IntentUtils.success(onDeviceClickListener)
                        }
                    }
                } else {
                    toast("连接失败")
                }
            }
        }
    }

    /**
     * 点击断开连接
     */
    fun onClickOffline(view: View) {
        // The connected device is cleared only on a successful offline, so a failure keeps the UI
        // showing it as connected.
        CastHelper.offlineDevice {
            if (it) {
                CastHelper.oConnectDeviceInfo.set(null)
            }
        }
    }

    /**
     * 点击登录
     */
    fun onClickLogin(view: View) {
        // A logged-in user goes to account settings, anyone else to the login screen.
        if (AhzyLib.userIsLogin(requireContext())) {
            AccountSettingFragment.start(this);
        } else {
            LoginActivity.start(this)
        }
    }

    fun onClickVip(view: View) {
        // After login, only non-VIP users are sent to the VIP page; VIP users see nothing happen.
        AhzyLoginActivity.executeAfterLogin(this) {
            if (!AhzyLib.userIsVip(requireContext())) {
                VipFragment.start(this)
            }
        }
    }

    /**
     * 点击视频
     */
    fun onClickVideo(view: View) {
        // Set before the mirroring check, so it stays true even if the dialog blocks navigation,
        // until the next onResume clears it.
        isBack = true
        gotoMediaList {
            VideoListFragment.start(this)
        }
    }

    /**
     * 点击图片
     */
    fun onClickPhoto(view: View) {
        isBack = true
        gotoMediaList {
            PhotoListFragment.start(this)
        }
    }

    /**
     * 点击音乐
     */
    fun onClickMusic(view: View) {
        isBack = true
        gotoMediaList {
            MusicListFragment.start(this)
        }
    }

    /**
     * 点击镜像
     */
    fun onClickMirror(view: View) {
        // With no device connected, or while already mirroring, the user is sent to pick a device
        // for a result. Otherwise screen-recording permission is requested straight away.
        if (CastHelper.oConnectDeviceInfo.get() == null || mViewModel.oIsMirroring.value == true) {
            DeviceFragment.start(this, REQUEST_CODE_MIRROR)
        } else {
            CastHelper.requestRecord(this)
            //获取录屏权限后会回调onActivityResult()
        }
    }

    /**
     * 结束镜像
     */
    fun onClickCloseMirror(view: View) {
        closeMirror(true)
    }

    /**
     * The stop action changes state only on success: it clears oIsMirroring and isMirror, then
     * opens MirrorCloseFragment. If isConfirm is true, the action waits for the dialog's positive
     * button; if false, as from the disconnect callback and gotoMediaList, it runs at once.
     */
    fun closeMirror(isConfirm: Boolean) {
        val action = {
            CastHelper.stopMirror(requireActivity().application) { isSuccess ->
                if (isSuccess) {
                    mViewModel.oIsMirroring.value = false
                    isMirror = false
                    MirrorCloseFragment.start(this)
                }
            }
        }
        if (isConfirm) {
            bindDialog<AhzyDialogCommonConfirmBinding> {
                setLayout(R.layout.ahzy_dialog_common_confirm)
                setWidthScale(0.9f)
                setAction { binding, dialog ->
                    binding.viewModel = object : CommonConfirmDialogViewModel(
                        "",
                        "确定要结束镜像吗？",
                        "取消",
                        "确认"
                    ) {
                        override fun onClickNegative() {
                            dialog?.dismiss()
                        }

                        override fun onClickPositive() {
                            dialog?.dismiss()
                            action.invoke()
                        }
                    }
                }
            }.show(this)
            // Returns so the action is not also run before the user confirms.
            return
        }
        action.invoke()
    }

    /**
     * 点击链接wifi
     */
    fun onClickConnectWifi(view: View) {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * While mirroring, the dialog only offers to end mirroring. Its positive button stops the
     * mirror but never runs action, so the user must tap the media entry again to navigate.
     */
    private fun gotoMediaList(action: () -> Unit) {
        if (mViewModel.oIsMirroring.value == true) {
            bindDialog<AhzyDialogCommonConfirmBinding> {
                setLayout(R.layout.ahzy_dialog_common_confirm)
                setWidthScale(0.9f)
                setAction { binding, dialog ->
                    binding.viewModel = object : CommonConfirmDialogViewModel(
                        "",
                        "请先结束镜像后再投屏其他内容，是否结束镜像",
                        "取消",
                        "结束镜像"
                    ) {
                        override fun onClickNegative() {
                            dialog?.dismiss()
                        }

                        override fun onClickPositive() {
                            dialog?.dismiss()
                            closeMirror(false)
                        }
                    }
                }
            }.show(this)
            return
        }
        action.invoke()
    }

    /**
     * True, matching the mLoginResultLauncherLifecycleObserver that onDeviceClickConnect passes to
     * executeAfterLogin.
     */
    override fun isNeedLoginResultLauncher(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so a permission granted earlier through the click handlers shows
        // up once the fragment resumes.
        mViewModel.progression.value = spGetBoolean(CommonConstants.SP_PERMISSION, false)
        mViewModel.refreshUser()

        // The flag is cleared before the ad check, so at most one interstitial is attempted per
        // return from a media list, even when ads are off.
        if (isBack) {
            isBack = false
            if (AdOptionUtil.adIsShow(AdConstants.HOME_BACK_INTER_AD)) {
                Log.d("TAG", "返回调用")
                mInterstitialAdHelper.autoShow("YOUR_INTERSTITIAL_PLACEMENT_ID")

            }
        }

    }

    /**
     * Runs after mirroring starts: a long toast, then a one-second coroutine delay, then the home
     * launcher is brought to the front, leaving the phone screen as the mirrored content.
     */
    private fun backToLauncher() {
        longToast("正在投屏，请稍候")
        launch {
            delay(1000)
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP//如果intent中附带的Activity已存在于栈中，会重启Activity
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult, requestCode: $requestCode, resultCode: $resultCode, data: $data")
        // Any result that is not OK, such as a cancelled device pick or a denied projection,
        // leaves all state unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_MIRROR -> {
                //start record
                CastHelper.requestRecord(this)
            }
            // Shows a loading state while recording starts and clears it on both outcomes. Only
            // success sets oIsMirroring and isMirror and leaves to the launcher.
            RecordingService.REQUEST_CODE_PROJECTION -> {
                mViewModel.setStateLoading("投屏中...")
                CastHelper.startRecord(requireActivity().application, resultCode, data) {
                    mViewModel.setStateNormal()
                    Timber.d("onActivityResult startRecord:$it")
                    if (it) {
                        mViewModel.oIsMirroring.value = true
                        isMirror = true
                        backToLauncher()
                    } else {
                        toast("投屏失败")
                    }
                }
            }

        }
    }

    /**
     * Nearby devices become the search result. History is rebuilt in saved order, matching each
     * saved entry to a found device by UDN, or else a DeviceInfo that carries only the saved name.
     * Example: saved [A, B] and found [B, C] gives nearby [B, C] and history [A with name only, B
     * found].
     */
    private fun refreshDeviceList() {
        CastHelper.searchDevice { deviceInfoList ->
            mViewModel.oDeviceInfoNearBy.value = deviceInfoList

            //update history list
            mViewModel.oDeviceInfoHistory.value = ArrayList<DeviceInfo>()
                .also { infoList ->
                mViewModel.mDeviceHistoryInfoList.map { info ->
                    infoList.add(run {
                        deviceInfoList.find { d ->
                            d.device.identity.udn.identifierString == info.deviceIdentity
                        } ?: DeviceInfo().apply { name = info.name }
                    })
                }
            }
        }
    }


    private fun initTab() {
        // 配置ViewPager
        mViewBinding.viewPager.offscreenPageLimit = mTabTxtList.size
        mViewBinding.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return mTabTxtList.size
                }
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            VideoListFragment.getInstance(childFragmentManager)
                        }
                        1 -> {
                            PhotoListFragment.getInstance(childFragmentManager)
                        }
                        2 -> {
                            MusicListFragment.getInstance(childFragmentManager)
                        }
                        else -> {
                            // Unreachable while getCount is 3; it only guards a position outside
                            // that range.
                            PhotoListFragment.getInstance(childFragmentManager)
                        }
                    }
                }
                override fun getPageTitle(position: Int): CharSequence? {
                    return mTabTxtList[position]
                }
            }

        // The indicator is 22 by 4 dp, using the same blue in light and dark modes.
        val indicator =object : IndicatorDrawable(requireContext()) {
            init {
                indicatorWidth = QMUIDisplayHelper.dp2px(requireContext(), 22)
                indicatorHeight = QMUIDisplayHelper.dp2px(requireContext(), 4)
            }
            override fun getLightColor(): Int = context!!.getColor(R.color.blue)
            override fun getDarkColor(): Int = context!!.getColor(R.color.blue)
        }

        mViewBinding.tabLayout.setIndicatorDrawable(indicator)
        mViewBinding.tabLayout.scrollMode = IQMUITabSegment.ScrollMode.Scroll
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Every tab change attempts an interstitial whenever HOME_BACK_INTER_AD is enabled,
            // the same switch used on return in onResume.
            override fun onPageSelected(position: Int) {
                Log.d("TAG", "tab调用")
                if (AdOptionUtil.adIsShow(AdConstants.HOME_BACK_INTER_AD)) {
                    mInterstitialAdHelper.autoShow("YOUR_INTERSTITIAL_PLACEMENT_ID")
                }
            }

        })
    }

    override fun isNeedPaddingTop() = false

    override fun onDestroyView() {
        // Removed before super so the static observable no longer calls into this fragment after
        // its view is gone; this pairs with the registration in onActivityCreated.
        CastHelper.oConnectDeviceInfo.removeOnPropertyChangedCallback(mOnConnectDeviceChanged)
        super.onDestroyView()
    }

    override fun isSupportToolbar() = false

    /**
     * Created on first use and reused by later calls to showNativeAd.
     */
    private var mNativeAdHelper: NativeAdHelper? = null

    private fun showNativeAd() {
        // Returns early when detached, because requireActivity would throw.
        if (activity == null) return
        if (AdOptionUtil.adIsShow(AdConstants.HOME_NATIVE_AD)) {
            if (null == mNativeAdHelper) {
                mNativeAdHelper = NativeAdHelper(requireActivity())
            }
            mNativeAdHelper!!.show(
                "YOUR_NATIVE_PLACEMENT_ID",
                mViewBinding.adContainer
            )
        }
    }
}
