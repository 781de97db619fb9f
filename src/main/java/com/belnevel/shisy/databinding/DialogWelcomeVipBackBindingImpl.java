/*
 * Generated binding for dialog_welcome_vip_back: a LinearLayout root holding a TextView and an
 * ImageView. The two listeners travel from setVariable or their setters to a dirty bit, then
 * through executeBindings to throttleClick. The constructor maps the three views, clears their
 * tags and marks everything dirty. executeBindings takes the flags and rebinds a view only when
 * its own bit or the full-refresh bit is set. For example, setOnClickBack alone leaves the flags
 * at 0x2: 0x2 & 0x5 is 0, so the TextView is skipped, and 0x2 & 0x6 is not 0, so the ImageView
 * gets the new listener. After invalidateAll the flags are 0x4, which matches both masks, so both
 * views are bound.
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
 * Binds dialog_welcome_vip_back: the go-to-VIP button and the close image take the two listeners.
 */
public class DialogWelcomeVipBackBindingImpl extends DialogWelcomeVipBackBinding {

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
    private final android.widget.ImageView mboundView2;
    // dirty flags: 0x1 onClickGotoVip, 0x2 onClickBack, 0x4 full refresh
    private long mDirtyFlags = -1;

    public DialogWelcomeVipBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array. Slots 0, 1 and 2 hold the root and its two child
        // views, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogWelcomeVipBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it has been found. setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The full refresh makes the first executeBindings give both views their listeners, even
        // if none was set, in which case a null listener is passed.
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
        // Id 4 is BR.onClickGotoVip and id 3 is BR.onClickBack. Any other id returns false and
        // changes nothing.
        if (4 == variableId) {
            setOnClickGotoVip((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickGotoVip(@Nullable android.view.View.OnClickListener OnClickGotoVip) {
        // The field is written before the dirty bit, so the pending executeBindings picks up this
        // listener.
        this.mOnClickGotoVip = OnClickGotoVip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners of this binding that property 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        // Both fields are read once into locals, so each throttleClick call uses one value even if
        // a setter runs during the pass.
        android.view.View.OnClickListener onClickGotoVip = mOnClickGotoVip;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        // 0x5 is the onClickGotoVip bit plus the full-refresh bit, so only those changes rebind
        // the TextView.
        if ((dirtyFlags & 0x5L) != 0) {
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, onClickGotoVip, null);
        }
        // 0x6 is the onClickBack bit plus the full-refresh bit, so only those changes rebind the
        // ImageView.
        if ((dirtyFlags & 0x6L) != 0) {
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView2, onClickBack, null);
        }
    }
}
