/*
 * Checks three UI pieces of the common module under a bare Application: the confirm dialog bound
 * through bindDialog, WebPageFragment shown in FragmentHostActivity, and
 * AhzyLoginActivity.executeAfterLogin. Around each test Koin is restarted with only
 * ahzyViewModelModule, so pages can resolve their view models without the full library start-up.
 * texts collects visible TextView texts depth-first in child order, which is how the dialog test
 * checks what is shown.
 */
package com.welsalia.common.module

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rainy.dialog.bindDialog
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.R
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.welsalia.common.module.dialog.CommonConfirmDialogViewModel
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModulePagesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // stopKoin runs first because Koin allows only one started instance, and an earlier test
        // may have left one running.
        stopKoin()
        startKoin { androidContext(app); modules(ahzyViewModelModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Children are visited by index, so the order follows the layout tree. TextViews that are
     * invisible or gone are skipped, which is how a hidden empty title leaves no entry.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** As HomeFragment shows it: texts of the view model, empty title hidden, buttons call back. */
    @Test
    fun confirmDialogShowsTextsAndCallsBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        lateinit var root: View
        bindDialog<AhzyDialogCommonConfirmBinding> {
            setLayout(R.layout.ahzy_dialog_common_confirm)
            setAction { binding, dialog ->
                binding.viewModel = object : CommonConfirmDialogViewModel("", "确定要结束镜像吗？", "取消", "确认") {
                    override fun onClickNegative() { calls += "negative" }
                    override fun onClickPositive() { calls += "positive"; dialog?.dismiss() }
                }
                root = binding.root
            }
        }.show(activity)
        idle()
        assertEquals(listOf("确定要结束镜像吗？", "取消", "确认"), texts(root))
        listOf("取消", "确认").forEach { text ->
            ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        }
        idle()
        assertEquals(listOf("negative", "positive"), calls)
        // After the dismiss, no fragment with the dialog's tag remains in the activity.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CommonDialog"))
    }

    /** As PrivacyPolicyDialog opens it: the HTML is loaded, the tick counts down, reaching the bottom is reported once. */
    @Test
    fun webPageLoadsLocalPageAndReportsBottom() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        WebPageFragment.webPageFragmentCallback = object : WebPageFragment.WebPageFragmentCallback {
            override fun onWebContentScrollToBottom() { events += "bottom" }
            override fun onTick(time: Int) { events += "tick$time" }
        }
        val html = "<html><body><p>隐私政策</p></body></html>"
        WebPageFragment.startHtml(activity, html, "隐私政策", false, null, true, true)
        // startHtml starts an activity, and its intent is replayed into FragmentHostActivity so
        // the fragment is built from those extras.
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        idle()
        val fragment = page.supportFragmentManager.fragments.single() as WebPageFragment
        val webView = fragment.mViewBinding.webView
        assertEquals(html, shadowOf(webView).lastLoadDataWithBaseURL.data)
        // After two scrolls the events must still contain a single "bottom", preceded by one tick
        // carrying 5.
        webView.scrollTo(0, 10)
        webView.scrollTo(0, 20)
        assertEquals(listOf("tick5", "bottom"), events)
    }

    /** Not logged in: the login page opens and the action runs once it returns logged in; logged in: at once. */
    @Test
    fun executeAfterLoginOpensLoginPageOrRunsAtOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        var runs = 0
        // No user is stored yet, so the call opens WeChatLoginActivity for a result and leaves the
        // action pending.
        AhzyLoginActivity.executeAfterLogin(fragment) { runs++ }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WeChatLoginActivity::class.java.name, request.intent.component?.className)
        assertEquals(0, runs)

        // The user is stored before the result is delivered, so the result handler finds a
        // logged-in user and runs the action.
        AhzySpHelper.setUser(app, User(id = 1, nickName = "n"), AuthTokenInfo("a", "r", "Bearer", 3600))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(1, runs)

        // Now logged in, the action runs at once and no further activity is started for a result.
        AhzyLoginActivity.executeAfterLogin(fragment) { runs++ }
        assertEquals(2, runs)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
