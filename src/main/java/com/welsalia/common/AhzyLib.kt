/*
 * Singleton holding the library's shared state: the config, the optional login and pay plugins,
 * the cached channel, the background-splash pause and a warning log file. init must run first
 * (AhzyApplication.onCreate calls it), and onAgreePolicy follows once the policy is agreed. The
 * WeChat, QQ and device-number logins end the same way. Each stores the user and token in
 * AhzySpHelper and puts the token in the common Authorization header. Each then records register,
 * login and last-login-type data. Payment, update, store-comment and ad-attribution helpers wrap
 * the API from Koin, and many failures go through report to StatisticsLib.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.sdk.app.PayTask
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.module.update.UpdateDialog
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.net.AlipayOrderResp
import com.welsalia.common.net.ServerTimeUtil
import com.welsalia.common.plugin.IPhoneAutoLoginPlugin
import com.welsalia.common.plugin.IQqLoginPlugin
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.UpdateUtil
import com.welsalia.common.util.base64
import com.welsalia.statistics.StatisticsLib
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

object AhzyLib {

    /**
     * Replaced by init; this default is used until then.
     */
    var ahzyConfig: AhzyConfig = AhzyConfig()
    /**
     * Each plugin stays null until the app registers it; the matching login, bind or pay call then
     * answers code 10001.
     */
    var mQqLoginPlugin: IQqLoginPlugin? = null
    var mWeChatLoginPayPlugin: IWeChatLoginPayPlugin? = null
    var mPhoneAutoLoginPlugin: IPhoneAutoLoginPlugin? = null

    /** How long a permission dialog keeps the hot-launch splash ad away. */
    private const val BG_SPLASH_PAUSE_MILLIS = 10_000L

    /**
     * Background scope for uploads; SupervisorJob keeps one failed upload from cancelling the
     * others.
     */
    private val mIoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var mChannel: String? = null
    private var mBgSplashPauseJob: Job? = null
    private var mAsmLogFile: File? = null

    /**
     * Read by AhzyApplication before it hot launches the splash.
     */
    var isBgSplashAdPaused = false
        private set

    /**
     * Both are resolved from Koin on every access, so they work only after startKoin has run.
     */
    private val app: Application get() = KoinJavaComponent.get(Application::class.java)
    private val api: AhzyApi get() = KoinJavaComponent.get(AhzyApi::class.java)

    private fun libSp(context: Context) = context.applicationContext.getSharedPreferences("ahzy_lib", Context.MODE_PRIVATE)

    fun init(app: Application, config: AhzyConfig) {
        ahzyConfig = config
        // Clears the cached channel so getUmengChannel reads the manifest again.
        mChannel = null
        AdOptionUtil.init(app)
        StatisticsLib.init(app)
        // Restores the Authorization header from the saved token, or sets it to null when nothing
        // is saved.
        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
        mAsmLogFile = File(app.filesDir, "asm.log")
        // Planting only when absent keeps repeated init calls, such as one per test Application,
        // from writing each line twice.
        if (Timber.forest().none { it is AsmLogTree }) Timber.plant(AsmLogTree)
        MainScope().launch { AdOptionUtil.refresh(app) }
    }

    /** Work that needs the user's consent to the privacy policy (AhzyApplication runs it once agreed). */
    internal fun onAgreePolicy(app: Application) {
        MainScope().launch {
            storeAdvertisingUserActionUpload(app)
            // Device-number login runs only when the config allows it and no user and token are
            // saved.
            if (ahzyConfig.supportDeviceNumLogin && !userIsLogin(app)) {
                autoLoginDeviceNum(app) { success, user, msg -> autoLoginDeviceNumResult(success, user, msg) }
            }
            // Sends statistics queued before consent.
            StatisticsLib.uploadAll()
        }
    }

    // ---- channel, user state

    /** Manifest meta-data UMENG_CHANNEL; System property "ahzy.channel" overrides it. */
    fun getUmengChannel(context: Context): String {
        // The property is checked before the cache on each call, so setting it later still takes
        // effect.
        System.getProperty("ahzy.channel")?.let { return it }
        mChannel?.let { return it }
        val meta = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull()
        // A missing entry or a failed lookup gives "default", which is cached like a real channel.
        return (meta?.get("UMENG_CHANNEL")?.toString() ?: "default").also { mChannel = it }
    }

    fun getUserInfo(context: Context): User? = AhzySpHelper.getUser(context)

    /**
     * A saved user without a token counts as logged out.
     */
    fun userIsLogin(context: Context): Boolean =
        AhzySpHelper.getUser(context) != null && AhzySpHelper.getAuthTokenInfo(context) != null

    /** VIP flag of the user, as long as its expiry time (server clock) has not passed. */
    fun userIsVip(context: Context): Boolean {
        // In order: no user or status off gives false, no expiry gives true, an unparsable expiry
        // gives false, and otherwise the expiry must be later than the server time.
        val user = getUserInfo(context) ?: return false
        if (!user.mStatus) return false
        val expire = user.expireTime ?: return true
        val expireMillis = runCatching {
            // Parsed in the device's default time zone and compared with ServerTimeUtil's clock,
            // not the device clock.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(expire)?.time
        }.getOrNull() ?: return false
        return expireMillis > ServerTimeUtil.getServerTime()
    }

    fun getLastLoginType(): LoginType =
        runCatching { LoginType.valueOf(AhzySpHelper.getLastLoginType(app)!!) }.getOrDefault(LoginType.UNKNOWN)

    fun setLastLoginType(type: LoginType) {
        AhzySpHelper.setLastLoginType(app, type.name)
    }

    fun clearUserInfo(context: Context) {
        AhzySpHelper.clearUser(context)
        // Later requests go out without a token.
        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = null
    }

    // ---- login

    /** Backend login of a kind that needs no user action; stores user and token like the WeChat login does. */
    private suspend fun serverLogin(app: Application, type: LoginType, req: LoginReq): User {
        // Throws when the proxy returns null or when the response has no user_info. Callers catch
        // this and report a failure.
        val resp = ahzyConfig.userProxy.login(req) ?: throw Exception("no user manage proxy")
        val user = resp.user_info!!
        val tokenInfo = AuthTokenInfo.copyFromLoginResp(resp)
        user.loginType.postValue(type.name)
        AhzySpHelper.setUser(app, user, tokenInfo)
        // The user and token are saved before the header is switched, so later requests carry the
        // new token.
        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = tokenInfo.finalToken()
        // Register attribution is sent only when AhzySpHelper reports a first login.
        if (AhzySpHelper.isFirstLogin(app)) {
            storeAdvertisingUserRegisterUpload(type.name)
        }
        gravityEngineUserLogin()
        setLastLoginType(type)
        return user
    }

    /**
     * The application must implement IAhzyParamsProvider or the cast throws. The device id is
     * base64-encoded and packetSha is DES-encrypted before sending.
     */
    private fun loginReq(app: Application, token: String?, openid: String?, type: LoginType, nick: String = "", icon: String = "") =
        LoginReq(
            token,
            getUmengChannel(app),
            DevicesIdUtils.getDeviceId(app).base64(),
            openid,
            EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
            type.name,
            null,
            versionCode = app.versionCode,
            wxInfo = nick,
            wxIcon = icon
        )

    private suspend fun autoLoginDeviceNum(app: Application, callback: suspend (Boolean, User?, String?) -> Unit) {
        // runCatching turns every failure into a false result, so callers get the callback and no
        // exception.
        val result = runCatching { serverLogin(app, LoginType.DEVICE_NUM, loginReq(app, null, null, LoginType.DEVICE_NUM)) }
        result.exceptionOrNull()?.let { addFailStatistics("deviceNum_login", it) }
        callback(result.isSuccess, result.getOrNull(), result.exceptionOrNull()?.message)
    }

    /** Logs in by this device's number; calls back before returning. */
    suspend fun deviceNumLogin(callback: suspend (success: Boolean, code: Int?, msg: String?) -> Unit) {
        // Success reports code null; failure reports code 10000 and the exception message.
        autoLoginDeviceNum(app) { success, _, msg -> callback(success, if (success) null else 10000, msg) }
    }

    fun weChatLogin(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        // Codes used by the logins: 10001 means no plugin is registered, 10000 means the server
        // login failed, and other codes come from the plugin.
        val plugin = mWeChatLoginPayPlugin ?: return callback(false, null, 10001, "please register wechat plugin first!!!")
        val app = activity.application
        plugin.weChatLogin(activity) { success, data, code, err ->
            if (success && data != null) {
                // The plugin gives the token in data.first and the profile in data.second; the
                // backend login runs in a new main-thread coroutine.
                MainScope().launch { weChatTokenLogin(data.first, app, data.second, callback) }
            } else {
                addFailStatistics("wechat_login", err)
                callback(false, null, code, err?.message)
            }
        }
    }

    /** Backend login with the WeChat token; stores the user and its token like the other logins. */
    private suspend fun weChatTokenLogin(
        wxTokenBean: WxTokenBean,
        app: Application,
        wxUserInfoBean: WxUserInfoBean,
        callback: (Boolean, User?, Int?, String?) -> Unit
    ) {
        // Any exception, such as app not implementing IAhzyParamsProvider or a null login result,
        // ends in the failure callback.
        try {
            // Login is sent with the fixed Basic header; finally puts the saved token back if
            // nothing replaced it.
            AhzyNetConfig.COMMON_HEADERS.put(AhzyNetConfig.HEADER_AUTHORIZATION, "Basic <BASIC_AUTH_CREDENTIALS>")
            // 调用登录
            val serverResp = (AhzyLib.ahzyConfig.userProxy
                .login(
                    LoginReq(
                        wxTokenBean.access_token,
                        AhzyLib.getUmengChannel(app),
                        DevicesIdUtils.getDeviceId(app).base64(),
                        wxTokenBean.openid,
                        EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
                        "WECHAT",
                        wxTokenBean.unionid,
                        (app as IAhzyParamsProvider).versionCode,
                        wxInfo = wxUserInfoBean.nickname ?: "",
                        wxIcon = wxUserInfoBean.headimgurl ?: ""
                    )
                )
                    ?: throw Exception("no user manage proxy"))

            // A response without user_info throws here and is reported as a failure.
            val user = serverResp.user_info!!
            val tokenInfo = AuthTokenInfo.copyFromLoginResp(serverResp)
            user.loginType.postValue("WECHAT")
            AhzySpHelper.setUser(app, user, tokenInfo)

            // From here on, requests carry the token returned by this login.
            AhzyNetConfig.COMMON_HEADERS.put(AhzyNetConfig.HEADER_AUTHORIZATION, tokenInfo.finalToken())

            // 统计
            if (AhzySpHelper.isFirstLogin(app)) {
                AhzyLib.storeAdvertisingUserRegisterUpload("WECHAT")
            }
            AhzyLib.gravityEngineUserLogin()

            AhzyLib.setLastLoginType(LoginType.WECHAT)

            callback(true, user, null, null)
        } catch (e: Exception) {
            Timber.w(e, "login fail")
            AhzyLib.addFailStatistics("wechat_login", e)

            // Every failure reports code 10000 with the exception message.
            callback(false, null, 10000, e.message)
        } finally {
            // Still Basic means no new token was set, so the saved token goes back in, possibly
            // null.
            if (AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] == "Basic <BASIC_AUTH_CREDENTIALS>") {
                AhzyNetConfig.COMMON_HEADERS.put(AhzyNetConfig.HEADER_AUTHORIZATION, AhzySpHelper.getAuthTokenInfo(app)?.finalToken())
            }
        }
    }

    fun qqLogin(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        // Same flow as weChatLogin, but through serverLogin, so the header is not switched to the
        // Basic value.
        val plugin = mQqLoginPlugin ?: return callback(false, null, 10001, "please register qq plugin first!!!")
        val app = activity.application
        plugin.qQLogin(activity) { success, bean, code, err ->
            if (success && bean != null) {
                MainScope().launch {
                    try {
                        // Nickname and avatar fall back to empty strings.
                        val req = loginReq(app, bean.access_token, bean.openid, LoginType.QQ, bean.nickname ?: "", bean.figureurl_qq ?: "")
                        callback(true, serverLogin(app, LoginType.QQ, req), null, null)
                    } catch (e: Exception) {
                        Timber.w(e, "qq login fail")
                        addFailStatistics("qq_login", e)
                        callback(false, null, 10000, e.message)
                    }
                }
            } else {
                addFailStatistics("qq_login", err)
                callback(false, null, code, err?.message)
            }
        }
    }

    /** Carrier one-key login; a cancelled token request reports code 10003. */
    fun phoneLogin(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        val plugin = mPhoneAutoLoginPlugin ?: return callback(false, null, 10001, "please register phone plugin first!!!")
        val app = activity.application
        plugin.getLoginToken(activity) { verifyId, token, errorMsg ->
            if (token == null) {
                callback(false, null, 10003, errorMsg)
            } else {
                MainScope().launch { phoneAutoLogin(verifyId, token, app, callback) }
            }
        }
    }

    fun bindWeChat(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        val plugin = mWeChatLoginPayPlugin ?: return callback(false, null, 10001, "please register wechat plugin first!!!")
        // The plugin answer goes to BindWeChatCallback, which gets the application and the API.
        plugin.weChatLogin(activity, BindWeChatCallback(callback, activity.application, api))
    }

    fun bindQq(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        val plugin = mQqLoginPlugin ?: return callback(false, null, 10001, "please register qq plugin first!!!")
        plugin.qQLogin(activity, BindQqCallback(callback, activity, api))
    }

    /** A user fetched anew from the server lacks the login type the client keeps. */
    private fun keepLoginType(context: Context, user: User) {
        // Only fills the type when the fetched user lacks one; the saved user's value is posted to
        // it.
        if (user.loginTypeName == null) {
            getUserInfo(context)?.loginTypeName?.let { user.loginType.postValue(it) }
        }
    }

    /** New token pair from the refresh token, stored with the user; null = failed. */
    suspend fun refreshToken(context: Application, refreshToken: String): AuthTokenInfo? {
        return try {
            // A null answer means failure, and nothing is stored.
            val resp = ahzyConfig.userProxy.refreshToken(refreshToken) ?: return null
            val tokenInfo = AuthTokenInfo.copyFromLoginResp(resp)
            // Uses the returned user, else the saved one. With neither, the function returns null
            // and the new token is not stored.
            val user = resp.user_info?.also { keepLoginType(context, it) } ?: getUserInfo(context) ?: return null
            AhzySpHelper.setUser(context, user, tokenInfo)
            AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = tokenInfo.finalToken()
            tokenInfo
        } catch (e: Exception) {
            Timber.w(e, "refreshToken")
            // Any exception also returns null, so callers test only for null.
            addFailStatistics("refresh_token", e)
            null
        }
    }

    /** Fetches the user (VIP state) from the backend and stores it; null on failure. */
    suspend fun queryUserInfo(app: Application): User? {
        return try {
            // A null answer returns null without touching the saved user.
            val user = ahzyConfig.userProxy.getUserInfo() ?: return null
            keepLoginType(app, user)
            AhzySpHelper.setUser(app, user)
            user
        } catch (e: Exception) {
            Timber.w(e, "queryUserInfo")
            null
        }
    }

    suspend fun logout(context: Context) {
        // A failed server logout is only logged; the local user, header and last login type are
        // cleared either way.
        runCatching { ahzyConfig.userProxy.logout() }.onFailure { Timber.w(it, "logout") }
        clearUserInfo(context)
        setLastLoginType(LoginType.UNKNOWN)
    }

    /**
     * Before action: a missing user logs in by device number (when supported), a token older than
     * tokenRefreshTime is refreshed (a device-number user logs in again if that fails). action runs only logged in.
     */
    suspend fun runWithCheckAuth(app: Application, action: suspend () -> Unit) {
        val loginRan = Ref.BooleanRef()
        if (!userIsLogin(app)) {
            if (ahzyConfig.supportDeviceNumLogin) {
                autoLoginDeviceNum(app) { success, user, msg -> markLoginRan(loginRan, success, user, msg) }
            }
        } else if (System.currentTimeMillis() - AhzySpHelper.getAuthTokenTime(app) > ahzyConfig.tokenRefreshTime * 1000L) {
            val tokenInfo = AhzySpHelper.getAuthTokenInfo(app)
            // Device-number login is tried again only when there is no token or the refresh
            // failed, the config allows it, and the last login was by device number. Other users
            // keep their stored token.
            if ((tokenInfo == null || refreshToken(app, tokenInfo.refresh_token) == null) &&
                ahzyConfig.supportDeviceNumLogin && getLastLoginType() == LoginType.DEVICE_NUM
            ) {
                autoLoginDeviceNum(app) { success, user, msg -> markLoginRan(loginRan, success, user, msg) }
            }
        }
        // The action runs whenever a user and token are present after these steps; loginRan only
        // feeds the warning.
        if (userIsLogin(app)) action() else Timber.w("runWithCheckAuth: not logged in (login tried: ${loginRan.element})")
    }

    /**
     * Sets the shared flag whenever this runs; success, user and message are not read.
     */
    private suspend fun markLoginRan(
        loginRan: Ref.BooleanRef,
        success: Boolean,
        user: User?,
        message: String?
    ) {
        loginRan.element = true
    }

    // ---- pay

    suspend fun aliPay(activity: Activity, goodInfo: GoodInfo, callback: (Boolean, Int?, String?) -> Unit) {
        // Without a saved user the callback gets code 10000 and no order is made.
        val user = getUserInfo(activity) ?: return callback(false, 10000, "未登录")
        com.welsalia.common.aliPay(user, goodInfo.realPrice, goodInfo.id, activity.application, callback, goodInfo.reducedSwitch, activity)
    }

    suspend fun aliPaySign(activity: Activity, goodInfo: GoodInfo, callback: (Boolean, Int?, String?) -> Unit) {
        ApplyAlipayPaySign(activity.application, goodInfo, callback, activity)()
    }

    suspend fun aliPaySignAndOpen(activity: Activity, goodInfo: GoodInfo, callback: (Boolean, Long?, Int?, String?) -> Unit) {
        // A null discountPrice falls back to realPrice.
        applyAlipaySignAndOpen(
            activity, callback, activity.application, goodInfo.id, goodInfo.realPrice, goodInfo.discountPrice ?: goodInfo.realPrice
        )
    }

    suspend fun wePay(activity: Activity, goodInfo: GoodInfo, callback: (Boolean, Int, String?) -> Unit) {
        // Same rule as aliPay: no saved user means code 10000 and no order.
        val user = getUserInfo(activity) ?: return callback(false, 10000, "未登录")
        wePayOrder(activity.application, goodInfo.id, user, goodInfo.realPrice, goodInfo.reducedSwitch, callback)
    }

    // ---- update, store

    suspend fun hasNewVersion(context: Context): Boolean {
        // Any request failure counts as no new version.
        val info = runCatching { api.getUpdateInfo() }.getOrNull() ?: return false
        // The application context must implement IAhzyParamsProvider.
        return info.versionCode > (context.applicationContext as IAhzyParamsProvider).versionCode
    }

    suspend fun checkAppUpdate(activity: Activity, manual: Boolean) {
        // manual decides whether toasts appear for a failure or for being up to date. Automatic
        // checks stay silent unless an update exists.
        val info = try {
            api.getUpdateInfo()
        } catch (e: Exception) {
            Timber.w(e, "checkAppUpdate")
            if (manual) Toast.makeText(activity, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show()
            return
        }
        if (info.versionCode > (activity.application as IAhzyParamsProvider).versionCode) {
            // Shown only when the server versionCode is greater than the app's.
            UpdateDialog(activity, info.content, info.versionCode, info.forced, false, info.apkUrl).show()
        } else if (manual) {
            Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show()
        }
    }

    /** Opens the store; when the user comes back, a stay of commentSeconds or more counts as commented. */
    fun gotoAppStoreComment(activity: ComponentActivity, commentSeconds: Int, callback: (isComment: Boolean, errorMsg: String?) -> Unit) {
        // Taken before the store opens, so the stay includes the switch to the store.
        val startTime = System.currentTimeMillis()
        if (!UpdateUtil.gotoPhoneBrandStore(activity) && !UpdateUtil.gotoAppStore(activity)) {
            callback(false, "未找到应用商店")
            return
        }
        // Adding an observer to a resumed activity replays ON_RESUME at once. The left flag waits
        // for a pause, the store opening, before a resume counts as the return.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            private var left = false
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) left = true
                if (event == Lifecycle.Event.ON_RESUME && left) {
                    // Removed on the first return, so the check runs once per call.
                    source.lifecycle.removeObserver(this)
                    MainScope().launch { com.welsalia.common.gotoAppStoreComment(startTime, commentSeconds, callback) }
                }
            }
        })
    }

    // ---- background splash ad

    fun pauseBgSplashAd() {
        // The flag is set at once. A new call cancels the earlier job, so only the latest call's
        // job runs.
        isBgSplashAdPaused = true
        mBgSplashPauseJob?.cancel()
        mBgSplashPauseJob = MainScope().launch { com.welsalia.common.pauseBgSplashAd(BG_SPLASH_PAUSE_MILLIS) }
    }

    fun resumeBgSplashAd() {
        // Clears the flag without cancelling a running pause job.
        isBgSplashAdPaused = false
    }

    // ---- statistics, attribution

    private fun report(name: String, action: String, label: String?) {
        StatisticsLib.addStatistics(StatisticsEntity().apply {
            this.name = name
            this.action = action
            this.label = label
            StatisticsLib.withDeviceInfo(this)
        }, true)
        // Every report starts a background upload of all stored statistics.
        mIoScope.launch { StatisticsLib.uploadAll() }
    }

    fun addFailStatistics(tag: String, t: Throwable?) {
        // The label is the class name and message, such as "IOException: timeout"; a null
        // throwable gives a null label.
        report("fail", tag, t?.let { "${it.javaClass.simpleName}: ${it.message}" })
    }

    fun gravityEngineUserLogin() {
        report("gravity_engine", "login", null)
    }

    fun gravityEngineUserPay(fen: Int, orderNo: String, goodId: String, channel: String) {
        // Fields are joined by "|". For example, fen 990, order "A1", good "12" and channel "微信"
        // give "990|A1|12|微信".
        report("gravity_engine", "pay", "$fen|$orderNo|$goodId|$channel")
    }

    /** First start after install reports INSTALL, later ones ACTIVE; the backend answers the matched track id. */
    private suspend fun storeAdvertisingUserActionUpload(app: Application) {
        // install_reported is written only after the upload succeeds, so a failed first report is
        // sent as INSTALL again on the next start.
        val appInstall = !libSp(app).getBoolean("install_reported", false)
        // The answer becomes the track id only when it is a Number; otherwise null is passed on.
        val trackId = try {
            (api.storeAdvertisingUpload(if (appInstall) "INSTALL" else "ACTIVE", AdOptionUtil.getUserTrackId(), null, null) as? Number)?.toLong()
        } catch (e: Exception) {
            Timber.w(e, "storeAdvertising action")
            return
        }
        libSp(app).edit().putBoolean("install_reported", true).apply()
        AhzyLibStoreAdvertisingUserActionUpload(appInstall, trackId)
    }

    /** Event types the backend wants reported for this track id (kept for later starts). */
    suspend fun queryStoreAdvertisingEventOpList(trackId: Long?) {
        val ops = try {
            api.queryStoreAdvertisingEventOpList(trackId)
        } catch (e: Exception) {
            Timber.w(e, "queryStoreAdvertisingEventOpList")
            return
        }
        // Replaces the whole saved set with this answer.
        libSp(app).edit().putStringSet("event_ops", ops.toSet()).apply()
    }

    private fun storeAdvertisingUpload(eventType: String, fen: Int?, loginType: String?) {
        // Only types in the saved event_ops set are sent; with no set saved, nothing is.
        if (libSp(app).getStringSet("event_ops", emptySet())?.contains(eventType) != true) return
        // The track id is read on the calling thread, before the upload is launched.
        val trackId = AdOptionUtil.getUserTrackId()
        mIoScope.launch {
            try {
                api.storeAdvertisingUpload(eventType, trackId, fen, loginType)
            } catch (e: Exception) {
                addFailStatistics("store_advertising", e)
            }
        }
    }

    fun storeAdvertisingUserRegisterUpload(type: String) = storeAdvertisingUpload("REGISTER", null, type)

    fun storeAdvertisingUserPayUpload(fen: Int) = storeAdvertisingUpload("PAY", fen, null)

    /** Sends the kept warning/error log (see AsmLogTree) and starts it afresh. */
    fun uploadAsmLogFile() {
        val file = mAsmLogFile ?: return
        // Uses the same lock as AsmLogTree.log, so no line lands between reading and deleting. The
        // return inside leaves the function when there is no file.
        val text = synchronized(AsmLogTree) {
            if (!file.exists()) return
            file.readText().also { file.delete() }
        }
        report("asm_log", "upload", text)
    }

    /** Keeps warnings and errors in a file for uploadAsmLogFile (last 64 KB). */
    private object AsmLogTree : Timber.Tree() {
        /**
         * Only WARN, ERROR and ASSERT reach log.
         */
        override fun isLoggable(tag: String?, priority: Int) = priority >= android.util.Log.WARN

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val file = mAsmLogFile ?: return
            synchronized(this) {
                // Write errors are swallowed, so logging never throws.
                runCatching {
                    // Once the file passes 64 * 1024 bytes, it is cut to its last 32 * 1024
                    // characters before appending.
                    if (file.length() > 64 * 1024) file.writeText(file.readText().takeLast(32 * 1024))
                    // Each line holds epoch millis, the numeric priority, the tag (empty when
                    // null) and the message.
                    file.appendText("${System.currentTimeMillis()} $priority ${tag ?: ""} $message\n")
                }
            }
        }
    }
}

