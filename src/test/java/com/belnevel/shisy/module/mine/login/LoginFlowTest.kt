/*
 * Runs login, logout and account binding through the app's own pages against a local Backend,
 * checking toasts, the stored user, the shared auth header and which endpoints were called. The QQ
 * and WeChat sign-in results come from shisy.* system properties set by identity, and tearDown
 * clears all of them before stopping the backend. Responses arrive on other threads, so any step
 * that reaches the backend is followed by waitUntil, which advances the main looper's clock; local
 * steps only need idle. Backend.requests records every request, and paths counts them per endpoint
 * after setUp empties the list.
 */
package com.belnevel.shisy.module.mine.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import com.belnevel.shisy.R
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.mine.MineFragment
import com.belnevel.shisy.module.vip.VipFragment
import com.welsalia.backend.Backend
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyNetConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Login, logout and bind as a user runs them from the app's pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val toast get() = ShadowToast.getTextOfLatestToast()

    @Before
    fun setUp() {
        Backend.start()
        Backend.requests.clear()
    }

    @After
    fun tearDown() {
        // Builds the eight keys shisy.qq.openid through shisy.wechat.avatar, plus the phone token,
        // so no identity carries over into the next test.
        listOf("qq", "wechat").flatMap { k -> listOf("openid", "token", "nickname", "avatar").map { "shisy.$k.$it" } }
            .plus("shisy.phone.token").forEach(System::clearProperty)
        Backend.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The backend answers on its own threads: run the clock and wait. */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        // Up to 500 rounds of 100 ms looper time (50 s in all), with a 10 ms real sleep each round
        // so background threads can progress.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /** The identity the QQ / WeChat stand-in hands back; unique, as the backend keeps its users. */
    private fun identity(kind: String, nick: String): String {
        // For example qq-123456789; a new openid makes the backend create a new user instead of
        // finding an account from an earlier test.
        val id = "$kind-${System.nanoTime()}"
        mapOf("openid" to id, "token" to "t-$id", "nickname" to nick, "avatar" to "http://img/$id.png")
            .forEach { (k, v) -> System.setProperty("shisy.$kind.$k", v) }
        return id
    }

    /**
     * Counts recorded requests whose path ends with the suffix, such as user/login.
     */
    private fun paths(suffix: String) = Backend.requests.count { it.requestUrl!!.encodedPath.endsWith(suffix) }

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Depth-first search for the first TextView whose text equals t exactly; returns null if none
     * matches.
     */
    private fun text(root: View, t: String): View? = when {
        root is TextView && root.text.toString() == t -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { text(root.getChildAt(it), t) }
        else -> null
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun mine(main: MainActivity): MineFragment {
        // Switching the tab host to index 2 is what brings up the Mine fragment.
        main.findViewById<TabHost>(R.id.tabhost).currentTab = 2
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /**
     * Clicks the label's parent, the row that holds the click listener.
     */
    private fun clickRow(root: View, label: String) = (text(root, label)!!.parent as View).performClick()

    private fun loginPage(intent: Intent): LoginActivity {
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // Checks that the intent targets LoginActivity, then builds the activity from it.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun qqLogin(activity: Activity) {
        var ok = false
        // The callback's first argument is the success flag; the rest are ignored.
        AhzyLib.qqLogin(activity) { s, _, _, _ -> ok = s }
        waitUntil("qq login") { ok }
    }

    @Test
    fun homesLoginEntryOpensLoginPageWhoseButtonsWaitForTheAgreement() {
        // Both identities are set, so a login that went ahead would succeed; the test expects none
        // to be sent.
        identity("qq", "未同意")
        identity("wechat", "未同意")
        val main = main().get()
        home(main).onClickLogin(View(main))
        val page = loginPage(started())
        page.findViewById<View>(R.id.qq_login).performClick()
        page.findViewById<View>(R.id.wechat_login).performClick()
        idle()
        assertEquals("请先阅读并同意用户协议和隐私政策", toast)
        assertEquals(0, paths("user/login"))
        assertFalse(page.isFinishing || AhzyLib.userIsLogin(app))
    }

    /** Home's VIP entry goes through the login gate: QQ login, the page closes, the VIP page opens. */
    @Test
    fun qqLoginBehindHomesGateStoresAndShowsTheUserThenRunsTheAction() {
        val id = identity("qq", "QQ用户")
        val controller = main()
        val main = controller.get()
        home(main).onClickVip(View(main))
        // The VIP gate starts login for a result, so the intent is read from the shadow of main.
        val request = shadowOf(main).nextStartedActivityForResult
        val page = loginPage(request.intent)
        // Ticks the agreement so the login buttons go ahead.
        page.findViewById<View>(R.id.iv_checkbox).performClick()
        page.findViewById<View>(R.id.qq_login).performClick()
        waitUntil("login page closed") { page.isFinishing }
        assertEquals("登录成功", toast)
        // Hands the login page's result back to main, which lets the gated action run and start
        // the VIP page.
        shadowOf(main).receiveResult(request.intent, shadowOf(page).resultCode, null)
        assertEquals(VipFragment::class.java.name, started().getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        // Pause/resume is what makes home show the new user.
        controller.pause().resume()
        val user = home(main).mViewModel.oUser.value!!
        assertEquals(listOf("QQ用户", "http://img/$id.png", "QQ"), listOf(user.nickName, user.avatarUrl, user.loginTypeName))
        assertEquals(LoginType.QQ, AhzyLib.getLastLoginType())
        val mine = mine(main)
        waitUntil("nickname on Mine") { text(mine.requireView(), "QQ用户") != null }
    }

    @Test
    fun weChatLoginFromMinesLoginRowShowsTheUserOnMine() {
        identity("wechat", "微信用户")
        val controller = main()
        val mine = mine(controller.get())
        clickRow(mine.requireView(), "去登录")
        val page = loginPage(started())
        page.findViewById<View>(R.id.iv_checkbox).performClick()
        page.findViewById<View>(R.id.wechat_login).performClick()
        waitUntil("login page closed") { page.isFinishing }
        controller.pause().resume()
        waitUntil("nickname on Mine") { text(mine.requireView(), "微信用户") != null }
        assertEquals("WECHAT", AhzyLib.getUserInfo(app)!!.loginTypeName)
    }

    /** A failed request ends as a bare IOException (AhzyMultipleDomainInterceptor), so the page's own text shows. */
    @Test
    fun cancelledOrFailedLoginShowsItsMessageAndKeepsThePage() {
        // No identity is set for QQ here, so that step ends as a cancel whose message is toasted.
        val page = loginPage(Intent(app, LoginActivity::class.java))
        page.findViewById<View>(R.id.iv_checkbox).performClick()
        page.findViewById<View>(R.id.qq_login).performClick()
        idle()
        assertEquals("user cancel", toast)
        identity("wechat", "断网")
        // With the backend stopped, the WeChat request fails and the page shows its own failure
        // text.
        Backend.shutdown()
        page.findViewById<View>(R.id.wechat_login).performClick()
        waitUntil("failure shown") { toast == "登录失败" }
        assertFalse(page.isFinishing || AhzyLib.userIsLogin(app))
    }

    /** One-key login that can't reach the backend: failure reported, the stored user's token stays in the headers. */
    @Test
    fun failedPhoneOneKeyLoginKeepsTheStoredToken() {
        val token = AuthTokenInfo("access-1", "refresh-1", "Bearer", 3600)
        // A stored user and token exist before the attempt; after the failure both must still be
        // in place.
        AhzySpHelper.setUser(app, User(id = 9, nickName = "老用户"), token)
        System.setProperty("shisy.phone.token", "carrier-1")
        Backend.shutdown()
        var code: Int? = null
        AhzyLib.phoneLogin(main().get()) { _, _, c, _ -> code = c }
        waitUntil("phone login answer") { code != null }
        assertEquals(10000, code)
        // The header is the token type and the access token joined by a space.
        assertEquals("Bearer access-1", AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION])
        assertEquals("老用户", AhzyLib.getUserInfo(app)!!.nickName)
    }

    @Test
    fun accountSettingLogsOutClearingUserTokenAndHeader() {
        identity("qq", "要退出")
        val main = main().get()
        qqLogin(main)
        // While logged in, the same home login entry opens account settings instead of the login
        // page.
        home(main).onClickLogin(View(main))
        val intent = started()
        assertEquals(AccountSettingFragment::class.java.name, intent.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        assertTrue(host.findViewById<TextView>(R.id.tv_user).text.contains("要退出"))
        host.findViewById<View>(R.id.btn_logout).performClick()
        waitUntil("logged out") { host.isFinishing }
        assertEquals("已退出登录", toast)
        // Exactly one logout request reached the backend.
        assertEquals(1, paths("user/logout"))
        assertTrue(AhzyLib.getUserInfo(app) == null && AhzySpHelper.getAuthTokenInfo(app) == null)
        assertNull(AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION])
        assertEquals(LoginType.UNKNOWN, AhzyLib.getLastLoginType())
        clickRow(mine(main).requireView(), "账号设置")
        // After logout, the Mine account row toasts instead of opening the page.
        assertEquals("未登录", toast)
    }

    /** Someone else logged in with a QQ account; this device's number user then binds from Mine. */
    @Test
    fun deviceNumberUserBindsWeChatFromMineButNotAQqAccountUsedElsewhere() {
        identity("qq", "别人")
        val main = main().get()
        qqLogin(main)
        // Clears only the local user, so the backend still has that QQ account bound to the other
        // user.
        AhzyLib.clearUserInfo(app)
        // Enabling device-number login and accepting the agreement lets the app sign in by device
        // number without user action.
        AhzyLib.ahzyConfig.supportDeviceNumLogin = true
        AhzySpHelper.setAgreement(app)
        waitUntil("device-number login") { AhzyLib.getUserInfo(app)?.loginTypeName == "DEVICE_NUM" }
        val mine = mine(main)
        mine.onClickBind(View(main))
        val intent = started()
        assertTrue(intent.getBooleanExtra(AhzyLoginActivity.EXTRA_BIND, false))
        val page = Robolectric.buildActivity(WeChatLoginActivity::class.java, intent).setup().get()
        (page.findViewById<View>(R.id.tv_agreement).parent as ViewGroup).getChildAt(0).performClick()
        text(page.window.decorView, "QQ登录")!!.performClick()
        // The QQ identity is the one the other user logged in with, so binding it is refused and
        // the page stays open.
        waitUntil("qq bind refused") { toast == "该QQ账号已被使用" }
        assertFalse(page.isFinishing)
        identity("wechat", "绑定的微信")
        text(page.window.decorView, "微信登录")!!.performClick()
        waitUntil("wechat bound") { page.isFinishing }
        assertEquals("绑定成功", toast)
        val user = AhzyLib.getUserInfo(app)!!
        assertEquals(listOf("绑定的微信", "WECHAT"), listOf(user.nickName, user.loginTypeName))
        // A second bind attempt is refused with a toast.
        mine.onClickBind(View(main))
        assertEquals("您已绑定账号", toast)
    }
}
