/*
 * Abstract binding for activity_main. Its single view field is the StableFragmentTabHost, and it
 * declares a MainActivity page and a MainViewModel as bindable variables. The setters are abstract
 * and the getters return the protected fields. The static inflate and bind methods create the
 * binding through DataBindingUtil's default component and this layout's resource id.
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
 * Base binding for activity_main; the root is the tab host.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final com.welsalia.base.widget.tab.StableFragmentTabHost tabhost;
    @Bindable
    protected com.belnevel.shisy.module.main.MainActivity mPage;
    @Bindable
    protected com.belnevel.shisy.module.main.MainViewModel mViewModel;

    /**
     * The tab host is the only view the generated subclass passes in.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.welsalia.base.widget.tab.StableFragmentTabHost tabhost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabhost = tabhost;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.MainActivity Page);

    @Nullable
    public com.belnevel.shisy.module.main.MainActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.MainViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is not null, the inflated tab host is added to root.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload above with a null root and attachToRoot false.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // The cast holds because the mapper returns ActivityMainBindingImpl for this layout. The
        // mapper throws if the view's tag does not match.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
