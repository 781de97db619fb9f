/*
 * Connects fragment_device to three variables (the page, the view model and a device-click
 * listener) and to the shared connected-device field on CastHelper.INSTANCE. The setters mark bits
 * 0x8, 0x10 and 0x20. Changes in the three observed sources arrive through onFieldChange as bits
 * 0x1, 0x2 and 0x4, and bit 0x40 is the full refresh. executeBindings first reads each source
 * whose mask matches, re-registering it in slots 0 to 2 so later changes keep arriving. It then
 * writes the views: the connected device's name and the offline button, the back and offline
 * clicks, and the two device lists.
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
 * Binds fragment_device: connected device with its disconnect action, then the history and nearby lists.
 */
public class FragmentDeviceBindingImpl extends FragmentDeviceBinding {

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
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private OnClickListenerImpl mOnClickListenerImplValue;
    private OnClickListenerImpl1 mOnClickListenerImpl1Value;
    // dirty flags: 0x1 CastHelper.INSTANCE.oConnectDeviceInfo, 0x2 viewModel.oDeviceInfoHistory, 0x4 viewModel.oDeviceInfoNearBy, 0x8 page, 0x10 viewModel, 0x20 onDeviceClickListener, 0x40 full refresh
    private long mDirtyFlags = -1;

    public FragmentDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root (0), back image (1), name text (2), offline text (3), history list (4) and
        // nearby list (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields, matching the registration slots used in executeBindings: 0
        // for the connected-device field, 1 for history and 2 for nearby.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x40L;
        }
        // With 0x40 set, every block in executeBindings runs, including the reads that register
        // the three observed sources.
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
        // Ids 8, 10 and 6 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.main.device.DeviceFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.main.device.DeviceViewModel) variable);
        }
        else if (6 == variableId) {
            setOnDeviceClickListener((com.belnevel.shisy.module.main.device.DeviceViewModel.OnDeviceClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.main.device.DeviceFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.main.device.DeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x10 is set here, but it matches the history (0x52) and nearby (0x54) read
            // masks, so a new view model re-registers both LiveData sources.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setOnDeviceClickListener(@Nullable com.belnevel.shisy.module.main.device.DeviceViewModel.OnDeviceClickListener OnDeviceClickListener) {
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            // Bit 0x20 falls inside both list masks (0x72 and 0x74), so both lists are bound again
            // with the new listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change of the observed field's value arrives with fieldId 0
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            // Bit 0x1 reruns only the blocks masked with 0x41: the connected-device read, the name
            // text and the offline button's visibility.
            case 0 : // CastHelper.INSTANCE.oConnectDeviceInfo
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // Bit 0x2 reruns the history read (0x52) and the history list (0x72).
            case 1 : // viewModel.oDeviceInfoHistory
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // Bit 0x4 reruns the nearby read (0x54) and the nearby list (0x74).
            case 2 : // viewModel.oDeviceInfoNearBy
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // An unknown slot reports no change and marks nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are taken and cleared under the lock, bits that onFieldChange
            // raises during this pass are kept for the next one.
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.module.main.device.DeviceFragment page = mPage;
        com.belnevel.shisy.module.main.device.DeviceViewModel viewModel = mViewModel;
        com.belnevel.shisy.module.main.device.DeviceViewModel.OnDeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        OnClickListenerImpl pageOnClickBack = null;
        OnClickListenerImpl1 pageOnClickOffline = null;
        com.ykbjson.lib.screening.bean.DeviceInfo connectDeviceInfo = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> history = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> nearBy = null;

        // 0x41 is the connected field (0x1) plus full refresh (0x40); a change to the page, view
        // model or listener alone skips this read.
        if ((dirtyFlags & 0x41L) != 0) {
            // read CastHelper.INSTANCE.oConnectDeviceInfo
            androidx.databinding.ObservableField<com.ykbjson.lib.screening.bean.DeviceInfo> oConnectDeviceInfo = com.belnevel.shisy.common.CastHelper.INSTANCE.getOConnectDeviceInfo();
            // Registers the field in slot 0, so its later value changes reach onFieldChange with
            // localFieldId 0.
            updateRegistration(0, oConnectDeviceInfo);
            // If the getter returns null, connectDeviceInfo stays null and the view shows the
            // disconnected state.
            if (oConnectDeviceInfo != null) {
                connectDeviceInfo = oConnectDeviceInfo.get();
            }
        }
        // 0x48 is page (0x8) plus full refresh; the same reused listener objects are pointed at
        // the current page.
        if ((dirtyFlags & 0x48L) != 0) {
            if (page != null) {
                pageOnClickBack = ((mOnClickListenerImplValue == null) ? (mOnClickListenerImplValue = new OnClickListenerImpl()) : mOnClickListenerImplValue).setValue(page);
                pageOnClickOffline = ((mOnClickListenerImpl1Value == null) ? (mOnClickListenerImpl1Value = new OnClickListenerImpl1()) : mOnClickListenerImpl1Value).setValue(page);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // A null view model gives a null LiveData, which leaves slot 1 with no source and
            // leaves history null.
            androidx.lifecycle.MutableLiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> oDeviceInfoHistory = (viewModel != null) ? viewModel.getODeviceInfoHistory() : null;
            updateLiveDataRegistration(1, oDeviceInfoHistory);
            if (oDeviceInfoHistory != null) {
                // Takes the current value, which may itself be null.
                history = oDeviceInfoHistory.getValue();
            }
        }
        // 0x54 combines nearby (0x4), view model (0x10) and full refresh (0x40).
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.lifecycle.MutableLiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> oDeviceInfoNearBy = (viewModel != null) ? viewModel.getODeviceInfoNearBy() : null;
            updateLiveDataRegistration(2, oDeviceInfoNearBy);
            if (oDeviceInfoNearBy != null) {
                nearBy = oDeviceInfoNearBy.getValue();
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // With no connected device the text falls back to a fixed string; otherwise the
            // device's name is shown. For example, when the field changes to a device, bit 0x1
            // reruns this line with that device's name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, connectDeviceInfo == null ? "\u672a\u8fde\u63a5" : connectDeviceInfo.getName());
            // The offline text is visible only while a device is connected.
            com.welsalia.base.binding.BaseBindingAdapterKt.isShow(this.mboundView3, connectDeviceInfo != null, null, null, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBack, null);
            // With a null page, both click handlers are passed as null.
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView3, pageOnClickOffline, null);
        }
        // a new click listener redraws both lists with it
        if ((dirtyFlags & 0x72L) != 0) {
            // 0x72 combines history (0x2), view model (0x10), listener (0x20) and full refresh
            // (0x40). A history change alone, 0x2, matches this mask but not 0x74, so only the
            // history list is rebound.
            com.belnevel.shisy.module.main.device.DeviceViewModel.bindDeviceList(this.mboundView4, history, onDeviceClickListener);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            // 0x74 is the nearby counterpart: nearby (0x4), view model, listener and full refresh.
            com.belnevel.shisy.module.main.device.DeviceViewModel.bindDeviceList(this.mboundView5, nearBy, onDeviceClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.device.DeviceFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.main.device.DeviceFragment value) {
            this.value = value;
            // Returns null for a null page, so the caller installs no handler at all instead of
            // one bound to a null page.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the back handler on the page last passed to setValue.
            this.value.onClickBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.device.DeviceFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.shisy.module.main.device.DeviceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the offline handler on the page last passed to setValue.
            this.value.onClickOffline(arg0);
        }
    }
}
