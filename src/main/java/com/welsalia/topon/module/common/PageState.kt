/*
 * Two-value flag for whether a page is in the foreground or the background.
 */
package com.welsalia.topon.module.common

enum class PageState { FOREGROUND, BACKGROUND }
