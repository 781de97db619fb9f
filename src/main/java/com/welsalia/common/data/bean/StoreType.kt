/*
 * Two store kinds, HCJ and ERMA, and nothing here gives them behaviour.
 */
package com.welsalia.common.data.bean

enum class StoreType { HCJ, ERMA }
