/*
 * Logs a failed automatic device-number login with its message; the user argument and success are
 * otherwise unused.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.User
import com.welsalia.common.util.es

import timber.log.Timber

suspend inline fun autoLoginDeviceNumResult(
    success: Boolean,
    user: User?,
    msg: String?
) {
    if (!success) {
        Timber.es("autoLogin, deviceNumLogin fail: $msg")
    }
}
