/*
 * Drives a full cold start under Robolectric. One activity is built from a launcher intent, then
 * the app's flow runs in rounds of looper time. Each started intent is turned into an activity by
 * hand, and the most recently built one counts as the current screen. The printed texts and the
 * PNG both come from that activity's decor view, plus a dialog only if it is still showing.
 */
package com.belnevel.shisy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnevel.shisy.module.splash.welcome.WelcomeActivity
import com.welsalia.backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start runner (README): does the host's part only. Starts the backend stand-in and points the app at it,
 * launches the launcher as Android does, starts each page the app asks for, lets the app's flow run, then prints
 * the texts on screen and writes target/start.png. Not a test: surefire runs it only when asked (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Backend.start returns the port, printed after the loopback address.
        println("backend stand-in on 127.0.0.1:${Backend.start()}")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity::class.java.name)
        // setup runs create, start, resume and visible, so the welcome page begins its flow as it
        // would on a real launch.
        var top: Activity = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
        // 30 rounds of 500 ms give about 15 s of looper time. The 20 ms real sleep lets work done
        // on other threads, such as backend answers, post back to the main looper.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
            // Only one started intent is taken per round; a second one started in the same round
            // is picked up in the next round. Earlier activities are left as they are.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { next ->
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                top = Robolectric.buildActivity(cls, next).setup().get()
            }
        }
        // The latest dialog counts only while it is showing, so an already dismissed one is not
        // reported or drawn.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("screen: ${top.javaClass.simpleName}" + (dialog?.let { " + dialog ${it.javaClass.simpleName}" } ?: ""))
        (listOf(top.window.decorView) + listOfNotNull(dialog?.window?.decorView)).forEach { texts(it) }
        val root = top.window.decorView
        // Sized from the laid-out decor view; the @Config qualifiers, 360x640 dp at xhdpi, make
        // about 720x1280 px.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        dialog?.window?.decorView?.let {
            // Centers the dialog on the page; for example, a 600 px wide dialog on a 720 px page
            // is shifted 60 px right.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        val out = File("target/start.png").absoluteFile
        // Resolved against the working directory; mkdirs creates target when it is missing.
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
        Backend.shutdown()
    }

    /**
     * Depth-first walk that prints every visible, non-blank TextView (buttons included) on one
     * line. Because the visibility check comes first, a hidden group skips its whole subtree.
     */
    private fun texts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
