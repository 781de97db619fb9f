/*
 * Abstract binding for the fragment_welcome_vip layout. It holds the two views reached by id, the
 * protocol text and the goods list, and two bindable variables, the page and the view model; the
 * concrete subclass implements their setters. The static inflate overloads and bind all pass
 * R.layout.fragment_welcome_vip and the default binding component to ViewDataBinding, which builds
 * the concrete binding for that layout. Callers then set page and view model so the clicks and the
 * pay-channel images have something to act on.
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
 * Base binding for fragment_welcome_vip.
 */
public abstract class FragmentWelcomeVipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView protocol;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment mPage;
    @Bindable
    protected com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the subclass
     * passes 1, for the pay-channel LiveData.
     */
    protected FragmentWelcomeVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView protocol, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.protocol = protocol;
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract so the subclass can mark the page dirty and request a rebind; getPage only reads
     * the field.
     */
    public abstract void setPage(@Nullable com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment Page);

    @Nullable
    public com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return ViewDataBinding.<FragmentWelcomeVipBinding>inflateInternal(inflater, R.layout.fragment_welcome_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller places the returned root view.
        return ViewDataBinding.<FragmentWelcomeVipBinding>inflateInternal(inflater, R.layout.fragment_welcome_vip, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelcomeVipBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_welcome_vip; the result is cast to this type,
        // so the view has to come from this layout.
        return (FragmentWelcomeVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_welcome_vip);
    }
}
