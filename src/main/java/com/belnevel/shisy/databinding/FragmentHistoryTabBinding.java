/*
 * Declares the typed binding for fragment_history_tab. It exposes a tab segment and a view pager
 * as public final fields, next to two bindable variables: the history tab page and its view model.
 * The static inflate and bind methods return a binding for this layout; callers then set the page
 * and view model through the abstract setters and read them back through the getters.
 */
package com.belnevel.shisy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * Base binding for fragment_history_tab.
 */
public abstract class FragmentHistoryTabBinding extends ViewDataBinding {
    /**
     * The tab bar taken from the layout; the base class only stores it, and nothing here links it
     * to viewPager.
     */
    @NonNull
    public final com.welsalia.base.widget.itab.IQMUITabSegment tabLayout;
    /**
     * The pager, assigned once in the constructor along with tabLayout.
     */
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIViewPager viewPager;
    /**
     * Null until setPage is called; getPage returns whatever was set last.
     */
    @Bindable
    protected com.belnevel.shisy.module.main.history.HistoryTabFragment mPage;
    /**
     * Null until setViewModel is called; getViewModel returns whatever was set last.
     */
    @Bindable
    protected com.belnevel.shisy.module.main.history.HistoryTabViewModel mViewModel;

    /**
     * The subclass supplies the tab segment and pager it has already mapped, so these fields are
     * fixed for the life of the binding.
     */
    protected FragmentHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount, com.welsalia.base.widget.itab.IQMUITabSegment tabLayout, com.qmuiteam.qmui.widget.QMUIViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.history.HistoryTabFragment Page);

    @Nullable
    public com.belnevel.shisy.module.main.history.HistoryTabFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.history.HistoryTabViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.history.HistoryTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_history_tab with the default binding component, attaching it
        // to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_history_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_history_tab, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHistoryTabBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_history_tab.
        return (FragmentHistoryTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_history_tab);
    }
}
