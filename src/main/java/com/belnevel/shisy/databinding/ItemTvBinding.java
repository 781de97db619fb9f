/*
 * Exposes the channel-name TextView of the item_tv layout and three ways to get a binding for it.
 * Both inflate overloads build a new tree from R.layout.item_tv, the one-argument form with no
 * parent and no attaching. bind wraps a view already inflated from that layout, and all three use
 * the default binding component.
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
 * Base binding for item_tv (one channel).
 */
public abstract class ItemTvBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and
     * ItemTvBindingImpl passes 0.
     */
    protected ItemTvBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static ItemTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTvBinding>inflateInternal(inflater, R.layout.item_tv, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTvBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemTvBinding>inflateInternal(inflater, R.layout.item_tv, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTvBinding bind(@NonNull View view) {
        return (ItemTvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tv);
    }
}
