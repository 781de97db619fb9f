/*
 * Typed handle for the mine layout. It holds public final fields for the seven views with ids, two
 * of them native ad views, and bindable page and view-model variables whose setters a subclass
 * supplies. inflate and bind route through the data binding library with fragment_mine, and the
 * getters return whatever the setters last stored.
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
 * Base binding for fragment_mine.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final com.anythink.nativead.api.ATNativeAdView adContainer;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView imageView2;
    /**
     * A second native ad view besides adContainer; each is its own field, so ad code must pick the
     * one it means.
     */
    @NonNull
    public final com.anythink.nativead.api.ATNativeAdView nativeAdView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvVersion;
    @Bindable
    protected com.belnevel.shisy.module.mine.MineFragment mPage;
    @Bindable
    protected com.belnevel.shisy.module.mine.MineViewModel mViewModel;

    /**
     * Only stores the views it is given; the subclass resolves and casts them from the mapped
     * layout before calling.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, com.anythink.nativead.api.ATNativeAdView adContainer, android.widget.ImageView imageView, android.widget.ImageView imageView2, com.anythink.nativead.api.ATNativeAdView nativeAdView, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.nativeAdView = nativeAdView;
        this.textView = textView;
        this.textView2 = textView2;
        this.tvVersion = tvVersion;
    }

    /**
     * Abstract: the concrete binding records the page, sets its dirty bit and requests a rebind.
     */
    public abstract void setPage(@Nullable com.belnevel.shisy.module.mine.MineFragment Page);

    @Nullable
    public com.belnevel.shisy.module.mine.MineFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.mine.MineViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.mine.MineViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the view takes root's layout params but is not added to root.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        // The cast assumes the view came from fragment_mine.
        return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine);
    }
}
