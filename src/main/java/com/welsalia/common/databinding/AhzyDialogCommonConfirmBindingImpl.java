/*
 * Fills the confirm dialog's four text views from CommonConfirmDialogViewModel and routes the two
 * buttons back to it. The view model is read through plain getters and is never observed. So the
 * views change only when setViewModel or invalidateAll marks the binding dirty and executeBindings
 * runs. The two listener objects are created lazily and kept, and each pass points them at the
 * current model.
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the common confirm dialog: title (hidden when empty), content, and the negative / positive
 * buttons calling the view model.
 */
public class AhzyDialogCommonConfirmBindingImpl extends AhzyDialogCommonConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views have ids, so mapBindings finds the five views by their tags alone.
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
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelOnClickNegative;
    private OnClickListenerImpl1 mViewModelOnClickPositive;

    public AhzyDialogCommonConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout plus the title, content, negative and positive texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AhzyDialogCommonConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in the view model is watched.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the 0x3 mask that executeBindings checks, so every view
                // refreshes.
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
        // Only id 10 (viewModel) is handled. For any other id, false tells the caller that this
        // binding lacks that variable.
        if (10 == variableId) {
            setViewModel((com.welsalia.common.module.dialog.CommonConfirmDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.dialog.CommonConfirmDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 also passes the 0x3 mask, so both dirty bits lead to the same full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes made during binding schedule another
            // pass.
            mDirtyFlags = 0;
        }
        com.welsalia.common.module.dialog.CommonConfirmDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelNegative = null;
        java.lang.String viewModelPositive = null;
        // Starts as true, so a missing view model hides the title.
        boolean viewModelTitleEmpty = true;
        OnClickListenerImpl viewModelOnClickNegative = null;
        OnClickListenerImpl1 viewModelOnClickPositive = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelContent = viewModel.getContent();
                    viewModelNegative = viewModel.getNegative();
                    viewModelPositive = viewModel.getPositive();
                    if (mViewModelOnClickNegative == null) {
                        mViewModelOnClickNegative = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null model, which clears the negative button's
                    // listener.
                    viewModelOnClickNegative = mViewModelOnClickNegative.setValue(viewModel);
                    if (mViewModelOnClickPositive == null) {
                        mViewModelOnClickPositive = new OnClickListenerImpl1();
                    }
                    viewModelOnClickPositive = mViewModelOnClickPositive.setValue(viewModel);
                }
                // A null or zero-length title hides the title view, and any other title shows it.
                viewModelTitleEmpty = android.text.TextUtils.isEmpty(viewModelTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text is set even when the view is hidden, so it never keeps an earlier model's
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            this.mboundView1.setVisibility(viewModelTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNegative);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPositive);
            this.mboundView3.setOnClickListener(viewModelOnClickNegative);
            this.mboundView4.setOnClickListener(viewModelOnClickPositive);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welsalia.common.module.dialog.CommonConfirmDialogViewModel value;
        public OnClickListenerImpl setValue(com.welsalia.common.module.dialog.CommonConfirmDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the model given by the most recent setValue.
            this.value.onClickNegative();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welsalia.common.module.dialog.CommonConfirmDialogViewModel value;
        public OnClickListenerImpl1 setValue(com.welsalia.common.module.dialog.CommonConfirmDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPositive();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
