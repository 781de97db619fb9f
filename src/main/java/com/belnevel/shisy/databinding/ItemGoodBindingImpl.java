/*
 * Concrete binding for item_good that fills three text views from the item's GoodInfo and picks
 * the row background from isSelected. setViewModel marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock and redraws the texts and the
 * background when the item or a full refresh is pending. It sets the paint flag on the
 * original-price view only on a full refresh. Nothing inside the item is observed, so a change of
 * selection shows only after setViewModel runs again or the binding is invalidated.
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
 * Binds item_good: name, price and struck-through original price; the selected good is outlined.
 */
public class ItemGoodBindingImpl extends ItemGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every mapped view carries a binding expression; none is mapped by id alone.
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
    // dirty flags: 0x1 viewModel, 0x2 full refresh
    private long mDirtyFlags = -1;

    public ItemGoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing is observed, so onFieldChange never has a slot to report.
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
        setRootTag(root);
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
        if (10 == variableId) {
            setViewModel((com.welsalia.common.module.mine.vip.AhzyVipViewModel.GoodItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welsalia.common.module.mine.vip.AhzyVipViewModel.GoodItem ViewModel) {
        // Marks 0x1, which the 0x3 mask covers, so a new item redraws the texts and the
        // background. The paint-flag block stays tied to 0x2 alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, since no field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsalia.common.module.mine.vip.AhzyVipViewModel.GoodItem viewModel = mViewModel;
        com.welsalia.common.data.bean.GoodInfo goodInfo = null;
        boolean selected = false;
        // 0x3 combines the item bit 0x1 with the full-refresh bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // With a null item, goodInfo stays null and selected stays false, so all three
                // texts are cleared and the unselected shape is shown.
                goodInfo = viewModel.getGoodInfo();
                selected = viewModel.isSelected();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, goodInfo != null ? goodInfo.getName() : null);
            // The price text is the fixed prefix character followed by getRealPrice, joined by
            // string concatenation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodInfo != null ? "\uffe5" + goodInfo.getRealPrice() : null);
            // When getOriginalPrice is null the text is cleared, rather than set to the prefix
            // character alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, goodInfo != null && goodInfo.getOriginalPrice() != null ? "\uffe5" + goodInfo.getOriginalPrice() : null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(),
                            selected ? R.drawable.shape_good_selected : R.drawable.shape_good_unselect));
        }
        // Runs only on a full refresh, not each time a new item is set.
        if ((dirtyFlags & 0x2L) != 0) {
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG
            com.welsalia.base.binding.BaseBindingAdapterKt.bindTextPaintFlags(this.mboundView3, 16);
        }
    }
}
