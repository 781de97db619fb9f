/*
 * Declares the binding for the dialog_vip_back1 layout. The layout's views are exposed as final
 * fields that are set once in the constructor. Three bindable variables (page, view model and
 * back-click listener) sit in protected fields whose setters are left abstract for a concrete
 * subclass. Every static inflate and bind method ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.dialog_vip_back1, using the default DataBindingComponent unless one is passed.
 */
package com.belnevel.shisy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;
import com.belnevel.shisy.module.vip.VipFragment;
import com.belnevel.shisy.module.vip.VipViewModel;

public abstract class DialogVipBack1Binding extends ViewDataBinding {
    @NonNull
    public final TextView actionTv;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ConstraintLayout relativeLayout4;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView tvJiage;
    @NonNull
    public final View view;
    /**
     * The getters below return these fields as stored by the subclass setters, so each is null
     * until its setter runs.
     */
    @Bindable
    protected VipFragment mPage;
    @Bindable
    protected VipViewModel mViewModel;
    @Bindable
    protected View.OnClickListener mOnClickBack;

    protected DialogVipBack1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionTv,
        ConstraintLayout constraintLayout, ImageView imageView10, ImageView imageView9,
        ConstraintLayout relativeLayout4, TextView textView12, TextView textView13, TextView textView14,
        TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19,
        TextView textView20, TextView textView21, TextView tvJiage, View view) {
        // _localFieldCount tells the base class how many observed fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTv = actionTv;
        this.constraintLayout = constraintLayout;
        this.imageView10 = imageView10;
        this.imageView9 = imageView9;
        this.relativeLayout4 = relativeLayout4;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.tvJiage = tvJiage;
        this.view = view;
    }

    public abstract void setPage(@Nullable VipFragment Page);

    @Nullable
    public VipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable VipViewModel ViewModel);

    @Nullable
    public VipViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickBack(@Nullable View.OnClickListener OnClickBack);

    @Nullable
    public View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }

    @NonNull
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout against root. With attachToRoot false the view is not added, but
        // root can still supply its layout params.
        return ViewDataBinding.<DialogVipBack1Binding>inflateInternal(inflater, R.layout.dialog_vip_back1, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, via the overload below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with no attach gives a standalone view whose root layout params are not
        // resolved against any parent.
        return ViewDataBinding.<DialogVipBack1Binding>inflateInternal(inflater, R.layout.dialog_vip_back1, null, false, component);
    }

    @NonNull
    public static DialogVipBack1Binding bind(@NonNull View view) {
        // Binds a view that is already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipBack1Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from dialog_vip_back1, and casts the result to this type.
        return (DialogVipBack1Binding)bind(component, view, R.layout.dialog_vip_back1);
    }
}
