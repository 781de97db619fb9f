/*
 * Connects a dialog layout's views to a VipViewModel, a VipFragment and a back click listener, and
 * redraws only the views whose inputs changed. Each setter and each LiveData change callback ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock and tests them against masks to decide which view-model values to reread and
 * which views to update. Three LiveData values from the view model (pay channel, countdown and
 * good info) are observed under local field ids 0 to 2. Clicks reach _internalCallbackOnClick with
 * a source id from 1 to 5, which either selects a pay channel on the view model or starts payment
 * through the page.
 */
package com.belnevel.shisy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsalia.common.data.bean.PayChannel;
import com.belnevel.shisy.R;

/**
 * Implements the click callback listener interface, so each of the five click wrappers built in
 * the constructor calls back into _internalCallbackOnClick with its own fixed source id.
 */
public class DialogVipBack1BindingImpl extends DialogVipBack1Binding implements com.belnevel.shisy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 11 to 18 of the bindings
        // array, so mapBindings places them after the tagged views, which fill slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout4, 11);
        sViewsWithIds.put(R.id.textView15, 12);
        sViewsWithIds.put(R.id.textView16, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.tv_jiage, 15);
        sViewsWithIds.put(R.id.constraintLayout, 16);
        sViewsWithIds.put(R.id.textView17, 17);
        sViewsWithIds.put(R.id.textView19, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image in slot 10 that receives the mOnClickBack listener in executeBindings; it is held here
     * because the base class is not given this view.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root and fills a 19-slot array, with indexes 0 to 10 from tagged views
     * and 11 to 18 from sViewsWithIds, before the private constructor casts each slot to its view
     * type.
     */
    public DialogVipBack1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogVipBack1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields and matches LiveData ids 0 to 2 in
        // onFieldChange. The views follow the base constructor's parameter order, not slot order,
        // so slot 9 comes first.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            );
        // Clears the binding tags the layout left on these views once mapBindings has used them to
        // find the views.
        this.actionTv.setTag(null);
        this.imageView10.setTag(null);
        this.imageView9.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView18.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 4);
        // Runs last so the first pass sees every view and callback assigned; it replaces the
        // all-ones start value of mDirtyFlags with the static flag alone.
        invalidateAll();
    }

    /**
     * Forces a full rebind. Every mask tested in executeBindings includes 0x40 (for example 0x40 &
     * 0x62 = 0x40), so with only that bit set every branch still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter, a LiveData change or invalidateAll sets a bit until
     * executeBindings zeroes the flags.
     */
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
     * Routes generic variable ids to the typed setters; 3, 8 and 10 are the same ids those setters
     * pass to notifyPropertyChanged. Any other id returns false, and a value of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setPage((com.belnevel.shisy.module.vip.VipFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.vip.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x8 is tested only by mask 0x48, so a new back listener rebinds mboundView10 alone and
     * rereads no view-model state.
     */
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Flag 0x10 is in none of executeBindings' masks. The page is shown in no view and is read
     * only at click time in case 5, so the rebind this requests changes no view.
     */
    public void setPage(@Nullable com.belnevel.shisy.module.vip.VipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Flag 0x20 is in masks 0x61, 0x62 and 0x64. A new view model therefore makes executeBindings
     * reread all three LiveData objects and move the observer registrations to the new instances.
     */
    public void setViewModel(@Nullable com.belnevel.shisy.module.vip.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the id given to
     * updateLiveDataRegistration (0 pay channel, 1 countdown, 2 good info). Returning true marks
     * the binding dirty, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOPayChannel((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel>) object, fieldId);
            case 1 :
                return onChangeViewModelOCountDown((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelOVipBack1GoodInfo((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOPayChannel(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel> ViewModelOPayChannel, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts. Flag 0x1 then reaches the drawable
        // branch through mask 0x61 without rereading the countdown or the price.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOCountDown(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelOCountDown, int fieldId) {
        // Flag 0x2 falls only within mask 0x62, so each countdown change reruns just the three
        // countdown text bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOVipBack1GoodInfo(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> ViewModelOVipBack1GoodInfo, int fieldId) {
        // Flag 0x4 falls only within mask 0x64, which rereads the good info and resets
        // textView12's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock. A change that arrives during this pass sets
     * fresh bits and gets its own rebind instead of being lost, and everything below works on the
     * local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, so a null view model or null LiveData value reaches
        // the views as these defaults.
        java.lang.String viewModelOVipBack1GoodInfoGetValueGetOriginalPriceJavaLangString = null;
        java.lang.Object viewModelOVipBack1GoodInfoValueGetOriginalPrice = null;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        java.lang.Long viewModelOCountDownValue = null;
        long androidxDatabindingViewDataBindingSafeUnboxViewModelOCountDownValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelOCountDown = null;
        com.welsalia.common.data.bean.PayChannel viewModelOPayChannelGetValue = null;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack1GoodInfo = null;
        com.belnevel.shisy.module.vip.VipFragment page = mPage;
        android.graphics.drawable.Drawable viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAYJavaLangObjectDrawableImageView10ContextGetDrawableRDrawableVipDialogSelectedImageView10ContextGetDrawableRDrawableVipDialogUnselect = null;
        com.welsalia.common.data.bean.GoodInfo viewModelOVipBack1GoodInfoValue = null;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel> viewModelOPayChannel = null;
        android.graphics.drawable.Drawable viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAYJavaLangObjectDrawableImageView9ContextGetDrawableRDrawableVipDialogSelectedImageView9ContextGetDrawableRDrawableVipDialogUnselect = null;
        com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;
        boolean viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAY = false;
        boolean viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAY = false;

        // 0x67 combines the three LiveData flags, the view-model flag and the static flag; when
        // none of them is set, no view-model value needs reading.
        if ((dirtyFlags & 0x67L) != 0) {


            // Pay-channel branch, which runs for 0x1, 0x20 or 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oPayChannel
                        viewModelOPayChannel = viewModel.getOPayChannel();
                    }
                    // Registers this binding as the observer of the pay-channel LiveData under id
                    // 0, replacing any earlier registration. Passing null when viewModel is null
                    // drops the old registration, so a removed view model no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelOPayChannel);


                    if (viewModelOPayChannel != null) {
                        // read viewModel.oPayChannel.getValue()
                        viewModelOPayChannelGetValue = viewModelOPayChannel.getValue();
                    }
                    // Enum constants are compared by identity. A null value matches neither
                    // constant, so both images then get the unselect drawable.
                    viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAY = viewModelOPayChannelGetValue == PayChannel.ALIPAY;
                    viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAY = viewModelOPayChannelGetValue == PayChannel.WEPAY;
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAY) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAY) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


            // read (viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY) ? @drawable/vip_dialog_selected : @drawable/vip_dialog_unselect
            viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAYJavaLangObjectDrawableImageView9ContextGetDrawableRDrawableVipDialogSelectedImageView9ContextGetDrawableRDrawableVipDialogUnselect = ((viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAY) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView9.getContext(), R.drawable.vip_dialog_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView9.getContext(), R.drawable.vip_dialog_unselect)));
            // read (viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY) ? @drawable/vip_dialog_selected : @drawable/vip_dialog_unselect
            viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAYJavaLangObjectDrawableImageView10ContextGetDrawableRDrawableVipDialogSelectedImageView10ContextGetDrawableRDrawableVipDialogUnselect = ((viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAY) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView10.getContext(), R.drawable.vip_dialog_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView10.getContext(), R.drawable.vip_dialog_unselect)));
            }
            // Countdown branch, which runs for 0x2, 0x20 or 0x40.
            if ((dirtyFlags & 0x62L) != 0) {




                if (viewModel != null) {
                    // read viewModel.oCountDown
                    viewModelOCountDown = viewModel.getOCountDown();
                }
                // Id 1 ties this LiveData to onChangeViewModelOCountDown through onFieldChange.
                updateLiveDataRegistration(1, viewModelOCountDown);


                if (viewModelOCountDown != null) {
                    // read viewModel.oCountDown.getValue()
                    viewModelOCountDownValue = viewModelOCountDown.getValue();
                }
                // safeUnbox turns a null Long into 0, so a missing countdown reaches the bind
                // methods as 0 instead of throwing on unboxing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelOCountDownValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOCountDownValue);
            }
            // Good-info branch, which runs for 0x4, 0x20 or 0x40.
            if ((dirtyFlags & 0x64L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.oVipBack1GoodInfo
                        viewModelOVipBack1GoodInfo = viewModel.getOVipBack1GoodInfo();
                    }
                    // Id 2 ties this LiveData to onChangeViewModelOVipBack1GoodInfo.
                    updateLiveDataRegistration(2, viewModelOVipBack1GoodInfo);


                    if (viewModelOVipBack1GoodInfo != null) {
                        // read viewModel.oVipBack1GoodInfo.getValue()
                        viewModelOVipBack1GoodInfoValue = viewModelOVipBack1GoodInfo.getValue();
                    }


                    // getOriginalPrice is called only on a non-null value; otherwise the price
                    // stays null.
                    if (viewModelOVipBack1GoodInfoValue != null) {
                        // read viewModel.oVipBack1GoodInfo.getValue().getOriginalPrice()
                        viewModelOVipBack1GoodInfoValueGetOriginalPrice = viewModelOVipBack1GoodInfoValue.getOriginalPrice();
                    }
                // String concatenation accepts any object: a price prints through its toString,
                // and a null price yields the text null.
                viewModelOVipBack1GoodInfoGetValueGetOriginalPriceJavaLangString = "" + viewModelOVipBack1GoodInfoValueGetOriginalPrice;
            }
        }
        // Static block, run only on 0x40 (construction or invalidateAll). These handlers use fixed
        // callbacks and a fixed paint-flag value that depend on no variable, so they are set once.
        if ((dirtyFlags & 0x40L) != 0) {

            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.actionTv, mCallback8, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.imageView10, mCallback7, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.imageView9, mCallback5, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.bindTextPaintFlags(this.textView12, 16);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.textView13, mCallback4, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.textView14, mCallback6, null);
        }
        // Applies both drawables computed above: imageView10 reflects PayChannel.ALIPAY and
        // imageView9 reflects PayChannel.WEPAY, so at most one of them shows the selected
        // drawable.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView10, viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelALIPAYJavaLangObjectDrawableImageView10ContextGetDrawableRDrawableVipDialogSelectedImageView10ContextGetDrawableRDrawableVipDialogUnselect);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView9, viewModelOPayChannelGetValueViewModelOPayChannelGetValueEqualsComAhzyCommonDataBeanPayChannelWEPAYJavaLangObjectDrawableImageView9ContextGetDrawableRDrawableVipDialogSelectedImageView9ContextGetDrawableRDrawableVipDialogUnselect);
        }
        // 0x48 is the back-listener flag plus the static flag. onClickBack was read at the top of
        // the pass, and a null listener is passed on as it is.
        if ((dirtyFlags & 0x48L) != 0) {

            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView10, onClickBack, null);
        }
        // Uses the same mask as the good-info branch, so the text is never applied without having
        // been recomputed in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, viewModelOVipBack1GoodInfoGetValueGetOriginalPriceJavaLangString);
        }
        // All three countdown views receive the same unboxed value, each through a different
        // static VipViewModel method.
        if ((dirtyFlags & 0x62L) != 0) {

            com.belnevel.shisy.module.vip.VipViewModel.bindCountDownSecond(this.textView18, androidxDatabindingViewDataBindingSafeUnboxViewModelOCountDownValue);
            com.belnevel.shisy.module.vip.VipViewModel.bindCountDownMillis(this.textView20, androidxDatabindingViewDataBindingSafeUnboxViewModelOCountDownValue);
            com.belnevel.shisy.module.vip.VipViewModel.bindCountDownMinute(this.textView21, androidxDatabindingViewDataBindingSafeUnboxViewModelOCountDownValue);
        }
    }
    /**
     * Dispatches a click by the source id fixed in the constructor. Ids 1 and 2 (textView13,
     * imageView9) both select PayChannel.WEPAY, and ids 3 and 4 (textView14, imageView10) both
     * select PayChannel.ALIPAY.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read at click time, so the click uses the view model that is
                // current then; with none set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.WEPAY);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.WEPAY);
                }
                break;
            }
            case 3: {
                // viewModel
                com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.ALIPAY);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.ALIPAY);
                }
                break;
            }
            // Payment click from actionTv: it needs both a page and a view model, and otherwise it
            // does nothing.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // page != null
                boolean pageJavaLangObjectNull = false;
                // viewModel
                com.belnevel.shisy.module.vip.VipViewModel viewModel = mViewModel;
                // page != null && viewModel != null
                boolean pageJavaLangObjectNullViewModelJavaLangObjectNull = false;
                // viewModel.oVipBack1GoodInfo.getValue()
                com.welsalia.common.data.bean.GoodInfo viewModelValue = null;
                // page
                com.belnevel.shisy.module.vip.VipFragment page = mPage;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                pageJavaLangObjectNull = (page) != (null);
                pageJavaLangObjectNullViewModelJavaLangObjectNull = (pageJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (pageJavaLangObjectNullViewModelJavaLangObjectNull) {

                        // read viewModel.oVipBack1GoodInfo
                        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack1GoodInfo = viewModel.getOVipBack1GoodInfo();

                    // Only the LiveData is null-checked, so pay can receive a null GoodInfo when
                    // no value is set. The second argument here is true, where the other dialog's
                    // payment click passes false.
                    if (viewModelOVipBack1GoodInfo != null) {
                        // read viewModel.oVipBack1GoodInfo.getValue()
                        viewModelValue = viewModelOVipBack1GoodInfo.getValue();


                        page.pay(viewModelValue, true);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oPayChannel
        flag 1 (0x2L): viewModel.oCountDown
        flag 2 (0x4L): viewModel.oVipBack1GoodInfo
        flag 3 (0x8L): onClickBack
        flag 4 (0x10L): page
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY ? @drawable/vip_dialog_selected : @drawable/vip_dialog_unselect
        flag 8 (0x100L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY ? @drawable/vip_dialog_selected : @drawable/vip_dialog_unselect
        flag 9 (0x200L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY ? @drawable/vip_dialog_selected : @drawable/vip_dialog_unselect
        flag 10 (0x400L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY ? @drawable/vip_dialog_selected : @drawable/vip_dialog_unselect
    flag mapping end*/
}
