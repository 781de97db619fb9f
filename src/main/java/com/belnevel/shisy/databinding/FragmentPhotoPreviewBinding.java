/*
 * Typed handle for the photo-preview layout. It exposes no view fields, only bindable view-model
 * and page variables whose setters a concrete binding implements. inflate and bind go through the
 * data binding library with fragment_photo_preview, and each getter returns the value its setter
 * last stored, null until then.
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
 * Base binding for fragment_photo_preview.
 */
public abstract class FragmentPhotoPreviewBinding extends ViewDataBinding {
    @Bindable
    protected com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel mViewModel;
    @Bindable
    protected com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment mPage;

    /**
     * The layout has no views with ids, so the constructor only forwards the component, the root
     * and the observed-field count.
     */
    protected FragmentPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract: the concrete binding decides which views the view model drives and which dirty bit
     * to set.
     */
    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment Page);

    @Nullable
    public com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root; root only supplies
        // layout params.
        return ViewDataBinding.<FragmentPhotoPreviewBinding>inflateInternal(inflater, R.layout.fragment_photo_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPhotoPreviewBinding>inflateInternal(inflater, R.layout.fragment_photo_preview, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoPreviewBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_photo_preview.
        return (FragmentPhotoPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_photo_preview);
    }
}
