/*
 * Robolectric tests for the base architecture library. They cover a ViewModel-driven state view
 * laid over a fragment's content, and fragment pages started through IntentStarter into
 * FragmentHostActivity carrying arguments and results. They also cover a tab builder that either
 * hides or replaces tab fragments. Small helper types supply a binding built in code, an empty
 * ViewModel, a fragment that records results and two empty tab pages. The runs use a plain
 * Application.
 */
package com.welsalia.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.base.widget.tab.AbstractTabBuild
import com.welsalia.base.widget.tab.StableFragmentTabHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Offers a static inflate(LayoutInflater, ViewGroup?, Boolean) like generated bindings; it ignores
 * parent and attach and returns a FrameLayout holding a single TextView.
 */
class StateTestBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            StateTestBinding(FrameLayout(inflater.context).apply { addView(TextView(context).apply { text = "content" }) })
    }
}

class StateTestViewModel(app: Application) : BaseViewModel(app)

class StateTestFragment : BaseVMFragment<StateTestBinding, StateTestViewModel>() {
    /**
     * Created lazily on first use through the Android factory with the activity's application, so
     * it needs the fragment to be attached.
     */
    override val mViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(StateTestViewModel::class.java)
    }
}

class ResultCallerFragment : Fragment() {
    /**
     * requestCode to resultCode of the latest result, or null until one arrives.
     */
    var result: Pair<Int, Int>? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        result = requestCode to resultCode
    }
}

class TabOneFragment : Fragment()
class TabTwoFragment : Fragment()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseArchTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun host(intent: Intent): FragmentHostActivity =
        Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()

    /**
     * Starts the fragment from the application context and takes the resulting host intent from
     * the app's started queue.
     */
    private fun startedFragment(cls: Class<out Fragment>): Intent {
        IntentStarter.create(app).startFragment(cls)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun pageStateShowsThroughStateView() {
        val activity = host(startedFragment(StateTestFragment::class.java))
        val fragment = activity.supportFragmentManager.fragments.single() as StateTestFragment
        val page = fragment.requireView()
        assertNotNull(fragment.mToolBar)
        // State views are the direct children of appContent with id state_view. Finding exactly
        // one after each change shows that a new state replaces the previous one instead of
        // stacking.
        fun stateViews() = (page.findViewById<ViewGroup>(R.id.appContent)).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filter { it.id == R.id.state_view }
        }
        fun stateText() = stateViews().single().findViewById<TextView>(R.id.state_view_msg).text.toString()

        fragment.mViewModel.setStateLoading("loading now")
        assertEquals("loading now", stateText())

        fragment.mViewModel.setStateEmpty()
        // The empty state has no retry button, and its message differs from the loading text.
        assertNull(stateViews().single().findViewById<View?>(R.id.state_view_bt_retry))
        assertTrue(stateText() != "loading now")

        // The error state shows the exception's message together with a retry button.
        fragment.mViewModel.setStateError(IllegalStateException("boom"))
        assertEquals("boom", stateText())
        assertNotNull(stateViews().single().findViewById<View>(R.id.state_view_bt_retry))

        fragment.mViewModel.setStateNormal()
        // Normal removes the state view entirely, while the content binding stays attached.
        assertTrue(stateViews().isEmpty())
        assertNotNull(fragment.mViewBinding.root.parent)
    }

    @Test
    fun startFragmentForResultBringsArgumentsAndResultBack() {
        val callerHost = host(startedFragment(ResultCallerFragment::class.java))
        val caller = callerHost.supportFragmentManager.fragments.single() as ResultCallerFragment

        // need_result arrives as a fragment argument, and request code 1005 must come back with
        // the caller's result.
        IntentStarter.create(caller).withData("need_result", true).withRequestCode(1005)
            .startFragment(StateTestFragment::class.java)
        val request = shadowOf(callerHost).nextStartedActivityForResult
        val target = host(request.intent)
        val page = target.supportFragmentManager.fragments.single()
        assertTrue(page is StateTestFragment && page.requireArguments().getBoolean("need_result"))

        // success sets RESULT_OK on the target host and finishes it.
        IntentUtils.success(page)
        assertTrue(target.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(target).resultCode)
        // receiveResult hands the result to callerHost, which must pass it on to the fragment that
        // started the request.
        shadowOf(callerHost).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1005 to Activity.RESULT_OK, caller.result)
    }

    /**
     * Two tabs with empty icons and texts from android strings, shown in CONTENT_ID; keep decides
     * whether leaving a tab hides or removes its fragment.
     */
    class TestTabBuild(tabHost: StableFragmentTabHost, activity: AppCompatActivity, private val keep: Boolean) :
        AbstractTabBuild(tabHost, activity.supportFragmentManager, activity, 0) {
        override fun getTabItemLayoutId() = R.layout.base_layout_empty
        override val layContentId = CONTENT_ID
        override val tabSelectColor = Color.BLUE
        override val fragments: Array<Class<*>> = arrayOf(TabOneFragment::class.java, TabTwoFragment::class.java)
        override val tabIcons = arrayOf(0, 0)
        override val tabSelectIcons = arrayOf(0, 0)
        override val tabTexts = arrayOf(android.R.string.ok, android.R.string.cancel)
        override fun isNeedKeepTabFragmentWhenLeave() = keep
    }

    @Test
    fun tabsKeepOrReplaceTheirFragments() {
        // Each mode gets a fresh activity whose content is a LinearLayout holding the fragment
        // container, then the tab host.
        for (keep in listOf(true, false)) {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val tabHost = StableFragmentTabHost(activity)
            activity.setContentView(LinearLayout(activity).apply {
                addView(FrameLayout(activity).apply { id = CONTENT_ID })
                addView(tabHost)
            })
            val changes = mutableListOf<String>()
            val build = TestTabBuild(tabHost, activity, keep).apply { buildTab(); setOnTabChangeListener { changes += it } }
            val fm = activity.supportFragmentManager
            // buildTab adds the first tab's fragment under tag tab_0 right away.
            val first = fm.findFragmentByTag("tab_0")!!

            tabHost.currentTab = 1
            assertTrue(fm.findFragmentByTag("tab_1") is TabTwoFragment)
            // When keeping, leaving tab 0 hides its fragment; otherwise the fragment is gone and
            // the lookup returns null.
            assertEquals(if (keep) true else null, fm.findFragmentByTag("tab_0")?.isHidden)
            tabHost.currentTab = 0
            // The listener receives tab ids as strings: "1", then "0".
            assertEquals(listOf("1", "0"), changes)
            val back = fm.findFragmentByTag("tab_0")!!
            // Returning to tab 0 restores the same instance when kept and a new one otherwise;
            // either way it is visible and of the first tab's class.
            if (keep) assertSame(first, back) else assertNotSame(first, back)
            assertTrue(!back.isHidden && build.fragments[0].isInstance(back))
        }
    }

    companion object {
        /**
         * Id given both to the content FrameLayout and to layContentId, so the builder places tab
         * fragments in that container.
         */
        const val CONTENT_ID = 0x0BA5E
    }
}
