/*
 * setupWithViewPager rebuilds one TextView per page inside a horizontal LinearLayout and registers
 * a page listener. Page changes end in selectTab, which restyles the tabs, records mSelectedIndex
 * and requests a redraw. dispatchDraw then places the indicator under the recorded tab. In Scroll
 * mode the selected tab is also scrolled toward the centre after layout.
 */
package com.welsalia.base.widget.itab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A tab bar for a ViewPager: one tab per page titled by the adapter's getPageTitle, a tap selects
 * the page, the selected tab follows the pager and is marked by the IndicatorDrawable. Fixed mode
 * shares the width equally; Scroll mode sizes tabs to their text and scrolls.
 */
public class IQMUITabSegment extends HorizontalScrollView {

    public enum ScrollMode {Fixed, Scroll}

    /**
     * Text colours for unselected and selected tabs, as ARGB ints.
     */
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF333333;

    private final LinearLayout mTabContainer;
    private IndicatorDrawable mIndicatorDrawable;
    private ScrollMode mScrollMode = ScrollMode.Fixed;
    private ViewPager mViewPager;
    /**
     * -1 means no tab is selected, and dispatchDraw then draws no indicator.
     */
    private int mSelectedIndex = -1;

    /**
     * Kept in a field so the same instance can be removed when another pager is attached.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public IQMUITabSegment(Context context) {
        this(context, null);
    }

    public IQMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView holds a single child, so all tabs go into this container.
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setScrollMode(ScrollMode.Fixed);
    }

    public void setIndicatorDrawable(IndicatorDrawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    public ScrollMode getScrollMode() {
        return mScrollMode;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        mScrollMode = scrollMode;
        // Fixed mode stretches the container to the viewport so the weighted tabs split the full
        // width. Scroll mode lets the container grow with its content.
        setFillViewport(scrollMode == ScrollMode.Fixed);
        // Existing tabs get new layout params, so a mode change applies without rebuilding them.
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            mTabContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so it no longer drives this bar.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager = viewPager;
        mTabContainer.removeAllViews();
        mSelectedIndex = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        // No adapter gives zero tabs. Titles are read only here, so a changed adapter needs
        // another setupWithViewPager call.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 16 dp converted to pixels.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only moves the pager; restyling happens in the page listener when
                    // the page changes.
                    mViewPager.setCurrentItem(index);
                }
            });
            mTabContainer.addView(tab, tabLayoutParams());
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // Marks the pager's current page now, since no page change event arrives for it.
        selectTab(viewPager.getCurrentItem());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mScrollMode == ScrollMode.Fixed
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void selectTab(int index) {
        // An index past the last tab leaves every tab unselected and hides the indicator, because
        // getChildAt returns null.
        mSelectedIndex = index;
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabContainer.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        final View selected = mTabContainer.getChildAt(index);
        if (selected != null && mScrollMode == ScrollMode.Scroll) {
            // Posted so the tab widths are known after layout. The target centres the tab: a tab
            // at left 300 with width 100 in a 400-wide bar scrolls to 300 - 150 = 150.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = mSelectedIndex < 0 ? null : mTabContainer.getChildAt(mSelectedIndex);
        if (mIndicatorDrawable == null || selected == null) return;
        // An indicator width of 0 or less means the bar uses the full tab width. Either way it is
        // centred under the tab.
        int width = mIndicatorDrawable.getIndicatorWidth() > 0 ? mIndicatorDrawable.getIndicatorWidth() : selected.getWidth();
        int height = mIndicatorDrawable.getIndicatorHeight();
        // The canvas is already shifted by the scroll offset, so the container's left plus the
        // tab's left gives the position in content coordinates.
        int left = mTabContainer.getLeft() + selected.getLeft() + (selected.getWidth() - width) / 2;
        // The bar is bottom-aligned and fills the last indicatorHeight pixels of the view.
        mIndicatorDrawable.setBounds(left, getHeight() - height, left + width, getHeight());
        mIndicatorDrawable.draw(canvas);
    }
}
