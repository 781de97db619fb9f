/*
 * Declares the typed handle for the ahzy_dialog_common_confirm layout. It exposes no views by id,
 * only the bound CommonConfirmDialogViewModel. The static inflate and bind helpers all pass
 * R.layout.ahzy_dialog_common_confirm to ViewDataBinding, which uses the registered mapper to
 * produce the Impl subclass. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;

/**
 * Base for the ahzy_dialog_common_confirm binding: one bindable view model.
 */
public abstract class AhzyDialogCommonConfirmBinding extends ViewDataBinding {
    @Bindable
    protected com.welsalia.common.module.dialog.CommonConfirmDialogViewModel mViewModel;

    /**
     * No views are passed up because the layout has no id'd views, so the subclass keeps its own
     * references.
     */
    protected AhzyDialogCommonConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    /**
     * Abstract so that the subclass can set its dirty bit and schedule the rebind when the model
     * is set.
     */
    public abstract void setViewModel(@Nullable com.welsalia.common.module.dialog.CommonConfirmDialogViewModel ViewModel);
    @Nullable
    public com.welsalia.common.module.dialog.CommonConfirmDialogViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root, while false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.ahzy_dialog_common_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.ahzy_dialog_common_confirm, null, false, component);
    }
    @NonNull
    public static AhzyDialogCommonConfirmBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must carry the tag layout/ahzy_dialog_common_confirm_0, or DataBinderMapperImpl
        // throws. A view with no tag also throws.
        return (AhzyDialogCommonConfirmBinding)bind(component, view, R.layout.ahzy_dialog_common_confirm);
    }
}
