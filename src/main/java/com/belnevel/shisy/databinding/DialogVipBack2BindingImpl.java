/*
 * Binds a small dialog's four tagged views to a VipViewModel, a VipFragment and a back listener.
 * Setters and the one observed LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, rereads the good info when the view
 * model or its LiveData changed, and updates the two texts and the click handlers. A click on
 * mboundView1 comes back through _internalCallbackOnClick, which asks the page to pay for the
 * current good info.
 */
package com.belnevel.shisy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogVipBack2BindingImpl extends DialogVipBack2Binding implements com.belnevel.shisy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, because every view this binding needs is tagged; the four slots hold
        // the root and mboundView1 to mboundView3.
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
    private final android.widget.ImageView mboundView3;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogVipBack2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count for tagged views 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogVipBack2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the good-info LiveData, observed under id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 1);
        // Sets only the static flag 0x10, which masks 0x15, 0x18 and 0x10 all contain, so the
        // first pass computes both texts and attaches both click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Uses the same variable ids the setters pass to notifyPropertyChanged. Other ids return
     * false, and a wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.vip.VipFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.vip.VipViewModel) variable);
        }
        else if (3 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x2 is in no mask of executeBindings; the page is read only when mboundView1 is
     * clicked.
     */
    public void setPage(@Nullable com.belnevel.shisy.module.vip.VipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Flag 0x4 is in mask 0x15, so a new view model makes executeBindings reread the good info and
     * move the LiveData registration to it.
     */
    public void setViewModel(@Nullable com.belnevel.shisy.module.vip.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Flag 0x8 matches only mask 0x18, so this rebinds the back listener on mboundView3 and
     * nothing else.
     */
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOVipBack2GoodInfo((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOVipBack2GoodInfo(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> ViewModelOVipBack2GoodInfo, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; flag 0x1 reruns the text branch
        // through mask 0x15.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock, so changes that arrive mid-pass are kept for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsalia.common.data.bean.GoodInfo oVipBack2GoodInfoGetValue = null;
        com.belnevel.shisy.module.vip.VipFragment page = mPage;
        java.lang.String oVipBack2GoodInfoValueGetRealPriceJavaLangDoubleAndroidTextTextUtilsConcatViewModelOVipBack2GoodInfoValueGetRealPrice0MboundView1AndroidTextTextUtilsConcat0MboundView1AndroidStringVipTextJavaLangObjectNull0MboundView11AndroidStringVipText1 = null;
        // Stays 0.0 when the view model, the LiveData or its value is null, so the button text
        // then starts with 0.0.
        double oVipBack2GoodInfoValueGetRealPrice = 0.0;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack2GoodInfo = null;
        com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        java.lang.String oVipBack2GoodInfoValueGetNameJavaLangStringNullOVipBack2GoodInfoValueGetNameViewModelOVipBack2GoodInfoValueGetName = null;

        // 0x15 covers the LiveData flag, the view-model flag and the static flag.
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.oVipBack2GoodInfo
                    viewModelOVipBack2GoodInfo = viewModel.getOVipBack2GoodInfo();
                }
                // Registers the observer under id 0 or, with null, removes the earlier
                // registration.
                updateLiveDataRegistration(0, viewModelOVipBack2GoodInfo);


                if (viewModelOVipBack2GoodInfo != null) {
                    // read viewModel.oVipBack2GoodInfo.getValue()
                    oVipBack2GoodInfoGetValue = viewModelOVipBack2GoodInfo.getValue();
                }


                // Price and name are read only from a non-null value; otherwise the name stays
                // null and the price stays 0.0.
                if (oVipBack2GoodInfoGetValue != null) {
                    // read viewModel.oVipBack2GoodInfo.getValue().getRealPrice()
                    oVipBack2GoodInfoValueGetRealPrice = oVipBack2GoodInfoGetValue.getRealPrice();
                    // read viewModel.oVipBack2GoodInfo.getValue().getName()
                    oVipBack2GoodInfoValueGetNameJavaLangStringNullOVipBack2GoodInfoValueGetNameViewModelOVipBack2GoodInfoValueGetName = oVipBack2GoodInfoGetValue.getName();
                }

            // read viewModel.oVipBack2GoodInfo.getValue().getRealPrice() + "元立即开通"
            oVipBack2GoodInfoValueGetRealPriceJavaLangDoubleAndroidTextTextUtilsConcatViewModelOVipBack2GoodInfoValueGetRealPrice0MboundView1AndroidTextTextUtilsConcat0MboundView1AndroidStringVipTextJavaLangObjectNull0MboundView11AndroidStringVipText1 = oVipBack2GoodInfoValueGetRealPrice + "元立即开通";
        }
        // Static flag only, so mCallback3 is attached to mboundView1 once.
        if ((dirtyFlags & 0x10L) != 0) {

            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, mCallback3, null);
        }
        // 0x18 covers the back-listener flag and the static flag.
        if ((dirtyFlags & 0x18L) != 0) {

            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView3, onClickBack, null);
        }
        // mboundView1 gets the price followed by a fixed suffix; for example, realPrice 30.0 gives
        // 30.0 and then the suffix, since Java prints a double with at least one decimal.
        // mboundView2 gets the name.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, oVipBack2GoodInfoValueGetRealPriceJavaLangDoubleAndroidTextTextUtilsConcatViewModelOVipBack2GoodInfoValueGetRealPrice0MboundView1AndroidTextTextUtilsConcat0MboundView1AndroidStringVipTextJavaLangObjectNull0MboundView11AndroidStringVipText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, oVipBack2GoodInfoValueGetNameJavaLangStringNullOVipBack2GoodInfoValueGetNameViewModelOVipBack2GoodInfoValueGetName);
        }
    }
    /**
     * mViewModel and mPage are read at click time, and both must be non-null with an existing
     * LiveData. The LiveData's value can still be null when it is passed to pay, and the second
     * argument is false here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // page != null
        boolean pageJavaLangObjectNull = false;
        // viewModel
        com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;
        // page != null && viewModel != null
        boolean pageJavaLangObjectNullViewModelJavaLangObjectNull = false;
        // viewModel.oVipBack2GoodInfo.getValue()
        com.welsalia.common.data.bean.GoodInfo viewModelValue = null;
        // page
        com.belnevel.shisy.module.vip.VipFragment page = mPage;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        pageJavaLangObjectNull = (page) != (null);
        pageJavaLangObjectNullViewModelJavaLangObjectNull = (pageJavaLangObjectNull) && (viewModelJavaLangObjectNull);
        if (pageJavaLangObjectNullViewModelJavaLangObjectNull) {

                // read viewModel.oVipBack2GoodInfo
                androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack2GoodInfo = viewModel.getOVipBack2GoodInfo();

            if (viewModelOVipBack2GoodInfo != null) {
                // read viewModel.oVipBack2GoodInfo.getValue()
                viewModelValue = viewModelOVipBack2GoodInfo.getValue();


                page.pay(viewModelValue, false);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oVipBack2GoodInfo
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): onClickBack
        flag 4 (0x10L): null
    flag mapping end*/
}
