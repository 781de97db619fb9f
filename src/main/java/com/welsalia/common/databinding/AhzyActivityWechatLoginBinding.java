/*
 * Declares the typed handle for the ahzy_activity_wechat_login layout. It holds the two views that
 * have ids, the bound WeChatLoginViewModel, and the static inflate and bind helpers. Every helper
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.ahzy_activity_wechat_login, which
 * goes through the registered mapper to produce the Impl subclass whose tag matches. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;

/**
 * Base for the ahzy_activity_wechat_login binding (page of WeChatLoginActivity).
 */
public abstract class AhzyActivityWechatLoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView tvAgreement;
    @Bindable
    protected com.welsalia.common.module.wechatlogin.WeChatLoginViewModel mViewModel;

    /**
     * Receives the two id'd views that the subclass takes from slots 6 and 7 of its mapped
     * bindings array.
     */
    protected AhzyActivityWechatLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView tvAgreement
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.back = back;
        this.tvAgreement = tvAgreement;
    }
    /**
     * Implemented by the subclass, which also sets a dirty bit and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel);
    @Nullable
    public com.welsalia.common.module.wechatlogin.WeChatLoginViewModel getViewModel() {
        // Returns the last value passed to setViewModel, which may be null.
        return mViewModel;
    }
    @NonNull
    public static AhzyActivityWechatLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AhzyActivityWechatLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyActivityWechatLoginBinding>inflateInternal(inflater, R.layout.ahzy_activity_wechat_login, root, attachToRoot, component);
    }
    @NonNull
    public static AhzyActivityWechatLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AhzyActivityWechatLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is inflated detached.
        return ViewDataBinding.<AhzyActivityWechatLoginBinding>inflateInternal(inflater, R.layout.ahzy_activity_wechat_login, null, false, component);
    }
    @NonNull
    public static AhzyActivityWechatLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AhzyActivityWechatLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds because DataBinderMapperImpl returns an
        // AhzyActivityWechatLoginBindingImpl for this layout, or throws when the view's tag is
        // missing or does not match.
        return (AhzyActivityWechatLoginBinding)bind(component, view, R.layout.ahzy_activity_wechat_login);
    }
}
