/*
 * Concrete binding for fragment_welcome_vip that keeps the two pay-channel images in step with the
 * view model's oPayChannel LiveData and routes four clicks to the view model or the page. Setters
 * and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose masks match. The four
 * click listeners are built once in the constructor, each tagged with a source id, and all end in
 * _internalCallbackOnClick. That method reads mPage and mViewModel at click time, so clicks made
 * before the variables are set do nothing.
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
 * Binds fragment_welcome_vip: back, the pay-channel choice (from the view model's oPayChannel) and the buy button; the page fills the goods list and the protocol text.
 */
public class FragmentWelcomeVipBindingImpl extends FragmentWelcomeVipBinding implements com.belnevel.shisy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression get fixed slots in the bindings array: the
        // list at 2 and the protocol text at 3.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.protocol, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    // dirty flags: 0x1 viewModel.oPayChannel, 0x2 page, 0x4 viewModel, 0x8 full refresh
    private long mDirtyFlags = -1;

    public FragmentWelcomeVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6, which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWelcomeVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the oPayChannel LiveData, observed through slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the view for mapping; setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 for the
        // WEPAY image, 2 for the ALIPAY image, 3 for back and 4 for buy.
        mCallback1 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.belnevel.shisy.generated.callback.OnClickListener(this, 4);
        // Schedules the first full binding, which attaches the click listeners and reads the pay
        // channel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Entry for code that sets variables by id: 8 selects the page and 10 the view model. Any
        // other id returns false, so the caller can tell the value was not applied.
        if (8 == variableId) {
            setPage((com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment Page) {
        // The page bit 0x2 is in neither executeBindings mask (0xd, 0x8), so a new page redraws
        // nothing; it only changes what the back and buy clicks reach.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel ViewModel) {
        // 0x4 falls inside the 0xd mask, so a new view model reruns the pay-channel block and
        // re-registers its LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change of the observed field's value arrives with fieldId 0
        if (fieldId != 0) {
            return false;
        }
        // Slot 0 is the oPayChannel LiveData registered in executeBindings. Returning true tells
        // the base class to request a rebind.
        switch (localFieldId) {
            case 0 : // viewModel.oPayChannel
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
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass, and they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass uses one page and one view
        // model.
        com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment page = mPage;
        com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel viewModel = mViewModel;
        com.welsalia.common.data.bean.PayChannel payChannel = null;
        android.graphics.drawable.Drawable wePayImage = null;
        android.graphics.drawable.Drawable aliPayImage = null;
        // 0xd is 0x1, 0x4 and 0x8: a pay-channel change, a new view model or a full refresh. A
        // change of page alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel> oPayChannel = (viewModel != null) ? viewModel.getOPayChannel() : null;
            // Passing null when there is no view model drops any earlier observation. Passing a
            // new LiveData replaces the old one, so only the current view model's channel triggers
            // rebinds.
            updateLiveDataRegistration(0, oPayChannel);
            if (oPayChannel != null) {
                payChannel = oPayChannel.getValue();
            }
            // At most one image shows as selected. WEPAY selects the first image and ALIPAY the
            // second; a null or any other channel leaves both showing vip_dialog_unselect.
            wePayImage = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), payChannel == com.welsalia.common.data.bean.PayChannel.WEPAY ? R.drawable.vip_dialog_selected : R.drawable.vip_dialog_unselect);
            aliPayImage = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), payChannel == com.welsalia.common.data.bean.PayChannel.ALIPAY ? R.drawable.vip_dialog_selected : R.drawable.vip_dialog_unselect);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, wePayImage);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, aliPayImage);
        }
        // The listeners only need attaching once, so this runs only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, mCallback3, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView4, mCallback1, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView5, mCallback2, null);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView6, mCallback4, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the click reaches the view model set most recently.
        com.belnevel.shisy.module.splash.welcomevip.WelcomeVipViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    // If the view model updates oPayChannel here, onFieldChange marks bit 0x1 and
                    // the next pass redraws both images.
                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.WEPAY);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.ALIPAY);
                }
                break;
            }
            case 3: {
                // back leaves the welcome page (its onToolbarBackPress opens the main screen)
                com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment page = mPage;
                if (page != null) {
                    page.onToolbarBackPress();
                }
                break;
            }
            case 4: {
                // pays for the selected good; the page checks login and the good itself
                com.belnevel.shisy.module.splash.welcomevip.WelcomeVipFragment page = mPage;
                // Both are needed: the page receives the pay call and the view model supplies the
                // selected good.
                if (page != null && viewModel != null) {
                    androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> oSelectGoodInfo = viewModel.getOSelectGoodInfo();
                    if (oSelectGoodInfo != null) {
                        // The selection is read at click time. oSelectGoodInfo is not observed, so
                        // a change of selection alone does not rebind this layout.
                        page.pay(oSelectGoodInfo.getValue(), false);
                    }
                }
                break;
            }
        }
    }
}
