package com.welsalia.base.arch.list.adapter

/**
 * 复杂布局列表 标记基类
 */
interface MultipleTypeItem {
}
