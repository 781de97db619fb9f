/*
 * Drives AhzyLib's Alipay pay, sign and sign-and-open calls and its WeChat pay call from
 * coroutines in MainScope. Every callback argument is appended to one flat list, and each test
 * waits for the list's expected length. Two tests first log in by device number against Backend.
 * The order test instead swaps Backend for a MockWebServer that gives every request the same order
 * body without a trade number. The WeChat test removes the plugin that CoreTestApp installed. The
 * same good is passed to every call.
 */
package com.welsalia.common.core

import android.app.Activity
import android.os.Looper
import com.welsalia.backend.Backend
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.User
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress

/** The two Alipay sign flows no page starts, driven through AhzyLib against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class AhzyLibPayTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Product with id 1, price 18.0 and discount price 15.0, shared by all pay calls.
     */
    private val good = GoodInfo(1, "月度会员", 18.0, discountPrice = 15.0)

    @After
    fun tearDown() = Backend.shutdown()

    private fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun paySignFlowReportsTheUnpaidAnswerAndSignAndOpenOpensAlipay() {
        AhzySpHelper.setAgreement(app)
        waitUntil("device login") { AhzyLib.userIsLogin(app) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Any?>()
        // Both calls run one after the other in a single coroutine, so the answer list fills in
        // call order.
        MainScope().launch {
            AhzyLib.aliPaySign(activity, good) { ok, code, msg -> answers.addAll(listOf(ok, code, msg)) }
            AhzyLib.aliPaySignAndOpen(activity, good) { ok, recordId, _, _ -> answers.addAll(listOf(ok, recordId != null)) }
        }
        // Three values from aliPaySign plus two from aliPaySignAndOpen make five.
        waitUntil("pay answers") { answers.size == 5 }
        assertEquals(listOf(false, 6001, "用户中途取消", true, true), answers)
        // Sign-and-open must have started an activity whose URI uses the alipays scheme.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().startsWith("alipays://platformapi/startapp"))
    }

    /** An order body without a trade number ends both Alipay order flows with a failure. */
    @Test
    fun anOrderWithoutATradeNumberIsReportedAsAFailure() {
        // CoreTestApp already started Backend, so it is shut down first to leave the MockWebServer
        // as the only server answering.
        Backend.shutdown()
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"success","data":{"body":"app_id=stand-in&biz_content=%7B%7D"}}""")
            }
            // Port 0 lets the system pick a free loopback port, which is then handed over through
            // the shisy.api.port property.
            start(InetAddress.getByName("127.0.0.1"), 0)
        }
        System.setProperty("shisy.api.port", server.port.toString())
        // A user and token are stored directly rather than logging in, since this server answers
        // every request with the same order body.
        AhzySpHelper.setUser(app, User(id = 1, packetId = 1), AuthTokenInfo("token", "refresh", "Bearer", 7200))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Any?>()
        MainScope().launch {
            AhzyLib.aliPay(activity, good) { ok, code, msg -> answers.addAll(listOf(ok, code, msg)) }
            AhzyLib.aliPaySign(activity, good) { ok, code, msg -> answers.addAll(listOf(ok, code, msg)) }
        }
        waitUntil("pay answers") { answers.size == 6 }
        server.shutdown()
        // aliPay and aliPaySign must each report the same triple of false, 10000 and "out_trade_no
        // not find", so the expected list is that triple twice.
        assertEquals(listOf(false, 10000, "out_trade_no not find").let { it + it }, answers)
    }

    @Test
    fun weChatPayWithoutThePluginReportsItsMessage() {
        AhzySpHelper.setAgreement(app)
        waitUntil("device login") { AhzyLib.userIsLogin(app) }
        // Clearing the plugin installed by CoreTestApp makes wePay fail at once with the message
        // below.
        AhzyLib.mWeChatLoginPayPlugin = null
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Any?>()
        MainScope().launch { AhzyLib.wePay(activity, good) { ok, code, msg -> answers.addAll(listOf(ok, code, msg)) } }
        waitUntil("pay answer") { answers.size == 3 }
        assertEquals(listOf(false, 10001, "please register wechat plugin first!!!"), answers)
    }
}
