package com.welsalia.base.arch.list

import androidx.annotation.LayoutRes
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.OnItemClickListener

/**
 * An adapter binding each item of layoutId through data binding: the item goes to the variable
 * itemBrId, this listener to listenerBrId.
 */
fun <T> OnItemClickListener<T>.createPageAdapter(itemBrId: Int, @LayoutRes layoutId: Int, listenerBrId: Int): CommonAdapter<T> =
    CommonAdapter(layoutId, itemBrId, listenerBrId, this)
