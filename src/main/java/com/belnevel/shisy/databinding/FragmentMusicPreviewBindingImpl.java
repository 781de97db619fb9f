/*
 * Connects the music-preview layout to its page and view model: a back image, the track name,
 * elapsed and total time, a play/pause label, a cast button and a seek bar. Two LiveData values of
 * the view model, the playing state and the play progress, are observed through local slots 0 and
 * 1. A change to either reaches onFieldChange, which sets a dirty bit so the next executeBindings
 * pass updates only the label or the progress views. Setting the view model dirties everything
 * that reads from it and re-registers both observers, while setting the page only re-wires the
 * back click. Every flag read and write goes through the object's lock.
 */
package com.belnevel.shisy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * Binds fragment_music_preview: name, progress and duration, play/pause and cast.
 */
public class FragmentMusicPreviewBindingImpl extends FragmentMusicPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mOnClickListenerImplValue;
    /**
     * Each click target has its own listener class; each is created on first use and re-pointed by
     * setValue on later passes.
     */
    private OnClickListenerImpl1 mOnClickListenerImpl1Value;
    private OnClickListenerImpl2 mOnClickListenerImpl2Value;
    // dirty flags: 0x1 viewModel.oIsPlaying, 0x2 viewModel.oCurPlayProgress, 0x4 viewModel, 0x8 page, 0x10 full refresh
    private long mDirtyFlags = -1;

    public FragmentMusicPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 6 are the bound children, and 7 is the seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMusicPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots, for the playing-state and progress LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.SeekBar) bindings[7]
            );
        // The seek bar carries a binding expression too, so its tag is cleared like the other
        // bound views.
        this.seekBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the viewModel id and 8 the page id; any other id returns false.
        if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel) variable);
        }
        else if (8 == variableId) {
            setPage((com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask below includes 0x4, so a new view model refreshes the name, duration,
            // both of its listeners and both LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x8 appears only in mask 0x18, so a new page re-wires just the back click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change of the observed field's value arrives with fieldId 0
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 : // viewModel.oIsPlaying
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 : // viewModel.oCurPlayProgress
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        // Slots other than 0 and 1 are not used here and are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment page = mPage;
        com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel viewModel = mViewModel;
        OnClickListenerImpl pageOnClickBack = null;
        OnClickListenerImpl1 viewModelOnClickTogglePlay = null;
        OnClickListenerImpl2 viewModelOnClickCast = null;
        // Defaults apply when the view model is null or its LiveData holds null: no name, no
        // duration, not playing, progress 0.
        java.lang.String musicName = null;
        java.lang.Long duration = null;
        boolean isPlaying = false;
        int curPlayProgress = 0;

        // 0x18 is page (0x8) or full refresh (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            if (page != null) {
                pageOnClickBack = ((mOnClickListenerImplValue == null) ? (mOnClickListenerImplValue = new OnClickListenerImpl()) : mOnClickListenerImplValue).setValue(page);
            }
        }
        // 0x14 is viewModel (0x4) or full refresh. Name and duration are plain getters that are
        // not observed, so they refresh only when a view model is set or everything is
        // invalidated.
        if ((dirtyFlags & 0x14L) != 0) {
            if (viewModel != null) {
                musicName = viewModel.getMMusicName();
                duration = viewModel.getMDuration();
                viewModelOnClickTogglePlay = ((mOnClickListenerImpl1Value == null) ? (mOnClickListenerImpl1Value = new OnClickListenerImpl1()) : mOnClickListenerImpl1Value).setValue(viewModel);
                viewModelOnClickCast = ((mOnClickListenerImpl2Value == null) ? (mOnClickListenerImpl2Value = new OnClickListenerImpl2()) : mOnClickListenerImpl2Value).setValue(viewModel);
            }
        }
        // 0x15 is the playing change, viewModel or full refresh. Example: the LiveData turns true,
        // onFieldChange sets 0x1, and 0x1 & 0x15 != 0, so this block and the label block below run
        // while the others skip.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> oIsPlaying = (viewModel != null) ? viewModel.getOIsPlaying() : null;
            // Re-registering on each qualifying pass moves the observer onto the current view
            // model's LiveData, or drops it when that LiveData is null.
            updateLiveDataRegistration(0, oIsPlaying);
            // A null Boolean unboxes to false.
            isPlaying = ViewDataBinding.safeUnbox(oIsPlaying != null ? oIsPlaying.getValue() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // 0x16 is the progress change, viewModel or full refresh; a null Integer unboxes to 0.
            androidx.lifecycle.MutableLiveData<java.lang.Integer> oCurPlayProgress = (viewModel != null) ? viewModel.getOCurPlayProgress() : null;
            updateLiveDataRegistration(1, oCurPlayProgress);
            curPlayProgress = ViewDataBinding.safeUnbox(oCurPlayProgress != null ? oCurPlayProgress.getValue() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBack, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, musicName);
            // bindDuration gets the possibly null Long as it is. The max below goes through
            // safeUnbox, so null gives 0, and the int cast keeps only the low 32 bits of a larger
            // value.
            com.belnevel.shisy.data.adapter.MainAdapterKt.bindDuration(this.mboundView4, duration);
            // the bar runs over the track's milliseconds; set before the progress below
            this.seekBar.setMax((int) ViewDataBinding.safeUnbox(duration));
            // With a null view model both listeners stay null, and that is what the
            // throttled-click adapter receives.
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView5, viewModelOnClickTogglePlay, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView6, viewModelOnClickCast, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // One of two fixed labels, picked by isPlaying, replaces the toggle's text on each
            // playing-state change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, isPlaying ? "\u6682\u505c" : "\u64ad\u653e");
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Progress and elapsed text share one value. Example: progress 30000 moves the thumb
            // to 30000 of the max and passes 30000L to bindDuration.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, curPlayProgress);
            com.belnevel.shisy.data.adapter.MainAdapterKt.bindDuration(this.mboundView3, (long) curPlayProgress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.main.home.music.preview.MusicPreviewFragment value) {
            this.value = value;
            // Null for a null page, so no listener is installed without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel value;
        public OnClickListenerImpl1 setValue(com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel value) {
            this.value = value;
            // Null for a null view model, so the toggle gets no listener rather than one that
            // would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null, since this listener is installed only after setValue returned
            // this.
            this.value.onClickTogglePlay(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel value;
        public OnClickListenerImpl2 setValue(com.belnevel.shisy.module.main.home.music.preview.MusicPreviewViewModel value) {
            this.value = value;
            // Same rule as the other listeners: a null view model yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCast(arg0);
        }
    }
}
