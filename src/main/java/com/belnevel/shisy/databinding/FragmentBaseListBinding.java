/*
 * Declares the typed binding for fragment_base_list. It exposes the back image and the title text
 * as public final fields, and holds a nullable Boolean that controls the toolbar. The static
 * inflate and bind methods return the concrete subclass, which applies the Boolean to the layout
 * when it rebinds.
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
 * Base binding for fragment_base_list, shared by the video, photo and music lists.
 */
public abstract class FragmentBaseListBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view found by R.id.back; no binding expression
     * touches it.
     */
    @NonNull
    public final android.widget.ImageView back;
    /**
     * Assigned once in the constructor from the view found by R.id.title, alongside back.
     */
    @NonNull
    public final android.widget.TextView title;
    /**
     * A boxed Boolean, so it can be null; the subclass treats null as false when binding.
     */
    @Bindable
    protected java.lang.Boolean mIsSupportToolbar;

    /**
     * The subclass passes in the views it has already mapped, so back and title are fixed for the
     * life of the binding.
     */
    protected FragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView back, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.title = title;
    }

    public abstract void setIsSupportToolbar(@Nullable java.lang.Boolean IsSupportToolbar);

    @Nullable
    public java.lang.Boolean getIsSupportToolbar() {
        return mIsSupportToolbar;
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_base_list with the default binding component, attaching it to
        // root only when attachToRoot is true.
        return ViewDataBinding.<FragmentBaseListBinding>inflateInternal(inflater, R.layout.fragment_base_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBaseListBinding>inflateInternal(inflater, R.layout.fragment_base_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaseListBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_base_list.
        return (FragmentBaseListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_base_list);
    }
}
