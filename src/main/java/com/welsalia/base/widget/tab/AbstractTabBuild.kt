/*
 * Builds a bottom tab bar whose indicators are inflated item views, and switches fragments in a
 * separate container as the selection changes. buildTab must be called once, after the subclass
 * values are ready. It fills mTabViews and mTextColors, which showTab reads on every selection.
 * The first selection and later user changes both go through showTab. Only user changes reach the
 * outside listener.
 */
package com.welsalia.base.widget.tab

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.welsalia.base.util.findFirst

/**
 * Builds one tab per entry of fragments (same index in tabIcons, tabSelectIcons and tabTexts),
 * each from getTabItemLayoutId() (its first ImageView and TextView get the icon and text). The
 * selected tab's fragment is shown in layContentId; the others are hidden and kept when
 * isNeedKeepTabFragmentWhenLeave(), else it replaces them. Tab ids are the indexes as strings.
 */
abstract class AbstractTabBuild(
    private val tabHost: StableFragmentTabHost,
    private val fragmentManager: FragmentManager,
    private val context: Context,
    private val initTabIndex: Int = 0
) {
    abstract fun getTabItemLayoutId(): Int
    abstract val layContentId: Int
    abstract val tabSelectColor: Int
    abstract val fragments: Array<Class<*>>
    abstract val tabIcons: Array<Int>
    abstract val tabSelectIcons: Array<Int>
    abstract val tabTexts: Array<Int>
    abstract fun isNeedKeepTabFragmentWhenLeave(): Boolean

    private var mOnTabChangeListener: ((String) -> Unit)? = null
    private val mTabViews = ArrayList<View>()
    /**
     * Colors the first inflated TextView had, kept to give unselected tabs back their look after
     * tabSelectColor was applied.
     */
    private var mTextColors: ColorStateList? = null

    fun setOnTabChangeListener(listener: (tabId: String) -> Unit) {
        mOnTabChangeListener = listener
    }

    fun buildTab() {
        // TabHost needs setup() before addTab.
        tabHost.setup()
        for (i in fragments.indices) {
            val tabView = LayoutInflater.from(context).inflate(getTabItemLayoutId(), null)
            tabView.findFirst<TextView>()?.let {
                it.setText(tabTexts[i])
                if (mTextColors == null) mTextColors = it.textColors
            }
            mTabViews.add(tabView)
            // The tag i.toString() is what the change listener turns back into an index with
            // toInt(). The empty placeholder content is there because fragments are drawn in
            // layContentId.
            tabHost.addTab(tabHost.newTabSpec(i.toString()).setIndicator(tabView).setContent { View(context) })
        }
        // The selection is set before the listener exists, so the first tab is shown by the direct
        // call and the outside listener is not told.
        tabHost.currentTab = initTabIndex
        showTab(initTabIndex)
        tabHost.setOnTabChangedListener { tabId ->
            showTab(tabId.toInt())
            mOnTabChangeListener?.invoke(tabId)
        }
    }

    private fun showTab(index: Int) {
        mTabViews.forEachIndexed { i, tabView ->
            tabView.findFirst<ImageView>()?.setImageResource(if (i == index) tabSelectIcons[i] else tabIcons[i])
            tabView.findFirst<TextView>()?.let {
                if (i == index) it.setTextColor(tabSelectColor) else mTextColors?.let(it::setTextColor)
            }
        }
        val tag = "tab_$index"
        val transaction = fragmentManager.beginTransaction()
        val kept = fragmentManager.findFragmentByTag(tag)
        if (isNeedKeepTabFragmentWhenLeave()) {
            fragments.indices.filter { it != index }
                .mapNotNull { fragmentManager.findFragmentByTag("tab_$it") }
                .forEach { transaction.hide(it) }
            if (kept == null) transaction.add(layContentId, newFragment(index), tag) else transaction.show(kept)
        } else {
            transaction.replace(layContentId, newFragment(index), tag)
        }
        // Committing at once lets the next showTab find this fragment by its tag. The state-loss
        // variant still switches after the activity saved its state.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * FragmentFactory builds the fragment from its class name, so each class in fragments needs a
     * constructor without arguments.
     */
    private fun newFragment(index: Int) =
        fragmentManager.fragmentFactory.instantiate(context.classLoader, fragments[index].name)
}
