/*
 * Exercises AhzyLib's account flows under Robolectric against the Backend server that CoreTestApp
 * starts: device-number auto login, WeChat binding with token refresh or re-login, cancelled
 * WeChat login, and phone one-key login. Most tests first reach a logged-in state through
 * autoLogin. They then check the stored user and token through AhzySpHelper and count the requests
 * Backend recorded by URL path suffix. Asynchronous answers are awaited with waitUntil, which
 * drains the main looper between polls so that posted callbacks run.
 */
package com.welsalia.common.core

import android.app.Activity
import android.os.Looper
import com.welsalia.backend.Backend
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class AhzyLibAccountTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // These are JVM-wide properties set by bindWeChat and the phone test, so they are cleared
        // here; otherwise a later test would start with an earlier openid or carrier token.
        System.clearProperty("shisy.wechat.openid")
        System.clearProperty("shisy.phone.token")
        Backend.shutdown()
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, so roughly ten seconds plus idle time. Each round
     * first runs whatever is queued on the paused main looper, because callbacks posted there
     * would otherwise never run. Throws an AssertionError naming what if cond never holds.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * Matches on the end of the encoded path, so "user/login" is counted whatever the host or path
     * prefix; a request without a URL fails the !! here.
     */
    private fun paths(suffix: String) = Backend.requests.count { it.requestUrl!!.encodedPath.endsWith(suffix) }

    /** Agreeing to the policy runs the device-number auto login (config supports it): user and token stored. */
    private fun autoLogin(): User {
        AhzySpHelper.setAgreement(app)
        waitUntil("auto login") { AhzyLib.userIsLogin(app) }
        return AhzyLib.getUserInfo(app)!!
    }

    /**
     * A null openid leaves the property unset, which the cancellation test relies on. The array
     * holds ok, user and code from the callback, and the fourth argument is ignored. The wait ends
     * on result[0] being non-null, which only happens once the callback has run.
     */
    private fun bindWeChat(openid: String?): Array<Any?> {
        openid?.let { System.setProperty("shisy.wechat.openid", it) }
        val result = arrayOfNulls<Any?>(3)
        AhzyLib.bindWeChat(Robolectric.buildActivity(Activity::class.java).setup().get()) { ok, user, code, _ ->
            result[0] = ok; result[1] = user; result[2] = code
        }
        waitUntil("bind answer") { result[0] != null }
        return result
    }

    @Test
    fun deviceNumAutoLoginStoresUser() {
        val user = autoLogin()
        // The login type is polled rather than asserted once, since it is read from the returned
        // user object.
        waitUntil("login type") { user.loginType.value == "DEVICE_NUM" }
        assertEquals(LoginType.DEVICE_NUM, AhzyLib.getLastLoginType())
        assertTrue(AhzySpHelper.getAuthTokenInfo(app)!!.access_token.isNotEmpty())
        // Exactly one login request shows that auto login ran a single time.
        assertEquals(1, paths("user/login"))
    }

    @Test
    fun expiredTokenIsRefreshedAndBindRetriedOnce() {
        autoLogin()
        val old = AhzySpHelper.getAuthTokenInfo(app)!!
        // Expiring the stored token on the server makes the first bind fail. The assertions below
        // then expect one refresh, a second bind call and a new stored token.
        Backend.expireToken(old.access_token)
        val result = bindWeChat("wx-424")
        assertEquals(true, result[0])
        assertEquals(1, paths("token/refresh"))
        assertEquals(2, paths("user/bind"))
        assertNotEquals(old.access_token, AhzySpHelper.getAuthTokenInfo(app)!!.access_token)
        waitUntil("login type") { (result[1] as User).loginType.value == "WECHAT" }
    }

    @Test
    fun rejectedTokenClearsUserAndLogsInAgainByDeviceNumber() {
        autoLogin()
        val old = AhzySpHelper.getAuthTokenInfo(app)!!
        var loggedOut = false
        // logout is a suspend call on the Koin-provided AhzyApi, so it runs in MainScope, and
        // loggedOut flips only after it returns. After this the stored token is rejected, so
        // recovery is expected to be a second device-number login with no refresh.
        MainScope().launch { KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).logout(); loggedOut = true }
        waitUntil("server logout") { loggedOut }
        val result = bindWeChat("wx-401")
        assertEquals(true, result[0])
        assertEquals(2, paths("user/login"))
        assertEquals(0, paths("token/refresh"))
        assertNotEquals(old.access_token, AhzySpHelper.getAuthTokenInfo(app)!!.access_token)
    }

    @Test
    fun cancelledWeChatIsRecordedAndUploadedAsFailure() {
        autoLogin()
        val result = bindWeChat(null)
        assertEquals(false, result[0])
        // With no openid, the bind must fail with code 10003. A statistics record with name
        // "fail", action wechat_login and a label containing "user cancel" must also reach
        // Backend, which may happen after the callback.
        assertEquals(10003, result[2])
        waitUntil("statistics upload") {
            Backend.statistics.any { (it as Map<*, *>)["name"] == "fail" && it["action"] == "wechat_login" && "user cancel" in it["label"].toString() }
        }
    }

    @Test
    fun phoneOneKeyLoginStoresPhoneUser() {
        // Auto login is skipped here, so phoneLogin alone has to leave a PHONE user stored and
        // logged in.
        System.setProperty("shisy.phone.token", "carrier-token-1")
        var user: User? = null
        AhzyLib.phoneLogin(Robolectric.buildActivity(Activity::class.java).setup().get()) { ok, u, _, _ -> if (ok) user = u }
        waitUntil("phone login") { user?.loginType?.value == "PHONE" }
        assertEquals(LoginType.PHONE, AhzyLib.getLastLoginType())
        assertTrue(AhzyLib.userIsLogin(app))
    }
}
