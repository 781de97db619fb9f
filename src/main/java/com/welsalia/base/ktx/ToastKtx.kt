/*
 * Short and long toasts from a Context or a Fragment. A Fragment that is not attached has no
 * context and shows nothing.
 */
package com.welsalia.base.ktx

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.toast(msg: CharSequence) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Fragment.toast(msg: CharSequence) {
    context?.toast(msg)
}

fun Context.longToast(msg: CharSequence) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

fun Fragment.longToast(msg: CharSequence) {
    context?.longToast(msg)
}
