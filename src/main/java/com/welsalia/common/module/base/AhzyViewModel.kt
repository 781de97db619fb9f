package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class AhzyViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Runs [block] with the page in its loading state; the callbacks chained on the result are
     * called on the main thread once it ends (it starts after the current main-thread work, so they
     * are always attached in time).
     */
    fun executeWithPageState(block: suspend CoroutineScope.() -> Unit): Execution {
        val execution = Execution()
        setStateLoading("加载中...")
        launch(Dispatchers.Main) {
            val result = runCatching { block() }
            setStateNormal()
            result.onSuccess { execution.success?.invoke() }
                .onFailure { execution.error?.invoke(it) }
        }
        return execution
    }

    class Execution {
        internal var success: (() -> Unit)? = null
        internal var error: ((Throwable) -> Unit)? = null

        fun onSuccess(action: () -> Unit) = apply { success = action }

        fun onError(action: (Throwable) -> Unit) = apply { error = action }
    }
}
