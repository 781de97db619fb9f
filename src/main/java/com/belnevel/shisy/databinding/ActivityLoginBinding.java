/*
 * Abstract binding for activity_login. It holds the six views that have ids as public final fields
 * and two bindable variables, the LoginActivity page and a WeChatLoginViewModel. The generated
 * constructor receives the views and stores them once. Subclasses implement setPage and
 * setViewModel, while the getters here just return the protected fields. The static inflate and
 * bind methods pass DataBindingUtil's default component, so creating the binding goes through the
 * app's mapper, which checks the root tag.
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
 * Base binding for activity_login: the login page and its WeChatLoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView appName;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView imgLogo;
    @NonNull
    public final android.widget.ImageView ivCheckbox;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout qqLogin;
    @NonNull
    public final android.widget.TextView tvUser;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout wechatLogin;
    @Bindable
    protected com.belnevel.shisy.module.mine.login.LoginActivity mPage;
    @Bindable
    protected com.welsalia.common.module.wechatlogin.WeChatLoginViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, and each view argument is stored in
     * the field of the same name.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appName, com.qmuiteam.qmui.widget.QMUIRadiusImageView imgLogo, android.widget.ImageView ivCheckbox, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout qqLogin, android.widget.TextView tvUser, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout wechatLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appName = appName;
        this.imgLogo = imgLogo;
        this.ivCheckbox = ivCheckbox;
        this.qqLogin = qqLogin;
        this.tvUser = tvUser;
        this.wechatLogin = wechatLogin;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.mine.login.LoginActivity Page);

    @Nullable
    public com.belnevel.shisy.module.mine.login.LoginActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel);

    @Nullable
    public com.welsalia.common.module.wechatlogin.WeChatLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root. root may be null, as
        // the short overload below shows.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // bind goes through the mapper for R.layout.activity_login, so a view whose tag is not
        // layout/activity_login_0 makes it throw instead of returning a binding.
        return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
