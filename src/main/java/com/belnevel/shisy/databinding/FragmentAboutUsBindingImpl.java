/*
 * Connects the root layout and two text views of fragment_about_us to an about-us page object.
 * setPage stores the page, sets dirty bit 0x1 and schedules a rebind. executeBindings later takes
 * and clears the dirty bits under the lock, wraps the page in two reusable listener objects and
 * installs them on the text views through throttleClick. The constructor pulls the views from the
 * mapped bindings array and clears their tags, then calls invalidateAll to set the full-refresh
 * bit, so the first executeBindings runs even before any page is set.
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
 * Binds fragment_about_us: the two rows open the user agreement and the privacy policy.
 */
public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding {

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
    // listeners
    private OnClickListenerImpl mOnClickListenerImplValue;
    private OnClickListenerImpl1 mOnClickListenerImpl1Value;
    // dirty flags: 0x1 page, 0x2 full refresh
    private long mDirtyFlags = -1;

    public FragmentAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 3 slots (indices 0 to 2). With no included layouts
        // and no id map, it finds only the views that the layout tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: nothing here is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the view is captured, the binding tag from the layout is no longer needed, so it is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so that binding the same view again returns this
        // instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies every expression, even
        // while the page is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // After construction, every read and write of mDirtyFlags in this class happens under this
        // lock.
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setPage passes to notifyPropertyChanged. Any other id is rejected
        // and reported by returning false.
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.mine.aboutus.AboutUsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.mine.aboutus.AboutUsFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending full refresh (0x2) from
            // invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Schedules executeBindings. Several setter calls before the next pass are merged through
        // the dirty bits into a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during binding
        // raises fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.module.mine.aboutus.AboutUsFragment page = mPage;
        OnClickListenerImpl pageOnClickUserAgreement = null;
        OnClickListenerImpl1 pageOnClickPolicy = null;
        // 0x3 covers page (0x1) and full refresh (0x2). For example, after invalidateAll alone
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the listeners are still installed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null page both listeners stay null, and throttleClick receives null for each
            // row.
            if (page != null) {
                // Each listener object is created once and then reused. setValue points it at the
                // current page and returns the listener itself, or null for a null page.
                pageOnClickUserAgreement = ((mOnClickListenerImplValue == null) ? (mOnClickListenerImplValue = new OnClickListenerImpl()) : mOnClickListenerImplValue).setValue(page);
                pageOnClickPolicy = ((mOnClickListenerImpl1Value == null) ? (mOnClickListenerImpl1Value = new OnClickListenerImpl1()) : mOnClickListenerImpl1Value).setValue(page);
            }
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickUserAgreement, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView2, pageOnClickPolicy, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.aboutus.AboutUsFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.mine.aboutus.AboutUsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the page last passed to setValue; this listener is installed only when that
            // page is non-null.
            this.value.onClickUserAgreement(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.aboutus.AboutUsFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.shisy.module.mine.aboutus.AboutUsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPolicy(arg0);
        }
    }
}
