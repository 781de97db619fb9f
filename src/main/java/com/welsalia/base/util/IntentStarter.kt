/*
 * A builder over a Fragment, Activity or Context. withFlag, withData and withRequestCode collect
 * state, then startActivity or startFragment builds the intent and picks how to launch it. The
 * receiver's type is checked only when context() runs at launch, so an unsupported receiver fails
 * there, not in create(). Flags from repeated withFlag calls are ORed together.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.fragment.app.Fragment

/**
 * Starts an activity, or a fragment inside FragmentHostActivity (the extras become its
 * arguments), from a Fragment, an Activity or a Context. With a request code the result comes
 * back to the caller's onActivityResult.
 */
class IntentStarter private constructor(private val any: Any) {

    companion object {
        fun create(any: Any): IntentStarter = IntentStarter(any)
    }

    private val extras = Bundle()
    private var flags = 0
    /**
     * Null means a plain start without a result.
     */
    private var requestCode: Int? = null

    fun withFlag(flags: Int) = apply { this.flags = this.flags or flags }

    /**
     * Branches are tried in order, so a value that is both Parcelable and Serializable is stored
     * as Parcelable. Any other type, such as Long, throws.
     */
    fun withData(key: String, value: Any) = apply {
        when (value) {
            is Boolean -> extras.putBoolean(key, value)
            is Int -> extras.putInt(key, value)
            is String -> extras.putString(key, value)
            is Parcelable -> extras.putParcelable(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported extra type: ${value.javaClass.name}")
        }
    }

    fun withRequestCode(code: Int) = apply { requestCode = code }

    fun startActivity(cls: Class<out Activity>) = start(Intent(context(), cls).putExtras(extras).addFlags(flags))

    fun startFragment(cls: Class<out Fragment>) = start(createFragmentIntent(cls))

    /** The intent startFragment starts, for callers that launch it themselves. */
    fun createFragmentIntent(cls: Class<out Fragment>): Intent =
        Intent(context(), FragmentHostActivity::class.java)
            .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, cls.name)
            .putExtras(extras)
            .addFlags(flags)

    private fun context(): Context = when (any) {
        is Fragment -> any.requireContext()
        is Context -> any
        else -> throw IllegalArgumentException("IntentStarter needs a Fragment, Activity or Context")
    }

    private fun start(intent: Intent) {
        val code = requestCode
        when {
            // Fragment.startActivityForResult sends the result back to that fragment's
            // onActivityResult.
            any is Fragment && code != null -> any.startActivityForResult(intent, code)
            any is Fragment -> any.startActivity(intent)
            // Only an Activity receiver gets a result. For a plain Context, the request code is
            // ignored.
            any is Activity && code != null -> any.startActivityForResult(intent, code)
            else -> {
                // A Context that is not an Activity has no task to start into, so the new-task
                // flag is added.
                if (any !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (any as Context).startActivity(intent)
            }
        }
    }
}
