/*
 * Declares the typed binding for the dialog_welcome_vip_back layout, whose only bindable variables
 * are two click listeners, mOnClickGotoVip and mOnClickBack. Getters are provided here, and the
 * setters are left abstract for a subclass. Static factories inflate the layout or bind an
 * existing view through ViewDataBinding, and the plain overloads pass DataBindingUtil's default
 * component on to the deprecated ones that take one explicitly.
 */
package com.belnevel.shisy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * Holds no view model or page, so what this binding applies comes only from the two listeners.
 */
public abstract class DialogWelcomeVipBackBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mOnClickGotoVip;
    @Bindable
    protected android.view.View.OnClickListener mOnClickBack;
    /**
     * The local field count is forwarded unchanged to ViewDataBinding.
     */
    protected DialogWelcomeVipBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setOnClickGotoVip(@Nullable android.view.View.OnClickListener OnClickGotoVip);
    /**
     * Returns null until a setter has assigned a listener, since the field starts at its default.
     */
    @Nullable
    public android.view.View.OnClickListener getOnClickGotoVip() {
        return mOnClickGotoVip;
    }
    public abstract void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack);
    @Nullable
    public android.view.View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }
    @NonNull
    public static DialogWelcomeVipBackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelcomeVipBackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated view to root only when attachToRoot is true, and returns the
        // binding typed for this layout.
        return ViewDataBinding.<DialogWelcomeVipBackBinding>inflateInternal(inflater, R.layout.dialog_welcome_vip_back, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWelcomeVipBackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelcomeVipBackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must add the root view itself.
        return ViewDataBinding.<DialogWelcomeVipBackBinding>inflateInternal(inflater, R.layout.dialog_welcome_vip_back, null, false, component);
    }
    @NonNull
    public static DialogWelcomeVipBackBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelcomeVipBackBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the view was inflated from R.layout.dialog_welcome_vip_back.
        return (DialogWelcomeVipBackBinding)bind(component, view, R.layout.dialog_welcome_vip_back);
    }
}
