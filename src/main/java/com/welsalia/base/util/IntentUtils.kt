package com.welsalia.base.util

import android.app.Activity
import androidx.fragment.app.Fragment

object IntentUtils {

    /**
     * Ends the page of any (a Fragment or an Activity) with RESULT_OK, so the caller that started
     * it with a request code gets the result.
     */
    fun success(any: Any) {
        val activity = when (any) {
            is Fragment -> any.activity
            is Activity -> any
            else -> null
        } ?: return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
