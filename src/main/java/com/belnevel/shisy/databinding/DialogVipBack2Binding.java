/*
 * Declares the typed binding for the dialog_vip_back2 layout. It holds a page, a view model and a
 * back listener as bindable fields, exposes getters for them and leaves the setters to a subclass.
 * Static factories inflate the layout or bind an existing view through ViewDataBinding, and the
 * plain overloads pass DataBindingUtil's default component on to the deprecated ones that take a
 * component.
 */
package com.belnevel.shisy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * The fields are protected so that the implementing subclass can assign them in its setters before
 * flagging a rebind.
 */
public abstract class DialogVipBack2Binding extends ViewDataBinding {
    @Bindable
    protected com.belnevel.shisy.module.vip.VipFragment mPage;
    @Bindable
    protected com.belnevel.shisy.module.vip.VipViewModel mViewModel;
    @Bindable
    protected android.view.View.OnClickListener mOnClickBack;
    /**
     * _localFieldCount is forwarded unchanged; it is the number of observables the subclass
     * tracks.
     */
    protected DialogVipBack2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack);
    @Nullable
    public com.belnevel.shisy.module.vip.VipFragment getPage() {
        return mPage;
    }
    public abstract void setPage(@Nullable com.belnevel.shisy.module.vip.VipFragment Page);
    @Nullable
    public com.belnevel.shisy.module.vip.VipViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.vip.VipViewModel ViewModel);
    @Nullable
    public android.view.View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }
    @NonNull
    public static DialogVipBack2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogVipBack2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.dialog_vip_back2 and returns the binding created for
        // it; root and attachToRoot keep their LayoutInflater meaning.
        return ViewDataBinding.<DialogVipBack2Binding>inflateInternal(inflater, R.layout.dialog_vip_back2, root, attachToRoot, component);
    }
    @NonNull
    public static DialogVipBack2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogVipBack2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<DialogVipBack2Binding>inflateInternal(inflater, R.layout.dialog_vip_back2, null, false, component);
    }
    @NonNull
    public static DialogVipBack2Binding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogVipBack2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the view was inflated from R.layout.dialog_vip_back2.
        return (DialogVipBack2Binding)bind(component, view, R.layout.dialog_vip_back2);
    }
}
