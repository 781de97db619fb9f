package com.welsalia.base.arch.list.adapter

import android.view.View

/**
 * @Description  item 点击事件接口 item view ， child view ，item ，position
 *
 */
interface OnItemClickListener<T> {
    /**
     * itemView is the whole item; view is the clicked view within it.
     */
    fun onItemClick(
        itemView: View, view: View, item: T, position: Int
    )
}
