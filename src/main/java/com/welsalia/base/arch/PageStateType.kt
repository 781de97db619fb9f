/*
 * The four kinds of PageState a page can show over its content.
 */
package com.welsalia.base.arch

enum class PageStateType {
    NORMAL, LOADING, ERROR, EMPTY
}
