/*
 * Typed handle for the music-preview layout. Only the seek bar is exposed as a field; the view
 * model and the page are bindable variables whose setters the concrete binding implements. inflate
 * and bind use fragment_music_preview through the data binding library, and each getter returns
 * the value its setter last stored.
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
 * Base binding for fragment_music_preview.
 */
public abstract class FragmentMusicPreviewBinding extends ViewDataBinding {
    /**
     * The one view with an id; the layout's text and image views are held privately by the
     * concrete binding.
     */
    @NonNull
    public final android.widget.SeekBar seekBar;
    @Bindable
    protected com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel mViewModel;
    @Bindable
    protected com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment mPage;

    /**
     * Stores the seek bar cast by the subclass; _localFieldCount tells the base class how many
     * observable slots to reserve.
     */
    protected FragmentMusicPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
    }

    /**
     * Abstract: the concrete binding marks every view-model-driven view dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment Page);

    @Nullable
    public com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout params and the caller adds the view.
        return ViewDataBinding.<FragmentMusicPreviewBinding>inflateInternal(inflater, R.layout.fragment_music_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMusicPreviewBinding>inflateInternal(inflater, R.layout.fragment_music_preview, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMusicPreviewBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_music_preview.
        return (FragmentMusicPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_music_preview);
    }
}
