/*
 * Describes the three-tab main layout (Home, TV and Mine) for AbstractTabBuild, which receives the
 * host, fragment manager and context through the constructor. The fragment, icon, selected-icon
 * and text arrays are read position by position, so each must keep three entries in the same
 * order.
 */
package com.belnevel.shisy.module.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.AbstractTabBuild
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.belnevel.shisy.R
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.main.tv.TvFragment
import com.belnevel.shisy.module.mine.MineFragment

/**
 * initTabIndex defaults to 0, the first position in each array, which holds HomeFragment.
 */
class MainTabBuild(
    tabHost: StableFragmentTabHost,
    fragmentManager: FragmentManager,
    context: Context,
    initTabIndex: Int = 0
) : AbstractTabBuild(tabHost, fragmentManager, context,initTabIndex) {
    override fun getTabItemLayoutId(): Int = R.layout.layout_tab_item

    override val layContentId: Int = R.id.tab_content
    /**
     * Resolved once at construction; Context.getColor needs API 23 or higher.
     */
    override val tabSelectColor: Int = context.getColor(R.color.color_333333)

    // 设置fragment，和tab的index一一对应
    override val fragments: Array<Class<*>> =
        arrayOf(HomeFragment::class.java, TvFragment::class.java, MineFragment::class.java)

    override val tabIcons: Array<Int> =
        arrayOf(R.drawable.tab1, R.drawable.tab2, R.drawable.tab3)

    override val tabSelectIcons: Array<Int> =
        arrayOf(R.drawable.tab_select1, R.drawable.tab_select2, R.drawable.tab_select3)

    override val tabTexts: Array<Int> = arrayOf(R.string.tab_home, R.string.tab_tv,R.string.tab_mine)

    /**
     * Returns true for every tab, with no per-tab choice.
     */
    override fun isNeedKeepTabFragmentWhenLeave(): Boolean = true
}
