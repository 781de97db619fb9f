/*
 * Long-press counterpart of OnItemClickListener with the same arguments, returning a Boolean.
 */
package com.welsalia.base.arch.list.adapter

import android.view.View

/**
 * @Description  item 长按事件接口
 */
interface OnItemLongClickListener<T> {
    fun onItemLongClick(
        itemView: View, view: View, item: T, position: Int
    ): Boolean
}
