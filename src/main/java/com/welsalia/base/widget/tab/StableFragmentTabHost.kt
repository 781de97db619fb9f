package com.welsalia.base.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TabHost
import android.widget.TabWidget

/**
 * The tab bar of AbstractTabBuild. The fragments live in the build's content container, not in
 * TabHost's tab content, so setup() adds whatever of TabWidget (at the bottom) and an empty tab
 * content the layout leaves out.
 */
class StableFragmentTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabHost(context, attrs) {

    override fun setup() {
        if (findViewById<View>(android.R.id.tabs) == null) {
            addView(TabWidget(context).apply { id = android.R.id.tabs },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        if (findViewById<View>(android.R.id.tabcontent) == null) {
            addView(FrameLayout(context).apply { id = android.R.id.tabcontent }, LayoutParams(0, 0))
        }
        super.setup()
    }
}
