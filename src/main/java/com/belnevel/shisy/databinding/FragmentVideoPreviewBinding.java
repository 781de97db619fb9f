/*
 * Declares the binding type for fragment_video_preview. It exposes the player view and stores the
 * bindable view model and page. Concrete subclasses set these through the abstract setters, which
 * also mark views for refresh. The getters return the stored fields directly, and static helpers
 * inflate the layout or bind an existing view with the default component.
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
 * Base binding for fragment_video_preview.
 */
public abstract class FragmentVideoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView videoPlayer;
    /**
     * Both bindable fields are written through the subclass setters and stay null until set. The
     * getters return exactly these fields.
     */
    @Bindable
    protected com.belnevel.shisy.module.main.home.video.preview.VideoPreviewViewModel mViewModel;
    @Bindable
    protected com.belnevel.shisy.module.main.home.video.preview.VideoPreviewFragment mPage;

    protected FragmentVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.exoplayer2.ui.PlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }

    /**
     * The implementation stores the model, marks its views dirty and queues a rebind. Assigning
     * the field directly would leave the views unchanged.
     */
    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.home.video.preview.VideoPreviewViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.home.video.preview.VideoPreviewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.home.video.preview.VideoPreviewFragment Page);

    @Nullable
    public com.belnevel.shisy.module.main.home.video.preview.VideoPreviewFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_video_preview into root, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_video_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_video_preview, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPreviewBinding bind(@NonNull View view) {
        // The view must be the root of this layout, since the result is cast to this type.
        return (FragmentVideoPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_preview);
    }
}
