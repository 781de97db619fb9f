/*
 * Connects WeChatLoginViewModel to the login page's views: the app icon and name, the agreement
 * toggle with its image, and the WeChat and QQ buttons. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the groups they select. The agreement LiveData is registered
 * as local field 0, so its changes arrive through onFieldChange. The login buttons get fixed
 * listeners once in the constructor, while the agreement listener is re-pointed each time the view
 * model changes.
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.common.R;
import com.welsalia.common.data.bean.LoginChannel;
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel;

import java.util.List;

/**
 * Binds the library login page. Dirty bits: 0x1 agree state, 0x2 view model, 0x4 full refresh.
 */
public class AhzyActivityWechatLoginBindingImpl extends AhzyActivityWechatLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 6 and 7 of the bindings array, after the six tagged views in
        // slots 0 to 5. That is why mapBindings is told there are 8 slots.
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.tv_agreement, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAgree;

    public AhzyActivityWechatLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by tag number or
        // by the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AhzyActivityWechatLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, the oIsAgree LiveData that is watched through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view's tag is cleared, and setRootTag then marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The login buttons read the view model at click time.
        this.mboundView4.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickLogin(LoginChannel.WECHAT); });
        // If no view model is set yet, a click on either login button does nothing.
        this.mboundView5.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickLogin(LoginChannel.QQ); });
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 mask and the 0x6 mask in executeBindings, so every
                // view refreshes.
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
        // 10 is the viewModel entry in DataBinderMapperImpl's name table. Any other id is reported
        // as not handled.
        if (10 == variableId) {
            setViewModel((com.welsalia.common.module.wechatlogin.WeChatLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is non-zero under both the 0x6 mask and the 0x7 mask, so a new view model
            // redraws both groups.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 (oIsAgree) with fieldId 0 counts. It sets bit 0x1, which the 0x6 groups
        // ignore, so an agreement change redraws only the agree image and tint.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and is handled in another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeChatLoginViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelOIsAgree = null;
        boolean viewModelOIsAgreeSafeUnbox = false;
        java.lang.String viewModelOAppNameGetValue = null;
        java.lang.Integer viewModelOAppIconGetValue = null;
        boolean viewModelSupportsWechat = false;
        boolean viewModelSupportsQq = false;
        OnClickListenerImpl viewModelOnClickAgree = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Read and registered again on each pass, so observation follows whichever view
                // model is current.
                viewModelOIsAgree = (viewModel != null) ? viewModel.getOIsAgree() : null;
                updateLiveDataRegistration(0, viewModelOIsAgree);
                // safeUnbox turns a null LiveData or an unset value into false, which shows the
                // agreement as unselected.
                viewModelOIsAgreeSafeUnbox = ViewDataBinding.safeUnbox(viewModelOIsAgree != null ? viewModelOIsAgree.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // Icon and name are read once here and are not observed. Later changes to
                    // those LiveData do not redraw until the view model is set again or all
                    // bindings are invalidated.
                    viewModelOAppNameGetValue = viewModel.getOAppName().getValue();
                    viewModelOAppIconGetValue = viewModel.getOAppIcon().getValue();
                    List<LoginChannel> viewModelMSupportLoginType = viewModel.getMSupportLoginType();
                    // When the view model is null, both flags stay false and both login buttons
                    // are hidden.
                    viewModelSupportsWechat = viewModelMSupportLoginType.contains(LoginChannel.WECHAT);
                    viewModelSupportsQq = viewModelMSupportLoginType.contains(LoginChannel.QQ);
                    if (mViewModelOnClickAgree == null) {
                        mViewModelOnClickAgree = new OnClickListenerImpl();
                    }
                    // One listener instance is reused and pointed at the current view model.
                    // setValue returns null for a null model, which clears the agree click
                    // listener.
                    viewModelOnClickAgree = mViewModelOnClickAgree.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null or 0 icon leaves the current image in place.
            if (viewModelOAppIconGetValue != null && viewModelOAppIconGetValue != 0) {
                this.mboundView1.setImageResource(viewModelOAppIconGetValue);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOAppNameGetValue);
            this.mboundView3.setOnClickListener(viewModelOnClickAgree);
            this.mboundView4.setVisibility(viewModelSupportsWechat ? View.VISIBLE : View.GONE);
            this.mboundView5.setVisibility(viewModelSupportsQq ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // true draws ahzy_agree_select, and false or null draws ahzy_agree_unselect. The same
            // flag then drives tintPrimaryColor.
            this.mboundView3.setImageDrawable(AppCompatResources.getDrawable(mboundView3.getContext(),
                    viewModelOIsAgreeSafeUnbox ? R.drawable.ahzy_agree_select : R.drawable.ahzy_agree_unselect));
            WeChatLoginViewModel.tintPrimaryColor(this.mboundView3, viewModelOIsAgreeSafeUnbox);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welsalia.common.module.wechatlogin.WeChatLoginViewModel value;
        /**
         * Returns itself, or null when given null, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.welsalia.common.module.wechatlogin.WeChatLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAgree(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oIsAgree
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
