/*
 * Robolectric tests that drive the app's pages end to end against Backend, which setUp starts and
 * tearDown stops. tearDown also clears the stored user and the options-file property that a test
 * may set. Pages are opened by clicks, and the started intents are read back from the
 * application's shadow queue. Fragment pages are then built inside a FragmentHostActivity from the
 * intent's EXTRA_FRAGMENT. drain empties that queue before a click so that next returns what the
 * click started. waitFor covers answers that arrive on other threads.
 */
package com.belnevel.shisy.module.pages

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.shisy.R
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.main.history.HistoryTabFragment
import com.belnevel.shisy.module.main.home.control.ControlFragment
import com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment
import com.belnevel.shisy.module.main.home.video.list.VideoListFragment
import com.belnevel.shisy.module.main.tv.TvFragment
import com.belnevel.shisy.module.mine.MineFragment
import com.belnevel.shisy.module.mine.aboutus.AboutUsFragment
import com.welsalia.backend.Backend
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.collectuserinfolist.CollectedUserInfoListFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.policy.PrivacyPolicyDialog
import com.welsalia.common.module.update.UpdateDialog
import com.welsalia.common.module.web.WebPageFragment
import com.belnevel.shisy.module.mine.login.LoginActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.ChannelUtil
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PagesTest {

    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        // runBlocking finishes loading ad options from the running backend before the test body
        // builds any page.
        runBlocking { AdOptionUtil.refresh(app) }
    }

    @After
    fun tearDown() {
        // Tests that write their own options file point the backend at it through this property;
        // clearing it restores the default file for the next test.
        System.clearProperty("shisy.backend.options")
        AhzyLib.clearUserInfo(app)
        Backend.shutdown()
    }

    /**
     * idleFor advances the looper clock by ms and runs everything that falls due, so delayed posts
     * fire; the default 0 runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The backend answers on its own threads: lets clock and real time pass until [done]. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // At most 200 rounds, each advancing 100 ms of looper time and sleeping 20 ms of real
        // time. That allows 20 s of clock and 4 s of real sleep before the test fails, naming what
        // it waited for.
        repeat(200) { idle(100); if (done()) return; Thread.sleep(20) }
        throw AssertionError("no $what")
    }

    /**
     * Removes and returns the most recently started intent, or null when none is left.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity
    /** The pages started last first: in start order. */
    private fun nextTwo() = listOf(next(), next()).reversed()
    private fun drain() { while (shadowOf(app).nextStartedActivity != null) Unit }
    private fun fragmentOf(intent: Intent) = intent.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT)
    /**
     * Builds the host through resume for that intent, then idles so fragment work posted during
     * setup finishes before the page is looked up.
     */
    private fun host(intent: Intent): FragmentHostActivity =
        Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get().also { idle() }

    /**
     * single fails on zero or several fragments of type F, so each lookup also asserts that
     * exactly one such page was added.
     */
    private inline fun <reified F> FragmentActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()
    /**
     * Depth-first list of the view and all of its descendants, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * first throws when no TextView shows exactly this text, so a bare call such as text(root,
     * "小明") asserts that the text is displayed.
     */
    private fun text(root: View, text: String): View = views(root).first { it is TextView && it.text.toString() == text }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Builds MainActivity and switches the tab host to index (the tests use 1 and 2); the idle
     * runs the tab's fragment transaction.
     */
    private fun tab(index: Int): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        .also { it.get().findViewById<TabHost>(R.id.tabhost).currentTab = index; idle() }

    /**
     * The clickable row is the parent of its title TextView.
     */
    private fun mineRow(mine: MineFragment, title: String) = text(mine.requireView(), title).parent as View

    @Test
    fun tvTabShowsThreeSectionsInFourColumnsAndATapOpensTheChannelPage() {
        val rv = tab(1).get().page<TvFragment>().mViewBinding.rv
        // Measuring 1080 wide and 20000 tall lays out every section and grid cell, so childCount
        // below counts all items, not just a visible screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        val sections = (0 until rv.childCount).map { rv.getChildAt(it) }
        assertEquals(listOf("央视频道", "卫视频道", "影视站点"), sections.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        val grids = sections.map { it.findViewById<RecyclerView>(R.id.rv2) }
        assertEquals(listOf(4, 4, 4), grids.map { (it.layoutManager as GridLayoutManager).spanCount })
        // In four columns, 13, 15 and 5 items fill 4, 4 and 2 rows.
        assertEquals(listOf(13, 15, 5), grids.map { it.childCount })
        val beijing = grids[1].getChildAt(0)
        assertEquals("北京卫视", beijing.findViewById<TextView>(R.id.tv_name).text.toString())
        drain()
        beijing.performClick()
        val page = next()
        assertEquals("北京卫视", page.getStringExtra("title"))
        // The host builds the WebPageFragment from the started intent; its web view must have
        // loaded the channel's page address.
        val web = host(page).page<WebPageFragment>()
        assertEquals("https://www.brtn.cn/btv/btvsy_index", shadowOf(web.mViewBinding.webView).lastLoadedUrl)
    }

    @Test
    fun minePageShowsUserVersionAdAndItsRowsOpenTheirPages() {
        // A logged-in VIP user with a far expiry; the page shows only the date part of expireTime.
        AhzySpHelper.setUser(app, User(id = 7, nickName = "小明", mStatus = true, expireTime = "2099-12-31 00:00:00"))
        val main = tab(2)
        val mine = main.get().page<MineFragment>()
        val root = mine.requireView()
        // Clears the queue, clicks the row with that title, runs the posted work and returns the
        // intent the click started.
        fun open(title: String): Intent { drain(); mineRow(mine, title).performClick(); idle(); return next() }
        assertEquals("v1.0.0", mine.mViewBinding.tvVersion.text.toString())
        text(root, "小明")
        text(root, "到期日 2099-12-31")
        assertEquals(1, mine.mViewBinding.adContainer.childCount)
        assertEquals(AccountSettingFragment::class.java.name, fragmentOf(open("账号设置")))
        assertEquals(FeedbackFragment::class.java.name, fragmentOf(open("意见反馈")))
        assertEquals(ChannelUtil.getUserUrl(), open("用户协议").getStringExtra("url"))
        assertEquals(ChannelUtil.getPrivacyUrl(), open("隐私政策").getStringExtra("url"))
        // The contact email arrives from the backend asynchronously; clicking before it arrives
        // would leave nothing to copy.
        waitFor("contact email") { mine.mViewModel.getContactEmail(StoreType.ERMA).isNotEmpty() }
        mineRow(mine, "联系客服").performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("service@example.com", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制邮箱地址", toast())
        mineRow(mine, "检查更新").performClick()
        // With the default options no update dialog appears; the update test raises versionCode in
        // a copied file to get one.
        assertEquals("当前已是最新版本", toast())

        // about us: its two links
        val about = host(open("关于我们"))
        assertEquals(AboutUsFragment::class.java, about.page<AboutUsFragment>().javaClass)
        drain()
        listOf("用户协议", "隐私政策").forEach { text(about.page<AboutUsFragment>().requireView(), it).performClick() }
        // nextTwo returns the two intents in click order, matching the order of the links clicked.
        assertEquals(listOf(ChannelUtil.getUserUrl(), ChannelUtil.getPrivacyUrl()), nextTwo().map { it.getStringExtra("url") })

        // logged out: login prompt; login and VIP open the login page; account setting refused
        AhzyLib.clearUserInfo(app)
        // Pausing and resuming makes the page show the now-cleared user; idle(600) also runs
        // anything posted with a delay of up to 600 ms.
        main.pause().resume()
        idle(600)
        val login = text(root, "去登录")
        drain()
        (login.parent as View).performClick()
        text(root, "立即开通").performClick()
        assertEquals(List(2) { LoginActivity::class.java.name }, nextTwo().map { it.component?.className })
        mineRow(mine, "账号设置").performClick()
        // Account settings with no user shows a toast instead of opening a page.
        assertEquals("未登录", toast())
    }

    @Test
    fun feedbackRejectsEmptyContentAndLongContactThenReachesBackendWithStatistics() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FeedbackFragment.start(activity)
        val host = host(next())
        val b = host.page<FeedbackFragment>().mViewBinding
        // Submitting with empty content is refused first, before the contact is checked.
        b.btnSubmit.performClick()
        assertEquals("您的心思我猜不到哦，请直接吩咐吧~", toast())
        b.etContent.setText("投屏很好用")
        // A 21-character contact is refused, while the 11-digit number below is accepted.
        b.etContact.setText("1".repeat(21))
        b.btnSubmit.performClick()
        assertEquals("请正确填写联系方式~", toast())
        b.etContact.setText("13800000000")
        b.btnSubmit.performClick()
        // Submission is asynchronous, so the thanks toast only comes after the backend answers.
        waitFor("thanks") { toast() == "提交成功，感谢您的反馈" }
        // Backend.feedbacks holds each received feedback as a map; the last one must carry the
        // typed content and phone.
        assertEquals(listOf("投屏很好用", "13800000000"), Backend.feedbacks.last().let { listOf(it["content"], it["phone"]) })
        assertTrue(host.isFinishing)
        // Statistics arrive separately after submission, so they have their own wait.
        waitFor("statistics") { Backend.statistics.any { (it as Map<*, *>)["action"] == "feedback" } }
    }

    @Test
    fun newerVersionDialogClosesLaterDownloadsWithoutStoreOpensStoreAndForcedHidesLater() {
        val options = File.createTempFile("options", ".json")
        // A copy of the default options with versionCode raised from 1 to 2 makes the backend
        // report a newer version.
        options.writeText(File("stubs/com/welsalia/backend/options.json").readText().replaceFirst("\"versionCode\": 1", "\"versionCode\": 2"))
        System.setProperty("shisy.backend.options", options.path)
        val main = tab(2).get()
        val mine = main.page<MineFragment>()
        waitFor("newer version") { mine.mViewModel.oIsNeedUpdate.value == true }
        // Remembers how many dialogs have been shown, idles 600 ms, clicks check-update and waits
        // for the count to grow. ShadowDialog keeps every dialog ever shown, so growth in the
        // count finds the new dialog even after earlier ones closed.
        fun dialog(): UpdateDialog {
            val shown = ShadowDialog.getShownDialogs().size
            idle(600)
            mineRow(mine, "检查更新").performClick()
            waitFor("update dialog") { ShadowDialog.getShownDialogs().size > shown }
            return ShadowDialog.getLatestDialog() as UpdateDialog
        }
        val later = dialog()
        assertEquals("修复已知问题", later.findViewById<TextView>(R.id.updateContent).text.toString())
        later.findViewById<View>(R.id.updateCancel).performClick()
        assertFalse(later.isShowing)

        // no store on the phone: the APK comes from the backend, with progress, and is installed
        drain()
        val confirm = dialog().findViewById<TextView>(R.id.updateConfirm)
        confirm.performClick()
        // While the download runs, confirm is disabled; it shows 100% once the install intent has
        // been started.
        assertFalse(confirm.isEnabled)
        // peek leaves the install intent queued, so next() below can still take it to check the
        // file.
        waitFor("install") { shadowOf(app).peekNextStartedActivity()?.type == "application/vnd.android.package-archive" }
        idle()
        assertEquals("100%", confirm.text.toString())
        // The install intent's data points to the downloaded file, which must not be empty.
        assertTrue(File(next().data!!.path!!).length() > 0)

        // Registering an activity that resolves the store intent makes confirm open the store
        // instead of downloading.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.store"; name = "com.store.Main" }
        })
        dialog().findViewById<View>(R.id.updateConfirm).performClick()
        assertEquals(market.data, next().data)

        // A dialog built directly with true as its last argument is a forced update and hides its
        // cancel button.
        assertEquals(View.GONE, UpdateDialog(main, "x", 2, true).findViewById<View>(R.id.updateCancel).visibility)
    }

    @Test
    fun controlHistoryCollectedInfoMirrorClosePagesAndPrivacyDialogLinks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ControlFragment.start(activity)
        val control = host(next())
        // The back image finishes the control page's host.
        control.page<ControlFragment>().mViewBinding.imgBack.performClick()
        assertTrue(control.isFinishing)

        HistoryTabFragment.start(activity)
        val history = host(next()).page<HistoryTabFragment>()
        val pager = history.mViewBinding.viewPager
        assertEquals(listOf("视频", "图片", "音频"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        assertTrue(history.childFragmentManager.fragments.any { it is VideoListFragment })

        CollectedUserInfoListFragment.start(activity)
        val info = host(next()).page<CollectedUserInfoListFragment>()
        assertEquals("个人信息收集清单", info.mToolBar!!.titleView!!.text.toString())
        // On a fresh state the collected-info page must report the privacy policy as not agreed
        // and no nickname.
        assertTrue(info.mViewBinding.tvInfo.text.lines().containsAll(listOf("同意隐私政策：否", "昵称：无")))

        MirrorCloseFragment.start(activity)
        val close = host(next())
        assertEquals("镜像结束", close.page<MirrorCloseFragment>().mToolBar!!.titleView!!.text.toString())
        text(close.page<MirrorCloseFragment>().requireView(), "返回").performClick()
        assertTrue(close.isFinishing)

        // The dialog's message carries clickable spans for the two policy links; invoking each in
        // order must open the user agreement, then the privacy policy.
        val tv = PrivacyPolicyDialog(activity) {}.findViewById<TextView>(R.id.tv_message)
        drain()
        (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java).forEach { it.onClick(tv) }
        assertEquals(listOf(ChannelUtil.getUserUrl(), ChannelUtil.getPrivacyUrl()), nextTwo().map { it.getStringExtra("url") })
    }
}
