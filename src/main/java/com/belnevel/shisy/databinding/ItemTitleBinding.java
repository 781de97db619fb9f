/*
 * Keeps typed references to the title TextView and the nested RecyclerView of the item_title
 * layout, and offers three ways to get them. The inflate overloads build a fresh view tree from
 * R.layout.item_title, and bind wraps a view that was already inflated. Each goes through the
 * default binding component, and the data binding library picks the concrete subclass that is
 * returned.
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
 * Base binding for item_title (a TV section).
 */
public abstract class ItemTitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv2;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv2, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv2 = rv2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, R.layout.item_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, so use
        // the three-argument form when the row should size itself to a parent.
        return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, R.layout.item_title, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View view) {
        return (ItemTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_title);
    }
}
