/*
 * Robolectric tests of the VIP page: the goods list, pay-channel choice, failed payments, the
 * reduced-price offer shown on back, countdown text and the login gate in front of the page. Each
 * test starts Backend and stops it afterwards. login() signs in by device number through AhzyLib,
 * and waitUntil polls the main looper until the backend's answer lands. Pages are hosted in
 * FragmentHostActivity by fragment class name. Backend.requests is read to see which pay endpoint
 * was called.
 */
package com.belnevel.shisy.module.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.belnevel.shisy.R
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.mine.MineFragment
import com.belnevel.shisy.module.mine.login.LoginActivity
import com.rainy.dialog.BindDialog
import com.welsalia.backend.Backend
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Paying for VIP through the app's VIP page, logged in by device number at the backend stand-in (billing answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class VipPageTest {

    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
    }

    @After
    fun tearDown() {
        // Removes the options file that backWithoutAReducedGoodLeavesAtOnce points the backend at.
        System.clearProperty("shisy.backend.options")
        Backend.shutdown()
    }

    private fun waitUntil(what: String, cond: () -> Boolean) {
        // At most 1000 rounds of running due looper tasks, then sleeping 10 ms, give about 10 s of
        // real time. idle does not advance the clock, so delayed posts need the idleFor calls in
        // the tests.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun login() {
        // Runs in a main-scope coroutine with its callback ignored; success is detected only by
        // polling userIsLogin.
        MainScope().launch { AhzyLib.deviceNumLogin { _, _, _ -> } }
        waitUntil("device login") { AhzyLib.userIsLogin(app) }
    }

    /**
     * The intent names the fragment class in EXTRA_FRAGMENT; setup takes the host through resume.
     */
    private fun host(cls: Class<*>) = Robolectric.buildActivity(
        FragmentHostActivity::class.java,
        Intent(app, FragmentHostActivity::class.java).putExtra(FragmentHostActivity.EXTRA_FRAGMENT, cls.name)
    ).setup().get()

    /**
     * Logs in first, then waits until the goods answer has set the list adapter.
     */
    private fun vipPage(): VipFragment {
        login()
        val page = host(VipFragment::class.java).supportFragmentManager.fragments.single() as VipFragment
        waitUntil("goods") { page.mViewBinding.recyclerView.adapter != null }
        return page
    }

    /**
     * Depth-first search for the first TextView showing exactly this text, or null when none does.
     */
    private fun text(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { text(root.getChildAt(it), text) }
        else -> null
    }

    /** The channel icon sits just before its label. */
    private fun icon(root: View, label: String): View {
        val tv = text(root, label)!!
        val row = tv.parent as ViewGroup
        // Returns the sibling right before the label in the same row, which is the channel's icon.
        return row.getChildAt(row.indexOfChild(tv) - 1)
    }

    /**
     * Path of the latest request whose path contains /pay/; last throws when no payment request
     * was made.
     */
    private fun lastPayPath() = Backend.requests.map { it.requestUrl!!.encodedPath }.last { it.contains("/pay/") }

    /**
     * Takes the activity's most recently started intent and checks that it hosts VipFragment;
     * false when nothing was started.
     */
    private fun startedVipPage(activity: Activity) =
        shadowOf(activity).nextStartedActivity?.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT) == VipFragment::class.java.name

    @Test
    fun vipPageListsGoodsMarksChannelAndEachUnpaidPaymentShowsItsFailure() {
        val page = vipPage()
        val list = page.mViewBinding.recyclerView
        // Three goods laid out in three columns.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(page.mViewBinding.protocol.text.toString().startsWith("开通即表示同意《用户协议》和《隐私政策》"))
        val root = page.requireView()
        icon(root, "微信支付").performClick()
        assertEquals(PayChannel.WEPAY, page.mViewModel.oPayChannel.value)
        text(root, "立即开通")!!.performClick()
        // The unpaid answer ends in a failure toast, so the first toast marks the end of the
        // WeChat attempt.
        waitUntil("wechat answer") { ShadowToast.shownToastCount() > 0 }
        assertEquals("/api/v1/pay/wechat/order", lastPayPath())
        val wechatToast = ShadowToast.getTextOfLatestToast()
        icon(root, "支付宝支付").performClick()
        assertEquals(PayChannel.ALIPAY, page.mViewModel.oPayChannel.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        text(root, "立即开通")!!.performClick()
        waitUntil("alipay answer") { ShadowToast.shownToastCount() > 1 }
        assertEquals("/api/v1/pay/alipay/order", lastPayPath())
        // Each channel shows its own failure message, and neither attempt makes the user VIP or
        // closes the page.
        assertEquals(listOf("用户取消支付", "用户中途取消"), listOf(wechatToast, ShadowToast.getTextOfLatestToast()))
        assertFalse(AhzyLib.userIsVip(app) || page.requireActivity().isFinishing)
    }

    @Test
    fun goodsLoadFailureToastsAndLeaves() {
        // With the backend stopped, the goods request fails, so the page must toast and finish its
        // host.
        Backend.shutdown()
        val activity = host(VipFragment::class.java)
        waitUntil("failure") { activity.isFinishing }
        assertEquals("加载商品信息失败，请稍后再试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backOffersTheReducedGoodWithCountdownItsPayButtonPaysAndItsBackLeaves() {
        val page = vipPage()
        // Back with the reduced offer enabled in the default options opens a dialog after a delay;
        // 2500 ms of looper time lets it appear.
        page.onClickBacks(page.requireView())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        val dialog = page.childFragmentManager.fragments.single() as BindDialog<*>
        val view = dialog.requireView()
        assertEquals("15.00", view.findViewById<TextView>(R.id.tv_jiage).text.toString())
        val shown = listOf(R.id.textView21, R.id.textView18).map { view.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("29", "58"), shown)
        // The dialog's pay button pays by Alipay, as the path below shows; its failure toast
        // leaves the page open.
        view.findViewById<View>(R.id.action_tv).performClick()
        waitUntil("pay answer") { ShadowToast.shownToastCount() > 0 }
        assertEquals("/api/v1/pay/alipay/order" to "用户中途取消", lastPayPath() to ShadowToast.getTextOfLatestToast())
        assertFalse(page.requireActivity().isFinishing)
        ((view as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun backWithoutAReducedGoodLeavesAtOnce() {
        val file = File.createTempFile("options", ".json")
        // A copy of the options with reducedSwitch off, so back finishes at once without adding a
        // dialog.
        file.writeText(File("stubs/com/welsalia/backend/options.json").readText().replace("\"reducedSwitch\": true", "\"reducedSwitch\": false"))
        System.setProperty("shisy.backend.options", file.path)
        val page = vipPage()
        page.onClickBacks(page.requireView())
        assertTrue(page.childFragmentManager.fragments.isEmpty() && page.requireActivity().isFinishing)
    }

    @Test
    fun countdownShowsMinutesSecondsAndHundredthsInTwoDigits() {
        val tv = TextView(app)
        // Applies the minute, second and millisecond binders to one TextView in turn, reading its
        // text after each, joined by colons.
        val shown = { ms: Long ->
            listOf(VipViewModel::bindCountDownMinute, VipViewModel::bindCountDownSecond, VipViewModel::bindCountDownMillis)
                .joinToString(":") { it(tv, ms); tv.text }
        }
        // 1,799,999 ms gives 29 min 59 s, 65,007 ms gives 1 min 5 s, and 3,500 ms gives 0 min 3 s;
        // the third field is expected as 99, 07 and 50.
        assertEquals(listOf("29:59:99", "01:05:07", "00:03:50"), listOf(1_799_999L, 65_007L, 3_500L).map(shown))
    }

    @Test
    fun executeAfterVipOpensTheVipPageForAUserWithoutVipAndRunsAtOnceForAVip() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var runs = 0
        // Without a VIP user the action does not run and the VIP page is started instead; once a
        // user with mStatus true is stored, the action runs at once.
        AhzyVipFragment.executeAfterVip(activity, VipFragment::class.java) { runs++ }
        assertTrue(runs == 0 && startedVipPage(activity))
        AhzySpHelper.setUser(app, User(id = 1, mStatus = true))
        AhzyVipFragment.executeAfterVip(activity, VipFragment::class.java) { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun homeAndMineVipEntriesAskForLoginFirstThenOpenTheVipPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val mineHost = host(MineFragment::class.java)
        val mine = mineHost.supportFragmentManager.fragments.single() as MineFragment
        // The same flow runs for the home page's VIP entry in MainActivity and the mine page's
        // entry in its own host.
        for ((activity, click) in listOf(main to { home.onClickVip(home.requireView()) }, mineHost to { mine.onClickVip(mine.requireView()) })) {
            // Drains that activity's started intents so the reads below see only what the click
            // starts.
            generateSequence { shadowOf(activity).nextStartedActivity }.count()
            click()
            // While logged out, the click starts LoginActivity for a result instead of the VIP
            // page.
            val gate = shadowOf(activity).nextStartedActivityForResult
            assertEquals(LoginActivity::class.java.name, gate.intent.component!!.className)
            assertFalse(startedVipPage(activity))
            login()
            // After a real device login, returning RESULT_OK to the login request makes the entry
            // open the VIP page.
            shadowOf(activity).receiveResult(gate.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any {
                it.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT) == VipFragment::class.java.name
            })
            // Logs out so the second entry also starts logged out.
            AhzyLib.clearUserInfo(app)
        }
    }
}
