/*
 * Lets a helper ask the page that owns it for its current PageState.
 */
package com.welsalia.topon.module.common

interface PageStateProvider {
    fun getPageState(): PageState
}
