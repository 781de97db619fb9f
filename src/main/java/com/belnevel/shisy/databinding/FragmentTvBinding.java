/*
 * Declares the binding type for the fragment_tv layout and exposes its RecyclerView as rv. Static
 * helpers either inflate the layout or bind an existing view, using the default binding component.
 */
package com.belnevel.shisy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * Base binding for fragment_tv.
 */
public abstract class FragmentTvBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    protected FragmentTvBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.fragment_tv and returns its binding. attachToRoot
        // decides whether the new tree is added to root.
        return ViewDataBinding.<FragmentTvBinding>inflateInternal(inflater, R.layout.fragment_tv, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the layout root's params are not resolved
        // against a container.
        return ViewDataBinding.<FragmentTvBinding>inflateInternal(inflater, R.layout.fragment_tv, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTvBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_tv layout, since the result is cast to
        // this type.
        return (FragmentTvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tv);
    }
}
