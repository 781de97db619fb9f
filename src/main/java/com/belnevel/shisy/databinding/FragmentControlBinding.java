/*
 * Declares the typed binding for fragment_control, whose only exposed view is the back image. The
 * layout has no bindable variables, so the caller inflates or binds it through the static
 * factories and wires the back image directly.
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
 * Base binding for fragment_control (remote-control page).
 */
public abstract class FragmentControlBinding extends ViewDataBinding {
    /**
     * Taken by id from the bindings array in the subclass constructor; no expression sets its
     * listener.
     */
    @NonNull
    public final android.widget.ImageView imgBack;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0.
     */
    protected FragmentControlBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_control with the default binding component, attaching it to
        // root only when attachToRoot is true.
        return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_control.
        return (FragmentControlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_control);
    }
}
