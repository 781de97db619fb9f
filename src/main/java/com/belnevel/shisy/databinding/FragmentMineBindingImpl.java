/*
 * Binds the profile screen layout to a page object and a view model. It finds the layout's views,
 * records which inputs changed as bits in mDirtyFlags, and then recomputes only the affected views
 * in executeBindings. Setting the page, setting the view model, or a change in the observed user
 * LiveData each set one bit and request a rebind. executeBindings takes and clears those bits
 * under the lock, then derives the avatar, login text, expiry text and visibility from the current
 * user value. Each clickable area gets a small listener that holds the page and forwards to one of
 * its click methods.
 */
package com.belnevel.shisy.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.base.binding.BaseBindingAdapterKt;
import com.welsalia.common.data.bean.User;
import com.welsalia.common.util.AdOptionUtil;
import com.belnevel.shisy.R;
import com.belnevel.shisy.module.mine.MineFragment;
import com.belnevel.shisy.module.mine.MineViewModel;

public class FragmentMineBindingImpl extends FragmentMineBinding   {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have ids but no bound expressions slots 14 to 20 of the bindings array,
     * after the bound views in slots 0 to 13, so the superclass constructor can receive them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_version, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
        sViewsWithIds.put(R.id.textView2, 17);
        sViewsWithIds.put(R.id.textView, 18);
        sViewsWithIds.put(R.id.nativeAdView, 19);
        sViewsWithIds.put(R.id.adContainer, 20);
    }
    /**
     * Listener objects are created once, on the first rebind with a non-null page, and reused;
     * each rebind with the page bit set points them at the current page.
     */
    private OnClickListenerImpl4 mPageOnClickAccountSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mPageOnClickAgreementAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPageOnClickContactAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPageOnClickFeedbackAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPageOnClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnClickPolicyAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mPageOnClickUpdateAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPageOnClickVipAndroidViewViewOnClickListener;
    /**
     * Views that carry bound expressions, taken from binding slots 0 to 13.
     */
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.FrameLayout mboundView10;
    private final android.widget.FrameLayout mboundView11;
    private final android.widget.FrameLayout mboundView12;
    private final android.widget.FrameLayout mboundView13;
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    private final android.widget.Button mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.FrameLayout mboundView8;
    private final android.widget.FrameLayout mboundView9;
    /**
     * Bit 0x1 means the user LiveData changed, 0x2 the page was set, 0x4 the view model was set
     * and 0x8 a full refresh; higher bits are set and read only inside one executeBindings pass.
     * It starts with all bits set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 21-slot array, one slot per number used in
        // sViewsWithIds and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the user LiveData, registered as field
        // 0.
        super(bindingComponent, root, 1
            , (com.anythink.nativead.api.ATNativeAdView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.anythink.nativead.api.ATNativeAdView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view, leaving the tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x8 alone, and every
                // mask tested in executeBindings (0xa, 0xd, 0x8) includes 0x8.
                mDirtyFlags = 0x8L;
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
        // Ids 8 and 10 match the ids passed to notifyPropertyChanged by the two setters. Any other
        // id returns false to tell the caller the variable was not handled. A value of the wrong
        // type throws ClassCastException from the cast.
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.mine.MineFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.mine.MineFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-point all click listeners at the new page.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the view model's user LiveData and move the
            // observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot used by updateLiveDataRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOUser((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOUser(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User> ViewModelOUser, int fieldId) {
        // A LiveData change arrives with field id 0; returning true lets the base class schedule a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment Page = mPage;
        MineViewModel ViewModel = mViewModel;
        OnClickListenerImpl pageOnClickVipAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 pageOnClickPolicyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 pageOnClickLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 pageOnClickContactAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 pageOnClickAccountSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 pageOnClickFeedbackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 pageOnClickAgreementAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 pageOnClickUpdateAndroidViewViewOnClickListener = null;
        boolean viewModelOUserValueNull = false;
        boolean viewModelOUserValueMStatus = false;
        boolean viewModelOUserValueMStatusNot = false;
        boolean viewModelOUserValueNickNameNull = false;
        java.lang.String viewModelOUserValueAvatarUrl = null;
        java.lang.String viewModelOUserValueExpireTime = null;
        java.lang.String viewModelOUserValueExpireTimeSubstring010 = null;
        java.lang.String expireText = null;
        java.lang.String viewModelOUserValueNickName = null;
        java.lang.String viewModelOUserValueUsername = null;
        java.lang.String viewModelOUserValueDisplayName = null;
        java.lang.String loginText = null;
        Drawable viewModelOUserValueNullMineArrowNull = null;
        MutableLiveData<User> viewModelOUser = null;
        User viewModelOUserValue = null;

        // 0xa means the page changed or a full refresh. With a null page every listener local
        // stays null, and throttleClick receives null for each view.
        if ((dirtyFlags & 0xaL) != 0 && Page != null) {
            if (mPageOnClickVipAndroidViewViewOnClickListener == null) {
                mPageOnClickVipAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            pageOnClickVipAndroidViewViewOnClickListener = mPageOnClickVipAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickPolicyAndroidViewViewOnClickListener == null) {
                mPageOnClickPolicyAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            pageOnClickPolicyAndroidViewViewOnClickListener = mPageOnClickPolicyAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickLoginAndroidViewViewOnClickListener == null) {
                mPageOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            pageOnClickLoginAndroidViewViewOnClickListener = mPageOnClickLoginAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickContactAndroidViewViewOnClickListener == null) {
                mPageOnClickContactAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            pageOnClickContactAndroidViewViewOnClickListener = mPageOnClickContactAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickAccountSettingAndroidViewViewOnClickListener == null) {
                mPageOnClickAccountSettingAndroidViewViewOnClickListener = new OnClickListenerImpl4();
            }
            pageOnClickAccountSettingAndroidViewViewOnClickListener = mPageOnClickAccountSettingAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickFeedbackAndroidViewViewOnClickListener == null) {
                mPageOnClickFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl5();
            }
            pageOnClickFeedbackAndroidViewViewOnClickListener = mPageOnClickFeedbackAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickAgreementAndroidViewViewOnClickListener == null) {
                mPageOnClickAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl6();
            }
            pageOnClickAgreementAndroidViewViewOnClickListener = mPageOnClickAgreementAndroidViewViewOnClickListener.setValue(Page);
            if (mPageOnClickUpdateAndroidViewViewOnClickListener == null) {
                mPageOnClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl7();
            }
            pageOnClickUpdateAndroidViewViewOnClickListener = mPageOnClickUpdateAndroidViewViewOnClickListener.setValue(Page);
        }
        // 0xd means the user value changed, the view model changed, or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.oUser
                    viewModelOUser = ViewModel.getOUser();
                }
                // Runs even when the view model is null: registering null in slot 0 drops the
                // previous observation, so a replaced view model's LiveData is no longer watched.
                updateLiveDataRegistration(0, viewModelOUser);

                if (viewModelOUser != null) {
                    // read ViewModel.oUser.getValue()
                    viewModelOUserValue = viewModelOUser.getValue();
                }

                // read ViewModel.oUser.getValue() == null
                viewModelOUserValueNull = (viewModelOUserValue) == (null);
            // A non-null user sets 0x40, which gates the display-name blocks below. With a null
            // user those blocks are skipped and loginText falls back to the fixed prompt.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOUserValueNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // With a null user the status stays false and the expiry and avatar stay null.
                if (viewModelOUserValue != null) {
                    viewModelOUserValueMStatus = viewModelOUserValue.getMStatus();
                    viewModelOUserValueExpireTime = viewModelOUserValue.getExpireTime();
                    viewModelOUserValueAvatarUrl = viewModelOUserValue.getAvatarUrl();
                }

                // arrow hint only while logged out
                if (viewModelOUserValueNull) {
                    // With a user present this drawable stays null.
                    viewModelOUserValueNullMineArrowNull = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.mine_arrow);
                }

                // A true status shows the expiry text view and hides the button view; a false
                // status does the reverse, through the two isShow calls below.
                viewModelOUserValueMStatusNot = !viewModelOUserValueMStatus;

                if (viewModelOUserValueExpireTime != null) {
                    // keep only the date part of the expire time
                    viewModelOUserValueExpireTimeSubstring010 = viewModelOUserValueExpireTime.substring(0, 10);
                }
                // A fixed label and a space, followed by the trimmed expiry.
                expireText = "\u5230\u671f\u65e5 " + viewModelOUserValueExpireTimeSubstring010;
        }
        // Runs only when this pass found a non-null user. It re-reads the LiveData and value on
        // its own, then repeats the same slot-0 registration.
        if ((dirtyFlags & 0x40L) != 0) {

                if (ViewModel != null) {
                    viewModelOUser = ViewModel.getOUser();
                }
                updateLiveDataRegistration(0, viewModelOUser);

                if (viewModelOUser != null) {
                    viewModelOUserValue = viewModelOUser.getValue();
                }

                if (viewModelOUserValue != null) {
                    // read ViewModel.oUser.getValue().getNickName()
                    viewModelOUserValueNickName = viewModelOUserValue.getNickName();
                }

                // A null nickname sets 0x200, which makes the next block fetch the username as a
                // fallback.
                viewModelOUserValueNickNameNull = (viewModelOUserValueNickName) == (null);
            if((dirtyFlags & 0x40L) != 0) {
                if(viewModelOUserValueNickNameNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0 && viewModelOUserValue != null) {
            // read ViewModel.oUser.getValue().getUsername()
            viewModelOUserValueUsername = viewModelOUserValue.getUsername();
        }
        // Example: nickname null and username "amy" gives "amy"; nickname "Bo" gives "Bo" whatever
        // the username is.
        if ((dirtyFlags & 0x40L) != 0) {
            // nick name, falling back to the user name
            viewModelOUserValueDisplayName = viewModelOUserValueNickNameNull ? viewModelOUserValueUsername : viewModelOUserValueNickName;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null user shows the fixed login prompt. Otherwise the text is the display name,
            // which is null when both the nickname and the username are null.
            loginText = viewModelOUserValueNull ? "\u53bb\u767b\u5f55" : viewModelOUserValueDisplayName;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each page handler goes on its view; the VIP handler is attached to both mboundView5
            // and mboundView6.
            BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickLoginAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView10, pageOnClickAgreementAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView11, pageOnClickPolicyAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView12, pageOnClickUpdateAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView13, pageOnClickAccountSettingAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView5, pageOnClickVipAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView6, pageOnClickVipAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView8, pageOnClickContactAndroidViewViewOnClickListener, null);
            BaseBindingAdapterKt.throttleClick(this.mboundView9, pageOnClickFeedbackAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The default avatar drawable is passed with the URL, which is null when there is no
            // user.
            BaseBindingAdapterKt.bindSrcToImage(this.mboundView2, viewModelOUserValueAvatarUrl, AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.avatar_default), null);
            TextViewBindingAdapter.setText(this.mboundView3, loginText);
            BaseBindingAdapterKt.bindCompoundDrawables(this.mboundView3, null, null, viewModelOUserValueNullMineArrowNull, null);
            BaseBindingAdapterKt.isShow(this.mboundView6, viewModelOUserValueMStatusNot, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView7, expireText);
            BaseBindingAdapterKt.isShow(this.mboundView7, viewModelOUserValueMStatus, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh because it reads no variable. The greeting is a fixed
            // prefix plus the app name, and appIsOnline is read once per full refresh, so a later
            // change shows only after invalidateAll.
            TextViewBindingAdapter.setText(this.mboundView4, "HI,\u6b22\u8fce\u4f7f\u7528" + mboundView4.getResources().getString(R.string.app_name));
            BaseBindingAdapterKt.isShow(this.mboundView5, AdOptionUtil.INSTANCE.appIsOnline(), null, null, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The page whose onClickVip receives clicks; onClick uses it without a null check.
         */
        private com.belnevel.shisy.module.mine.MineFragment value;
        /**
         * Returns null for a null page, so executeBindings passes null rather than a listener with
         * no page.
         */
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickVip(arg0);
        }
    }
    /**
     * Forwards clicks to the page's policy handler; setValue follows the same null rule as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickPolicy(arg0);
        }
    }
    /**
     * Forwards clicks to the page's login handler; setValue follows the same null rule.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl2 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickLogin(arg0);
        }
    }
    /**
     * Forwards clicks to the page's contact handler; setValue follows the same null rule.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl3 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickContact(arg0);
        }
    }
    /**
     * Forwards clicks to the page's account-setting handler; setValue follows the same null rule.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl4 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickAccountSetting(arg0);
        }
    }
    /**
     * Forwards clicks to the page's feedback handler; setValue follows the same null rule.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl5 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickFeedback(arg0);
        }
    }
    /**
     * Forwards clicks to the page's agreement handler; setValue follows the same null rule.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl6 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickAgreement(arg0);
        }
    }
    /**
     * Forwards clicks to the page's update handler; setValue follows the same null rule.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.mine.MineFragment value;
        public OnClickListenerImpl7 setValue(com.belnevel.shisy.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickUpdate(arg0);
        }
    }
}
