/*
 * Robolectric tests for four shared UI helpers: the retry button of a state view, the status-bar
 * padding helper, a line indicator drawable, and a dialog fragment shown by its class name. Each
 * test builds a fresh FragmentActivity, drives the helper, and checks what appears on screen. The
 * dialog test idles the main looper because its show is posted.
 */
package com.belnevel.shisy.module.pages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belnevel.shisy.R
import com.belnevel.shisy.databinding.ItemTvBinding
import com.belnevel.shisy.module.base.MYBaseDialogFragment
import com.welsalia.base.arch.PageState
import com.welsalia.base.arch.PageStateType
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.widget.itab.fixedlength.LineIndicatorDrawable
import com.welsalia.common.util.QMUIDisplayHelperFix
import com.welsalia.common.util.QMUIDisplayHelperFix.transparentStatusBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Minimal dialog whose initView writes fixed text into the bound TextView, so the test can prove
 * that showing by class name inflated the binding and ran initView.
 */
class NameDialog : MYBaseDialogFragment<ItemTvBinding>() {
    override fun initView() {
        mViewBinding.tvName.text = "dialog"
    }
}

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    /**
     * Builds a resumed activity and adds a plain fragment with an empty layout to the content
     * frame; commitNow makes the fragment's view exist before callers use requireView.
     */
    private fun activityWithPage(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.layout_empty)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun stateViewRetryButtonCallsBackInErrorState() {
        val fragment = activityWithPage().second
        var retries = 0
        // Showing the ERROR state must put a retry button into the fragment's own view, so the
        // click below reaches the listener exactly once.
        StateView.Builder(fragment, onRetryClickListener = View.OnClickListener { retries++ }).build()
            .handlePageState(PageState(PageStateType.ERROR, "网络错误"))
        fragment.requireView().findViewById<View>(R.id.state_view_bt_retry).performClick()
        assertEquals(1, retries)
    }

    @Test
    fun transparentStatusBarAddsStatusBarHeightOnEachCallFallingBackToRoot() {
        val fragment = activityWithPage().second
        val height = QMUIDisplayHelperFix.getStatusBarHeight(fragment.requireContext())
        // Guards the doubled check below, which would pass trivially if the height were zero.
        assertTrue(height > 0)
        // Both calls must pad the root, once without an id and once with R.id.state_view, and each
        // call adds to the existing padding. With a height of 63, for example, paddingTop ends at
        // 126.
        fragment.transparentStatusBar()
        fragment.transparentStatusBar(R.id.state_view)
        assertEquals(2 * height, fragment.requireView().paddingTop)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lineIndicatorDrawsOneLineOfItsWidth() {
        val bitmap = Bitmap.createBitmap(60, 8, Bitmap.Config.ARGB_8888)
        LineIndicatorDrawable(Color.RED, 40, 8).draw(Canvas(bitmap))
        assertEquals(listOf(Color.RED, Color.RED, 0), listOf(2, 38, 50).map { bitmap.getPixel(it, 4) })
    }

    @Test
    fun dialogFragmentShowsByClassNameAndBackDoesNotCloseIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // show takes Class<DialogFragment>, hence the cast. The fragment is added with its class
        // name as tag, which findFragmentByTag relies on below.
        @Suppress("UNCHECKED_CAST")
        MYBaseDialogFragment.show(activity.supportFragmentManager, NameDialog::class.java as Class<DialogFragment>)
        // Runs the posted fragment transaction so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentByTag(NameDialog::class.java.name) as NameDialog
        val dialog = shown.requireDialog()
        assertEquals("dialog", dialog.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        // A complete back press, down then up, goes to the dialog; after idling it must still be
        // showing, so back does not cancel it.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
    }
}
