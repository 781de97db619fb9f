/*
 * Connects the views of fragment_base_list to the isSupportToolbar flag. The id map places the
 * back image and title in slots 2 and 3, while the root and the frame that holds the toolbar fill
 * slots 0 and 1. setIsSupportToolbar marks bit 0x1 and schedules a rebind; executeBindings then
 * passes the unboxed flag to isShow on the frame.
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
 * Binds fragment_base_list: the title bar is shown only when isSupportToolbar is true.
 */
public class FragmentBaseListBindingImpl extends FragmentBaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: R.id.back goes to slot 2 and R.id.title to
        // slot 3, matching the casts the constructor hands to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // dirty flags: 0x1 isSupportToolbar, 0x2 full refresh
    private long mDirtyFlags = -1;

    public FragmentBaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root (0), toolbar frame (1), back (2) and title (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass runs with the full-refresh bit set, so the frame is bound to false until
        // isSupportToolbar is set to true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x2L;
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
        // 1 is the same id that setIsSupportToolbar passes to notifyPropertyChanged; any other id
        // returns false.
        if (1 == variableId) {
            setIsSupportToolbar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsSupportToolbar(@Nullable java.lang.Boolean IsSupportToolbar) {
        this.mIsSupportToolbar = IsSupportToolbar;
        synchronized(this) {
            // ORing the bit in keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSupportToolbar = mIsSupportToolbar;
        // 0x3 is isSupportToolbar (0x1) plus full refresh (0x2). safeUnbox turns null into false,
        // so setIsSupportToolbar(null) binds the same value as never setting the flag.
        if ((dirtyFlags & 0x3L) != 0) {
            // an unset value reads as false and hides the bar
            com.welsalia.base.binding.BaseBindingAdapterKt.isShow(this.mboundView1, ViewDataBinding.safeUnbox(isSupportToolbar), null, null, null);
        }
    }
}
