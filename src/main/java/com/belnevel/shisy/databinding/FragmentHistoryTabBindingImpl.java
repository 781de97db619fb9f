/*
 * Connects the inflated history-tab layout to its page and view model, and its only binding is the
 * back image's click. The constructor maps four views, clears their binding tags and calls
 * invalidateAll, so the first executeBindings pass sees the full-refresh bit. setPage and
 * setViewModel each set a dirty bit under the object's lock and request a rebind. executeBindings
 * takes and clears the flags in one locked step, then rebuilds the click listener only when the
 * page bit or the full-refresh bit is set. The tab segment and pager go to the base class
 * unchanged.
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
 * Binds fragment_history_tab: the back image; the page sets up the tabs and pager.
 */
public class FragmentHistoryTabBindingImpl extends FragmentHistoryTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get slots after the bound ones: slot 2
        // for the tab segment and slot 3 for the pager, which the private constructor casts.
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mOnClickListenerImplValue;
    // dirty flags: 0x1 page, 0x2 viewModel, 0x4 full refresh
    private long mDirtyFlags = -1;

    public FragmentHistoryTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 4-slot array: tagged bound views land at their
        // tag index, and id-only views land at the slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed up, so nothing in this layout is watched for changes and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.welsalia.base.widget.itab.IQMUITabSegment) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the back image gets its listener even if no variable is
        // ever set.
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
        // 8 and 10 are the page and viewModel variable ids; any other id leaves everything
        // untouched and returns false.
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.main.history.HistoryTabFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.main.history.HistoryTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.main.history.HistoryTabFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the page property changed, then schedules the
        // pass that will act on the 0x1 bit.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.main.history.HistoryTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can dirty a view here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass, instead of its change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.module.main.history.HistoryTabFragment page = mPage;
        OnClickListenerImpl pageOnClickBack = null;
        // 0x5 is page (0x1) or full refresh (0x4), so a viewModel-only change (0x2) leaves the
        // listener alone. Example: after invalidateAll the flags are 0x4, 0x4 & 0x5 = 0x4, so the
        // block runs.
        if ((dirtyFlags & 0x5L) != 0) {
            if (page != null) {
                // One listener object is reused across passes; setValue re-points it at the
                // current page and returns null when the page is null.
                pageOnClickBack = ((mOnClickListenerImplValue == null) ? (mOnClickListenerImplValue = new OnClickListenerImpl()) : mOnClickListenerImplValue).setValue(page);
            }
            // Runs even when page is null, and then a null listener is handed to the
            // throttled-click adapter.
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBack, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.history.HistoryTabFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.main.history.HistoryTabFragment value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener rather than one
            // whose click would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is installed only when setValue
            // returned this.
            this.value.onClickBack(arg0);
        }
    }
}