/**
 * For example, (10000, "x") gives an Exception with the message "code: 10000, msg: x".
 */
fun logicException(code: Int?, msg: String?): Throwable = Exception("code: $code, msg: $msg")

/** Runs the Alipay payment of the order and tells whether it was paid (else its status code and memo). */
internal fun resultPair(activity: Activity, resp: AlipayOrderResp): Pair<Boolean, Pair<Int?, String?>?> {
    // payV2 runs the Alipay flow for the order body and returns its result as a map.
    val payResult = PayTask(activity).payV2(resp.body, true)
    val resultStatus = payResult["resultStatus"]
    // Only status "9000" counts as paid. Otherwise the status as an Int (null when not numeric)
    // and the memo are passed on.
    return if (resultStatus == "9000") Pair(true, null) else Pair(false, Pair(resultStatus?.toIntOrNull(), payResult["memo"]))
}

/** What the WeChat plugin answers: a paid answer is checked with the backend before it counts. */
internal fun wePayCallback(
    callback: (Boolean, Int, String?) -> Unit,
    api: AhzyApi,
    signMap: WePayOrderResp.SignMap,
    userAmount: Double,
    outTradeNo: String,
    goodsId: Long,
    context: Application
): (Boolean, Int, String?) -> Unit = { success, code, msg ->
    Timber.d("wepay ${signMap.prepayid}: $success $code")
    if (!success) {
        AhzyLib.addFailStatistics("wepay", Throwable(msg))
        // A plugin failure passes the plugin's own code and message through.
        callback(false, code, msg)
    } else {
        MainScope().launch {
            try {
                // Waits 500 ms before asking the backend about the order.
                delay(500)
                val packetId = AhzyLib.getUserInfo(context)?.packetId.toString()
                // A false answer is reported as code 10000 with no message.
                if (!api.queryAlipayOrderStatus(packetId, outTradeNo)) {
                    callback(false, 10000, null)
                    return@launch
                }
                // Converts yuan to fen, rounded; 9.9 gives 990.
                val fen = (userAmount * 100).roundToInt()
                AhzyLib.storeAdvertisingUserPayUpload(fen)
                AhzyLib.gravityEngineUserPay(fen, outTradeNo, goodsId.toString(), "微信")
                // Fetches the user again before the callback, so the stored VIP state includes
                // this purchase.
                AhzyLib.queryUserInfo(context)
                callback(true, 0, null)
            } catch (e: Exception) {
                Timber.w(e, "wepay query error")
                AhzyLib.addFailStatistics("wepay", e)
                callback(false, 10000, e.message)
            }
        }
    }
}
