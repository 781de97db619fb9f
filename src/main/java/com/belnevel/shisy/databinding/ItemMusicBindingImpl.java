/*
 * Concrete binding for item_music that shows an entity's display name, duration and size in three
 * text views. Taps on cast go to the bound OnItemClickListener, together with the entity and its
 * adapter position. setViewModel marks bit 0x1, setOnItemClickListener marks 0x2, and both request
 * a rebind. executeBindings takes and clears the flags under the lock, redraws the texts when the
 * entity or a full refresh is pending, and attaches the throttled listener only on a full refresh.
 * The click path reads both variables when the tap happens, so a new listener needs no rebind.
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
 * Binds item_music: one music of the list. A tap on cast goes to the list's OnItemClickListener.
 */
public class ItemMusicBindingImpl extends ItemMusicBinding implements com.belnevel.shisy.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 viewModel, 0x2 onItemClickListener, 0x4 full refresh
    private long mDirtyFlags = -1;

    public ItemMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, three text views, and cast at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing is observed. cast goes to the base constructor; the other views
        // are kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        // cast is cleared like the other mapped views, although the base class holds it.
        this.cast.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id here, so the callback does not switch on it.
        mCallback1 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x4L;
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
        if (10 == variableId) {
            setViewModel((com.belnevel.shisy.data.db.entity.MediaResourceEntity) variable);
        }
        else if (7 == variableId) {
            setOnItemClickListener((com.welsalia.base.arch.list.adapter.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.data.db.entity.MediaResourceEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable com.welsalia.base.arch.list.adapter.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // 0x2 is in neither executeBindings mask (0x5, 0x4), so a new listener only changes
            // what the next tap reaches.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change: no field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.data.db.entity.MediaResourceEntity viewModel = mViewModel;
        java.lang.String displayName = null;
        long duration = 0;
        long size = 0;
        // 0x5 is the entity bit 0x1 plus the full-refresh bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null entity the name is cleared, and duration and size are bound as 0 rather
            // than left at their old values.
            if (viewModel != null) {
                displayName = viewModel.getDisplayName();
                duration = viewModel.getDuration();
                size = viewModel.getSize();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, displayName);
            // bindDuration and bindFileSize receive the raw longs and do the formatting
            // themselves.
            com.belnevel.shisy.data.adapter.MainAdapterKt.bindDuration(this.mboundView2, duration);
            com.belnevel.shisy.data.adapter.MainAdapterKt.bindFileSize(this.mboundView3, size);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // the adapter handles a tap on the row itself
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.cast, mCallback1, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // the item's position in its list, as the adapter sees it
        int position = -1;
        // If the row is not a RecyclerView child, the position stays -1. getChildAdapterPosition
        // can also return RecyclerView.NO_POSITION, which is -1, when no adapter position is
        // available.
        if (getRoot().getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            position = ((androidx.recyclerview.widget.RecyclerView) getRoot().getParent()).getChildAdapterPosition(getRoot());
        }
        // Both variables are read at tap time, so the latest listener and entity are used.
        com.welsalia.base.arch.list.adapter.OnItemClickListener onItemClickListener = mOnItemClickListener;
        com.belnevel.shisy.data.db.entity.MediaResourceEntity viewModel = mViewModel;
        // sourceId 1 is the cast button
        if (onItemClickListener != null && viewModel != null) {
            // The listener gets the root row and callbackArg_0, the tapped cast view, so it
            // receives both the row and the view that was clicked.
            onItemClickListener.onItemClick(getRoot(), callbackArg_0, viewModel, position);
        }
    }
}
