/*
 * Binds the login screen's views to a LoginActivity page and a WeChatLoginViewModel. Setters and
 * LiveData observers set bits in mDirtyFlags and request a rebind, and executeBindings later
 * clears those bits and pushes only the affected values into the views. The app name, icon and
 * agreement checkbox follow LiveData from the view model, and the QQ and WeChat buttons are shown
 * only for channels in its supported list. Clicks go either to reusable listener wrappers or to
 * _internalCallbackOnClick by source id. After construction every update of mDirtyFlags is made
 * under the binding's own lock, so a change from another thread is not lost between passes.
 */
package com.belnevel.shisy.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.base.binding.BaseBindingAdapterKt;
import com.welsalia.common.data.bean.LoginChannel;
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel;
import com.belnevel.shisy.R;
import com.belnevel.shisy.module.mine.login.LoginActivity;

import java.util.List;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.belnevel.shisy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_user is looked up by id, and it lands at bindings[7]. mapBindings is asked for 8
        // slots, indices 0 to 7.
        sViewsWithIds.put(R.id.tv_user, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The back button: it receives the page's onClickBack listener in the 0x50 branch of
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mPageOnClickBackAndroidViewViewOnClickListener;
    /**
     * These wrappers are created on first use and then reused by setValue, so a rebind does not
     * allocate a new listener each time.
     */
    private OnClickListenerImpl1 mViewModelOnClickAgreeAndroidViewViewOnClickListener;
    /**
     * The source id given below picks the branch in _internalCallbackOnClick: 2 is WeChat
     * (mCallback10) and 1 is QQ (mCallback9).
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    // State signals
    private long mDirtyFlags = -1;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects the 8 views into the array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching slots 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
            );
        // The views have already been placed in the bindings array at this point, so their tags
        // are cleared.
        this.appName.setTag(null);
        this.imgLogo.setTag(null);
        this.ivCheckbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.qqLogin.setTag(null);
        this.wechatLogin.setTag(null);
        // Stores this binding on the root so that later lookups of the binding from that view find
        // this instance.
        setRootTag(root);
        // listeners
        mCallback10 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings pass applies every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x40, so 0x40 alone selects every branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some value has not yet been pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.mine.login.LoginActivity) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.welsalia.common.module.wechatlogin.WeChatLoginViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that this layout does not use
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.shisy.module.mine.login.LoginActivity Page) {
        mPage = Page;
        synchronized(this) {
            // 0x10 only feeds the 0x50 branch, which attaches the back-button listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 reaches every view-model branch, because the masks 0x61, 0x62, 0x64, 0x68 and
            // 0x60 all contain it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is app name, 1 and 3 are
        // agreement, and 2 is icon. Returning true asks for a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOAppName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOIsAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOAppIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOIsAgree1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOAppName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOAppName, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOIsAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsAgree, int fieldId) {
        // Slots 1 and 3 both observe the LiveData from getOIsAgree(). This bit drives the checkbox
        // tint, and 0x8 drives its drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOAppIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOAppIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOIsAgree1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> oViewModelOAppName = null;
        MutableLiveData<Boolean> oViewModelOIsAgree = null;
        MutableLiveData<Boolean> oViewModelOIsAgree1 = null;
        MutableLiveData<Integer> oViewModelOAppIcon = null;
        List<LoginChannel> viewModelMSupportLoginType = null;
        java.lang.String oViewModelOAppNameGetValue = null;
        java.lang.Integer oViewModelOAppIconGetValue = null;
        boolean viewModelOIsAgreeSafeUnbox = false;
        boolean viewModelSupportsQq = false;
        boolean viewModelSupportsWechat = false;
        OnClickListenerImpl pageOnClickBack = null;
        OnClickListenerImpl1 viewModelOnClickAgree = null;
        Drawable viewModelOIsAgreeBoolean = null;
        // Each variable is read once into a local, so the whole pass works with one page and one
        // view model.
        LoginActivity page = mPage;
        WeChatLoginViewModel viewModel = mViewModel;

        // For example, after setPage alone the flags are 0x10: this branch runs (0x10 & 0x50) and
        // every view-model branch is skipped.
        if ((dirtyFlags & 0x50L) != 0) {
            if (page != null) {
                // read page::onClickBack
                if (mPageOnClickBackAndroidViewViewOnClickListener == null) {
                    mPageOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null page, so the back button then gets no listener.
                pageOnClickBack = mPageOnClickBackAndroidViewViewOnClickListener.setValue(page);
            }
        }
        // 0x6f is the union of all LiveData bits, the view-model bit and the full-rebind bit.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.oAppName
                    oViewModelOAppName = (viewModel != null) ? viewModel.getOAppName() : null;
                    // Moves slot 0's observer onto the current LiveData, or drops it when that is
                    // null, so later value changes reach onFieldChange.
                    updateLiveDataRegistration(0, oViewModelOAppName);


                    if (oViewModelOAppName != null) {
                        // read viewModel.oAppName.getValue()
                        oViewModelOAppNameGetValue = oViewModelOAppName.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.oIsAgree
                    oViewModelOIsAgree = (viewModel != null) ? viewModel.getOIsAgree() : null;
                    updateLiveDataRegistration(1, oViewModelOIsAgree);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.oIsAgree.getValue())
                    viewModelOIsAgreeSafeUnbox = ViewDataBinding.safeUnbox(oViewModelOIsAgree != null ? oViewModelOIsAgree.getValue() : null);
            }
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mSupportLoginType
                        viewModelMSupportLoginType = viewModel.getMSupportLoginType();
                        // read viewModel::onClickAgree
                        if (mViewModelOnClickAgreeAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickAgreeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelOnClickAgree = mViewModelOnClickAgreeAndroidViewViewOnClickListener.setValue(viewModel);
                    }
                    // A null list leaves both flags false, which hides both login buttons.
                    if (viewModelMSupportLoginType != null) {
                        viewModelSupportsWechat = viewModelMSupportLoginType.contains(LoginChannel.WECHAT);
                        viewModelSupportsQq = viewModelMSupportLoginType.contains(LoginChannel.QQ);
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.oAppIcon
                    oViewModelOAppIcon = (viewModel != null) ? viewModel.getOAppIcon() : null;
                    updateLiveDataRegistration(2, oViewModelOAppIcon);

                    if (oViewModelOAppIcon != null) {
                        // read viewModel.oAppIcon.getValue()
                        oViewModelOAppIconGetValue = oViewModelOAppIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.oIsAgree
                    oViewModelOIsAgree1 = (viewModel != null) ? viewModel.getOIsAgree() : null;
                    updateLiveDataRegistration(3, oViewModelOIsAgree1);

                    // The drawable uses slot 3's value, while the tint below uses slot 1's value.
                    boolean viewModelOIsAgree1SafeUnbox = ViewDataBinding.safeUnbox(oViewModelOIsAgree1 != null ? oViewModelOIsAgree1.getValue() : null);
                    if ((dirtyFlags & 0x68L) != 0) {
                        dirtyFlags |= viewModelOIsAgree1SafeUnbox ? 0x100L : 0x80L;
                    }

                    // checkbox image follows the agreement state
                    viewModelOIsAgreeBoolean = viewModelOIsAgree1SafeUnbox
                            ? AppCompatResources.getDrawable(ivCheckbox.getContext(), R.drawable.ic_agree_select)
                            : AppCompatResources.getDrawable(ivCheckbox.getContext(), R.drawable.ic_agree_unselect);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null view model or value leaves oViewModelOAppNameGetValue null, and that null is
            // passed to the text adapter.
            TextViewBindingAdapter.setText(this.appName, oViewModelOAppNameGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BaseBindingAdapterKt.bindDrawableToImageView(this.imgLogo, oViewModelOAppIconGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCheckbox, viewModelOIsAgreeBoolean);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Tinting is refreshed on bit 0x2, independently of the drawable swap on bit 0x8.
            WeChatLoginViewModel.tintPrimaryColor(this.ivCheckbox, viewModelOIsAgreeSafeUnbox);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            BaseBindingAdapterKt.throttleClick(this.ivCheckbox, viewModelOnClickAgree, null);
            BaseBindingAdapterKt.isShow(this.qqLogin, viewModelSupportsQq, null, null, null);
            BaseBindingAdapterKt.isShow(this.wechatLogin, viewModelSupportsWechat, null, null, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBack, null);
        }
        // The QQ and WeChat listeners depend on no variable, because the view model is read at
        // click time. They are therefore attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            BaseBindingAdapterKt.throttleClick(this.qqLogin, mCallback9, null);
            BaseBindingAdapterKt.throttleClick(this.wechatLogin, mCallback10, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welsalia.common.module.wechatlogin.WeChatLoginViewModel mViewModel = this.mViewModel;
        // mViewModel != null
        boolean mViewModelJavaLangObjectNull = false;



        // With a null view model a click does nothing in either branch.
        switch(sourceId) {
            case 2: {
                // mViewModel != null
                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {



                    mViewModel.onClickLogin(com.welsalia.common.data.bean.LoginChannel.WECHAT);
                }
                break;
            }
            case 1: {
                // mViewModel != null
                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {



                    mViewModel.onClickLogin(com.welsalia.common.data.bean.LoginChannel.QQ);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.login.LoginActivity value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.mine.login.LoginActivity value) {
            this.value = value;
            // Returning null for a null target makes the binding attach no listener, rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welsalia.common.module.wechatlogin.WeChatLoginViewModel value;
        public OnClickListenerImpl1 setValue(com.welsalia.common.module.wechatlogin.WeChatLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAgree(arg0); 
        }
    }
}
