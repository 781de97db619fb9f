/*
 * Opens a page that shows either a URL or raw HTML in a WebView. start and startHtml both go
 * through starter, which packs title, JavaScript, user agent, toolbar and watch flags under fixed
 * keys, then add "url" or "html"; onFragmentCreated reads the same keys back from arguments. A
 * listener travels through the static webPageFragmentCallback, which onCreate moves into the
 * instance and clears. It must therefore be set just before start, and only the next page created
 * receives it. In watch mode, a scroll listener and a once-a-second coroutine report to that
 * listener.
 */
package com.welsalia.common.module.web

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.databinding.AhzyFragmentWebPageBinding
import com.welsalia.common.module.base.AhzyViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Shows a URL (or an HTML text) in a WebView under the given title. With [watchReading] on, the
 * callback set before the start hears a countdown tick each second and when the reader reaches the
 * bottom of the content.
 */
class WebPageFragment : BaseVMFragment<AhzyFragmentWebPageBinding, AhzyViewModel>() {

    /**
     * Both methods run on the main thread: onTick from the view-lifecycle coroutine and
     * onWebContentScrollToBottom from the WebView's scroll listener.
     */
    interface WebPageFragmentCallback {
        fun onWebContentScrollToBottom()

        fun onTick(time: Int)
    }

    companion object {
        /** Handed to the next page started, then cleared. */
        var webPageFragmentCallback: WebPageFragmentCallback? = null

        @JvmStatic
        @JvmOverloads
        fun start(
            any: Any, url: String, title: String, javaScriptEnabled: Boolean = true, userAgent: String? = null,
            showToolbar: Boolean = true, watchReading: Boolean = false
        ) {
            starter(any, title, javaScriptEnabled, userAgent, showToolbar, watchReading).withData("url", url)
                .startFragment(WebPageFragment::class.java)
        }

        @JvmStatic
        @JvmOverloads
        fun startHtml(
            any: Any, html: String, title: String, javaScriptEnabled: Boolean = true, userAgent: String? = null,
            showToolbar: Boolean = true, watchReading: Boolean = false
        ) {
            starter(any, title, javaScriptEnabled, userAgent, showToolbar, watchReading).withData("html", html)
                .startFragment(WebPageFragment::class.java)
        }

        private fun starter(
            any: Any, title: String, javaScriptEnabled: Boolean, userAgent: String?, showToolbar: Boolean,
            watchReading: Boolean
        ): IntentStarter {
            val starter = IntentStarter.create(any).withData("title", title).withData("js", javaScriptEnabled)
                .withData("toolbar", showToolbar).withData("watch", watchReading)
            // The "ua" key is left out when no user agent is given, so getString("ua") later
            // returns null and the WebView keeps its own default.
            return if (userAgent == null) starter else starter.withData("ua", userAgent)
        }
    }

    override val mViewModel by viewModel<AhzyViewModel>()

    private var mCallback: WebPageFragmentCallback? = null

    /**
     * Set after the first bottom report, so onWebContentScrollToBottom fires at most once per
     * fragment instance, even when the reader scrolls up and down again.
     */
    private var mReachedBottom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taking the static callback and clearing it here ties it to this one page; a second page
        // started without setting it again gets none.
        mCallback = webPageFragmentCallback
        webPageFragmentCallback = null
    }

    /**
     * Missing arguments or a missing key both mean the toolbar is shown.
     */
    override fun isSupportToolbar(): Boolean = arguments?.getBoolean("toolbar", true) ?: true

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        // Without arguments an empty Bundle is used, so each read below returns its default: an
        // empty title, JavaScript on and no watching.
        val args = arguments ?: Bundle()
        mToolBar?.setTitle(args.getString("title", ""))
        val webView = mViewBinding.webView
        webView.settings.javaScriptEnabled = args.getBoolean("js", true)
        args.getString("ua")?.let { webView.settings.userAgentString = it }
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.webViewClient = WebViewClient()
        val html = args.getString("html")
        // "html" takes precedence if both keys exist. With a null base URL the markup loads as
        // text/html in UTF-8.
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(args.getString("url", ""))
        }
        if (args.getBoolean("watch", false)) {
            // canScrollVertically(1) is false once nothing is left below.
            // View.setOnScrollChangeListener exists from API 23.
            webView.setOnScrollChangeListener { v, _, _, _, _ ->
                if (!mReachedBottom && !v.canScrollVertically(1)) {
                    mReachedBottom = true
                    mCallback?.onWebContentScrollToBottom()
                }
            }
            // Tied to the view lifecycle, the countdown is cancelled when the view is destroyed,
            // so no ticks arrive after that.
            viewLifecycleOwner.lifecycleScope.launch {
                // Ticks count down about one second apart and stop after 0 has been reported. A
                // configured 5 gives six ticks (5, 4, 3, 2, 1, 0) over five seconds; 0 or a
                // negative value gives a single tick.
                var seconds = AhzyLib.ahzyConfig.shieldTypePrivacyPolicyViewSeconds
                while (true) {
                    mCallback?.onTick(seconds)
                    if (seconds <= 0) break
                    delay(1000)
                    seconds--
                }
            }
        }
    }
}
