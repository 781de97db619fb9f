/*
 * Maps a page state onto the host container of an activity or fragment. handlePageState finds the
 * host through findView and removes any state view that an earlier call added. Unless the state is
 * NORMAL, it then adds the layout for that state, inflating it once and reusing it from cache
 * afterwards. addSetupStateContent then applies the background, message text, retry listener and
 * click blocking. All settings are read from the Builder on each call.
 */
package com.welsalia.base.arch.stateview

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.welsalia.base.R
import com.welsalia.base.arch.BaseActivity
import com.welsalia.base.arch.PageState
import com.welsalia.base.arch.PageStateType
import timber.log.Timber

/**
 * Shows the loading, empty or error layout inside the host container of an activity or fragment.
 */
class StateView(private val builder: Builder) {

    // Inflated state layouts, keyed by layout id
    val cache: SparseArray<View> = SparseArray(3)

    fun handlePageState(pageState: PageState) {

        // Null means the component gave no context; findView throws instead when the host is
        // missing or is not a FrameLayout, ConstraintLayout or RelativeLayout.
        val hostAndContext = findView()
        if (hostAndContext == null) {
            Timber.d("Can't find host")
            return
        }

        val host = hostAndContext.first
        val context = hostAndContext.second

        // NORMAL only clears the previous state view, leaving the page content beneath visible.
        if (PageStateType.NORMAL == pageState.pageStateType) {
            removeExistView(host)
            return
        }

        // This must run before addView: a cached view still attached to this host would make
        // addView throw, since a view can have only one parent.
        removeExistView(host)

        // Any other state type falls back to the empty layout.
        val layoutId = when (pageState.pageStateType) {
            PageStateType.LOADING -> builder.layoutLoadingId
            PageStateType.ERROR -> builder.layoutErrorId
            PageStateType.EMPTY -> builder.layoutEmptyId
            else -> builder.layoutEmptyId
        }

        var view = cache[layoutId]
        if (view == null) {
            // Inflated against the host so its layout params match the host type, but not attached
            // yet; the shared id lets removeExistView find it later.
            view = LayoutInflater.from(context).inflate(layoutId, host, false)
            view.id = R.id.state_view
            cache.put(layoutId, view)
        }

        addSetupStateContent(view, host, pageState)
    }

    /**
     * Remove existing `stateContent` from the given host: only its own child, not a state view of a page inside it.
     */
    private fun removeExistView(host: ViewGroup) {
        val existContainer = (0 until host.childCount).map(host::getChildAt).firstOrNull { it.id == R.id.state_view }
        existContainer?.let(host::removeView)
    }

    private fun addSetupStateContent(stateContent: View, host: ViewGroup, pageState: PageState) {
        host.addView(stateContent)
        if (builder.background != null) {
            stateContent.setBackgroundResource(builder.background!!)
        }

        val msgView = stateContent.findViewById<TextView?>(R.id.state_view_msg)
        // An explicit msg wins over the throwable's message; if both are null, the layout's
        // original text saved in the tag is restored. For example, ERROR with msg "Timeout" shows
        // Timeout, and a later ERROR with neither value shows the layout text again.
        val text = if (pageState.msg == null) pageState.throwable?.message else pageState.msg

        if (msgView != null) {
            // The tag keeps the layout's own text, since the cached view keeps the last text shown.
            if (msgView.tag == null) msgView.tag = msgView.text
            msgView.text = text ?: msgView.tag as CharSequence
        }

        if (pageState.pageStateType == PageStateType.ERROR) {
            // The retry listener is set only for ERROR, and only when the layout contains the
            // retry button id.
            stateContent.findViewById<View?>(R.id.state_view_bt_retry)?.setOnClickListener(builder.onRetryClickListener)
        }

        if (builder.interruptTouchEvent) {
            stateContent.setOnClickListener { }  // 设置点击事件，拦截下面的布局的点击响应
        }

    }

    private fun findView(): Pair<ViewGroup, Context>? {

        val context: Context?
        var host: View? = null

        // Activities are searched in this order: builder.stateContainerId, then appContent, then
        // the window content view.
        if (builder.component is BaseActivity) {
            context = builder.component
            host = context.findViewById<ViewGroup?>(builder.stateContainerId)
            if (host == null) {
                host = context.findViewById<ViewGroup?>(R.id.appContent)
            }
            if (host == null) {
                host = context.findViewById<View?>(android.R.id.content)
            }
        } else if (builder.component is Fragment) {
            val rootView = builder.component.view
            if (rootView != null) {
                // Fragments search the fixed appPageStateContainer id, not
                // builder.stateContainerId, and then appContent.
                host = rootView.findViewById<ViewGroup?>(R.id.appPageStateContainer)
                if (host == null) {
                    host = rootView.findViewById<ViewGroup?>(R.id.appContent)
                }
                // 未找到容器时，把 rootView 当作容器
                if (host == null && rootView is ViewGroup) {
                    host = rootView
                }
                context = builder.component.requireActivity()
            } else {
                // A fragment whose view is not created yet gives no context, so the call is
                // skipped.
                context = null
            }
        } else {
            context = null
        }

        if (context == null) {
            Timber.d("Content is null")
            return null
        }

        // Only these three types are accepted; a null host also reaches the throw.
        if (host is FrameLayout || host is ConstraintLayout || host is RelativeLayout) {
            return Pair(host as ViewGroup, context)
        } else {
            throw RuntimeException("Host layout must be FrameLayout or ConstraintLayout or RelativeLayout")
        }
    }

    /**
     * Only component and onRetryClickListener have no default; component must be a BaseActivity or
     * a Fragment for findView to resolve a host.
     */
    class Builder(
        val component: Any,
        // 背景
        var background: Int? = null,
        // 拦截页面点击事件
        var interruptTouchEvent: Boolean = true,

        var onRetryClickListener: View.OnClickListener,

        @LayoutRes var layoutLoadingId: Int = R.layout.base_layout_loading,
        @LayoutRes var layoutEmptyId: Int = R.layout.base_layout_empty,
        @LayoutRes var layoutErrorId: Int = R.layout.base_layout_error,

        @IdRes var stateContainerId: Int = R.id.appPageStateContainer

    ) {

        fun build(): StateView {
            return StateView(this)
        }
    }
}
