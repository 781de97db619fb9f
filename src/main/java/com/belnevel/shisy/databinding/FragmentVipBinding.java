/*
 * Declares the binding type for fragment_vip. It exposes the protocol text and the goods
 * RecyclerView, and it stores the bindable page and view model that concrete subclasses set
 * through the abstract setters. The getters return the stored fields, and static helpers inflate
 * the layout or bind an existing view with the default component.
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
 * Base binding for fragment_vip.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {
    /**
     * Both views are found by id in the layout, so the page can reach them directly through these
     * fields.
     */
    @NonNull
    public final android.widget.TextView protocol;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * These fields stay null until set through the subclass setters, which also queue a rebind.
     */
    @Bindable
    protected com.belnevel.shisy.module.vip.VipFragment mPage;
    @Bindable
    protected com.belnevel.shisy.module.vip.VipViewModel mViewModel;

    protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView protocol, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.protocol = protocol;
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation stores the page, marks its group dirty and requests a rebind.
     */
    public abstract void setPage(@Nullable com.belnevel.shisy.module.vip.VipFragment Page);

    @Nullable
    public com.belnevel.shisy.module.vip.VipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.vip.VipViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.vip.VipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_vip using the default binding component.
        return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVipBinding bind(@NonNull View view) {
        // The view must be the root of fragment_vip, since the result is cast to this type.
        return (FragmentVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vip);
    }
}
