/*
 * Connects the mirror-close layout to its page and view model; its only binding is a throttled
 * click on the TextView that calls the page's back handler. The constructor maps the root and that
 * TextView, clears their tags and invalidates everything, so the first pass installs the listener.
 * The setters set a dirty bit under the lock and request a rebind. executeBindings swaps the flags
 * out and acts only on the page bit or the full-refresh bit, so the stored view model drives no
 * view here.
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
 * Binds fragment_mirror_close: the button leaves the page.
 */
public class FragmentMirrorCloseBindingImpl extends FragmentMirrorCloseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no views that are reached only by id, so mapBindings needs
        // nothing beyond the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnClickListenerImpl mOnClickListenerImplValue;
    // dirty flags: 0x1 page, 0x2 viewModel, 0x4 full refresh
    private long mDirtyFlags = -1;

    public FragmentMirrorCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the clickable TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMirrorCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields and no id-only views are passed up, so the base keeps only the
        // component and root.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the TextView gets its click listener even if setPage is never
        // called.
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
        // 8 is the page variable id and 10 the viewModel id; other ids change nothing and return
        // false.
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the page change, then schedules the pass that will pick up the 0x1 bit.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never dirties anything.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a setter call that races with this pass
            // from being dropped; its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment page = mPage;
        OnClickListenerImpl pageOnClickBack = null;
        // 0x5 is page (0x1) or full refresh (0x4). Example: setViewModel alone sets 0x2, 0x2 & 0x5
        // = 0, so the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            if (page != null) {
                // The single listener instance is reused; setValue re-targets it and yields null
                // for a null page.
                pageOnClickBack = ((mOnClickListenerImplValue == null) ? (mOnClickListenerImplValue = new OnClickListenerImpl()) : mOnClickListenerImplValue).setValue(page);
            }
            // Also runs with a null page, in which case a null listener is passed to the
            // throttled-click adapter.
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBack, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment value) {
            this.value = value;
            // A null return keeps a listener with no target from being installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null, since this listener is installed only when setValue returned
            // this.
            this.value.onClickBack(arg0);
        }
    }
}
