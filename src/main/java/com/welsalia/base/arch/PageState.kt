package com.welsalia.base.arch

/**
 * What a page shows over its content; msg wins over throwable's message in StateView.
 */
data class PageState(
    val pageStateType: PageStateType,
    val msg: String? = null,
    val throwable: Throwable? = null
)
