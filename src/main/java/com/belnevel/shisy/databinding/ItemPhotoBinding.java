/*
 * Abstract binding for item_photo. It exposes the cast text view by id and holds a
 * MediaResourceEntity in mViewModel and an OnItemClickListener as bindable variables. The concrete
 * subclass implements both setters so each one marks its dirty bit and requests a rebind, while
 * the getters only return the fields. The inflate overloads and bind pass R.layout.item_photo and
 * the default component to ViewDataBinding.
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
 * Base binding for item_photo: one media row with its cast button.
 */
public abstract class ItemPhotoBinding extends ViewDataBinding {
    /**
     * Public so callers can reach the cast button directly; the subclass wires the click
     * forwarding onto it.
     */
    @NonNull
    public final android.widget.TextView cast;
    @Bindable
    protected com.belnevel.shisy.data.db.entity.MediaResourceEntity mViewModel;
    @Bindable
    protected com.welsalia.base.arch.list.adapter.OnItemClickListener mOnItemClickListener;

    /**
     * The subclass passes cast from slot 3 of its bindings array, and 0 for the local field count.
     */
    protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cast = cast;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.data.db.entity.MediaResourceEntity ViewModel);

    @Nullable
    public com.belnevel.shisy.data.db.entity.MediaResourceEntity getViewModel() {
        return mViewModel;
    }

    /**
     * With a null listener, taps on cast are dropped, because the subclass checks it before
     * forwarding.
     */
    public abstract void setOnItemClickListener(@Nullable com.welsalia.base.arch.list.adapter.OnItemClickListener OnItemClickListener);

    @Nullable
    public com.welsalia.base.arch.list.adapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View view) {
        return (ItemPhotoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_photo);
    }
}
