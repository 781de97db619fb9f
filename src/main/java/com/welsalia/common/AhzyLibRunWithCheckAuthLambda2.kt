package com.welsalia.common

import com.welsalia.common.data.bean.User
import kotlin.jvm.internal.Ref

object AhzyLibRunWithCheckAuthLambda2 {
    /**
     * Sets the shared flag whenever this runs; success, user and message are not read.
     */
    suspend operator fun invoke(
        loginSuccess: Ref.BooleanRef,
        success: Boolean,
        user: User?,
        message: String?
    ) {
        loginSuccess.element = true
    }
}
