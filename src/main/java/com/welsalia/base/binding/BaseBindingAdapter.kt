/*
 * Data binding adapters for views: throttled clicks, visibility with optional enter and exit
 * animations, image loading through Glide, compound drawables and paint flags. Each function runs
 * again whenever a bound value changes. With requireAll = false, an attribute left out of the
 * layout arrives as null, or as the default value for a primitive.
 */
package com.welsalia.base.binding

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/**
 * Clicks closer together than interval (default 500 ms) are dropped.
 */
@BindingAdapter(value = ["throttleClick", "throttleInterval"], requireAll = false)
fun throttleClick(view: View, listener: View.OnClickListener?, interval: Long?) {
    // A null listener clears any earlier handler, so the view stops reacting to clicks.
    if (listener == null) {
        view.setOnClickListener(null)
        return
    }
    // The time of the last accepted click lives in this closure, so each binding call starts a
    // fresh window. The first click after binding always passes.
    var last: Long? = null
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks do not move the window. Example with an interval of 500: clicks at 1000
        // and 1300 ms differ by 300, so the second is dropped. A click at 1600 differs from 1000
        // by 600 and passes.
        if (last == null || now - last!! >= (interval ?: 500L)) {
            last = now
            listener.onClick(it)
        }
    }
}

/** VISIBLE or GONE. */
@BindingAdapter(value = ["isShow", "showAnim", "hideAnim", "animDuration"], requireAll = false)
fun isShow(view: View, show: Boolean, showAnim: Animation?, hideAnim: Animation?, animDuration: Long?) {
    setShown(view, show, View.GONE, showAnim, hideAnim, animDuration)
}

/** VISIBLE or INVISIBLE. */
@BindingAdapter(value = ["isVisible", "showAnim", "hideAnim", "animDuration"], requireAll = false)
fun isVisible(view: View, visible: Boolean, showAnim: Animation?, hideAnim: Animation?, animDuration: Long?) {
    setShown(view, visible, View.INVISIBLE, showAnim, hideAnim, animDuration)
}

private fun setShown(view: View, show: Boolean, hidden: Int, showAnim: Animation?, hideAnim: Animation?, duration: Long?) {
    val anim = if (show) showAnim else hideAnim
    // This is true only when the view moves between shown and not shown, so rebinding the same
    // value replays no animation.
    if (anim != null && (view.visibility == View.VISIBLE) != show) {
        // A given duration overrides the animation's own and stays set on that Animation object.
        duration?.let { anim.duration = it }
        view.startAnimation(anim)
    }
    // hidden is GONE for isShow and INVISIBLE for isVisible.
    view.visibility = if (show) View.VISIBLE else hidden
}

@BindingAdapter("bindDrawableToImageView")
fun bindDrawableToImageView(imageView: ImageView, resId: Int?) {
    // A null id leaves the current image in place.
    if (resId != null) imageView.setImageResource(resId)
}

@BindingAdapter(value = ["bindSrcToImage", "placeholder", "error"], requireAll = false)
fun bindSrcToImage(imageView: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
    // into() replaces any earlier Glide request on the same view. Glide.with(imageView) ties the
    // load to the lifecycle of the view's host.
    Glide.with(imageView).load(url).placeholder(placeholder).error(error).into(imageView)
}

@BindingAdapter(value = ["drawableLeft", "drawableTop", "drawableRight", "drawableBottom"], requireAll = false)
fun bindCompoundDrawables(textView: TextView, left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
    // A null side clears that side's drawable. Each drawable's bounds come from its intrinsic
    // size.
    textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/** Adds flags to the paint, e.g. 16 = STRIKE_THRU_TEXT_FLAG. */
@BindingAdapter("bindTextPaintFlags")
fun bindTextPaintFlags(textView: TextView, flags: Int) {
    // Flags are ORed in and never removed, so a later binding with fewer flags keeps the earlier
    // ones.
    textView.paintFlags = textView.paintFlags or flags
}
