package com.welsalia.common.util

import android.util.Base64
import timber.log.Timber

fun String.base64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

/** Error log that stays in release builds (the "asm" log tree keeps it for uploadAsmLogFile). */
fun Timber.Forest.es(message: String) {
    e(message)
}
