/*
 * Keeps the home screen's views in step with a view model, a fragment, a device-click listener and
 * a global cast-connection field. Setters and observable callbacks only set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits, reads only
 * the sources whose bits are set, and pushes the results into views through binding adapters. Each
 * observable sits in a numbered slot 0–7, which links its change callback to its bit. Click
 * handlers are small cached listener objects that forward to the fragment or view model current at
 * the last pass.
 */
package com.belnevel.shisy.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.base.binding.BaseBindingAdapterKt;
import com.belnevel.shisy.R;
import com.belnevel.shisy.common.CastHelper;
import com.belnevel.shisy.module.main.home.HomeFragment;
import com.belnevel.shisy.module.main.home.HomeViewModel;
import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

/**
 * Dirty bits used below: 0x1 wifi tip, 0x2 isShowTv, 0x4 wifi connected, 0x8 mirroring, 0x10
 * connected device, 0x20 isShowList, 0x40 nearby devices, 0x80 progression, 0x100 device listener,
 * 0x200 page, 0x400 view model, 0x800 full invalidation; higher bits are only set on the local
 * copy during a pass.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to binding slots 23–32, so
     * mapBindings can still place them in the array; slots 0–22 are views that bindings update.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView7, 23);
        sViewsWithIds.put(R.id.textView3, 24);
        sViewsWithIds.put(R.id.textView7, 25);
        sViewsWithIds.put(R.id.imageView14, 26);
        sViewsWithIds.put(R.id.view2, 27);
        sViewsWithIds.put(R.id.constraintLayout2, 28);
        sViewsWithIds.put(R.id.tabLayout, 29);
        sViewsWithIds.put(R.id.img_promiss, 30);
        sViewsWithIds.put(R.id.tv_promiss, 31);
        sViewsWithIds.put(R.id.adContainer, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView offlineText;
    @NonNull
    private final FrameLayout progressLayout;
    @NonNull
    private final ImageView hideWifiTipView;
    @NonNull
    private final TextView connectWifiText;
    @NonNull
    private final ImageView searchTipImage;
    @NonNull
    private final ConstraintLayout connectedLayout;
    // OnClickListener
    private OnClickListenerImpl3 mPageOnClickConnectWifiAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnClickMirrorAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPageOnClickMusicAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPageOnClickOfflineAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPageOnClickPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPageOnClickVideoAndroidViewViewOnClickListener;

    /**
     * The 33 passed to mapBindings is the size of the binding array, covering slots 0 through 32
     * used by the constructor below.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching cases 0–7 in onFieldChange; the
        // remaining arguments hand the superclass its views at fixed array indices, so reordering
        // layout slots would hand it the wrong views.
        super(bindingComponent, root, 8
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]
            , (com.anythink.nativead.api.ATNativeAdView) bindings[32]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (com.welsalia.base.widget.itab.IQMUITabSegment) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[27]
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[19]
            );
        // Clearing the tags on bound views removes the marker tags the binder used to find them in
        // the layout.
        this.QMUIRoundLinearLayout.setTag(null);
        this.btnSearch.setTag(null);
        this.button.setTag(null);
        this.imageView11.setTag(null);
        this.imageView12.setTag(null);
        this.imageView13.setTag(null);
        this.imageView22.setTag(null);
        this.imgShow.setTag(null);
        this.imgYkq.setTag(null);
        this.linearLayout3.setTag(null);
        // These views are kept only in this class because the binding expressions write to them
        // but the superclass does not expose them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.offlineText = (TextView) bindings[11];
        this.offlineText.setTag(null);
        this.progressLayout = (FrameLayout) bindings[21];
        this.progressLayout.setTag(null);
        this.hideWifiTipView = (ImageView) bindings[3];
        this.hideWifiTipView.setTag(null);
        this.connectWifiText = (TextView) bindings[4];
        this.connectWifiText.setTag(null);
        this.searchTipImage = (ImageView) bindings[6];
        this.searchTipImage.setTag(null);
        this.connectedLayout = (ConstraintLayout) bindings[8];
        this.connectedLayout.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView4.setTag(null);
        this.textView9.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass computes every value before anything
        // is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x800 alone is enough because every block in
                // executeBindings checks a mask containing it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a change is waiting for executeBindings, which resets the field
        // to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; the ids 6, 8 and 10 match the ids each setter
     * passes to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setOnDeviceClickListener((com.belnevel.shisy.module.main.home.HomeViewModel.OnDeviceClickListener) variable);
        }
        else if (8 == variableId) {
            setPage((com.belnevel.shisy.module.main.home.HomeFragment) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.main.home.HomeViewModel) variable);
        }
        else {
            // Unknown ids leave everything unchanged and report false so the caller knows the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnDeviceClickListener(@Nullable com.belnevel.shisy.module.main.home.HomeViewModel.OnDeviceClickListener OnDeviceClickListener) {
        // The stored listener is only read when the nearby-device list is rebound, which bit 0x100
        // triggers through mask 0xd40.
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding first, then schedules the pass that will consume bit
        // 0x100.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.main.home.HomeFragment Page) {
        // Bit 0x200 only reaches mask 0xa00, so setting the page rebuilds the click listeners
        // without touching any displayed state.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.main.home.HomeViewModel ViewModel) {
        // Bit 0x400 is in every view-model mask (0xc02, 0xc05, 0xc08, 0xc20, 0xd40, 0xc80, 0xc00),
        // so a new view model re-reads and re-registers all its LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number the observable was registered under in
        // executeBindings, so each case must stay paired with the same slot there.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOWifiTipShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowTv((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOWifiIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOIsMirroring((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCastHelperINSTANCEOConnectDeviceInfo((androidx.databinding.ObservableField<com.ykbjson.lib.screening.bean.DeviceInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelODeviceInfoNearBy((androidx.lifecycle.MutableLiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>>) object, fieldId);
            case 7 :
                return onChangeViewModelProgression((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Slots without a case report no change and cause no rebind.
        return false;
    }
    private boolean onChangeViewModelOWifiTipShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOWifiTipShow, int fieldId) {
        // Only a field id of 0, meaning the whole value changed, marks the bit; other ids return
        // false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowTv(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowTv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOWifiIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOWifiIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOIsMirroring(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsMirroring, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the global connected-device field, so a connection change anywhere in the app
     * lands here and sets bit 0x10.
     */
    private boolean onChangeCastHelperINSTANCEOConnectDeviceInfo(androidx.databinding.ObservableField<com.ykbjson.lib.screening.bean.DeviceInfo> CastHelperINSTANCEOConnectDeviceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelODeviceInfoNearBy(androidx.lifecycle.MutableLiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> ViewModelODeviceInfoNearBy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgression(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgression, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: takes the pending bits, computes each value group whose mask
     * intersects them, then applies results to views. For example, a pending 0x200 alone skips
     * every view-model read and only re-wires the click listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock the setters use, so a change arriving
        // mid-pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies of the bound variables keep the whole pass working on one consistent set even if
        // a setter runs concurrently.
        HomeViewModel.OnDeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        HomeFragment page = mPage;
        HomeViewModel viewModel = mViewModel;
        boolean connectDeviceInfoIsNull = false;
        boolean connectDeviceInfoNotNull = false;
        String connectDeviceInfoName = null;
        OnClickListenerImpl pageOnClickMusic = null;
        OnClickListenerImpl1 pageOnClickMirror = null;
        OnClickListenerImpl2 pageOnClickOffline = null;
        OnClickListenerImpl3 pageOnClickConnectWifi = null;
        OnClickListenerImpl4 pageOnClickVideo = null;
        OnClickListenerImpl5 pageOnClickPhoto = null;
        OnClickListenerImpl6 viewModelOnClickHideWifiTip = null;
        boolean isShowTv = false;
        Drawable btnSearchBackground = null;
        String btnSearchText = null;
        int btnSearchTextColor = 0;
        boolean wifiNotConnected = false;
        String buttonText = null;
        Drawable buttonBackground = null;
        boolean isShowList = false;
        boolean notShowList = false;
        Drawable imgShowDrawable = null;
        List<DeviceInfo> deviceInfoNearBy = null;
        boolean notProgression = false;
        boolean wifiTipShow = false;
        boolean wifiTipVisible = false;

        // Runs on full invalidation or a change to the global connected-device field.
        if ((dirtyFlags & 0x810L) != 0) {
                // read CastHelper.INSTANCE.oConnectDeviceInfo
                ObservableField<DeviceInfo> castHelperINSTANCEOConnectDeviceInfo = CastHelper.INSTANCE.getOConnectDeviceInfo();
                // Re-registering on every read keeps slot 4 observing whatever field the singleton
                // currently returns.
                updateRegistration(4, castHelperINSTANCEOConnectDeviceInfo);

                DeviceInfo connectDeviceInfo = null;
                if (castHelperINSTANCEOConnectDeviceInfo != null) {
                    connectDeviceInfo = castHelperINSTANCEOConnectDeviceInfo.get();
                }

                // Both flags are kept because one picks the status text and the other drives
                // visibility of the remote and connected views.
                connectDeviceInfoIsNull = connectDeviceInfo == null;
                connectDeviceInfoNotNull = connectDeviceInfo != null;
            if((dirtyFlags & 0x810L) != 0) {
                if(connectDeviceInfoIsNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // A null device leaves the name null, which the status-text step below replaces
                // with a fixed label.
                if (connectDeviceInfo != null) {
                    connectDeviceInfoName = connectDeviceInfo.getName();
                }
        }
        // Listeners are only built when a page exists; with a null page every page listener stays
        // null and the views get no click handler.
        if ((dirtyFlags & 0xa00L) != 0) {
                if (page != null) {
                    // Each listener object is created once and cached in its field, then pointed
                    // at the current page; setValue returns the listener, or null if the page is
                    // null.
                    pageOnClickMusic = ((mPageOnClickMusicAndroidViewViewOnClickListener == null) ? (mPageOnClickMusicAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickMusicAndroidViewViewOnClickListener).setValue(page);
                    pageOnClickMirror = ((mPageOnClickMirrorAndroidViewViewOnClickListener == null) ? (mPageOnClickMirrorAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnClickMirrorAndroidViewViewOnClickListener).setValue(page);
                    pageOnClickOffline = ((mPageOnClickOfflineAndroidViewViewOnClickListener == null) ? (mPageOnClickOfflineAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnClickOfflineAndroidViewViewOnClickListener).setValue(page);
                    pageOnClickConnectWifi = ((mPageOnClickConnectWifiAndroidViewViewOnClickListener == null) ? (mPageOnClickConnectWifiAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnClickConnectWifiAndroidViewViewOnClickListener).setValue(page);
                    pageOnClickVideo = ((mPageOnClickVideoAndroidViewViewOnClickListener == null) ? (mPageOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageOnClickVideoAndroidViewViewOnClickListener).setValue(page);
                    pageOnClickPhoto = ((mPageOnClickPhotoAndroidViewViewOnClickListener == null) ? (mPageOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPageOnClickPhotoAndroidViewViewOnClickListener).setValue(page);
                }
        }

        // 0xdef covers the view model, the device listener, full invalidation and slots 0–3 and
        // 5–7, so any of these enters the view-model section.
        if ((dirtyFlags & 0xdefL) != 0) {
            if ((dirtyFlags & 0xc02L) != 0) {
                    MutableLiveData<Boolean> viewModelIsShowTv = null;
                    if (viewModel != null) {
                        // read viewModel.isShowTv
                        viewModelIsShowTv = viewModel.isShowTv();
                    }
                    // Registers slot 1 even when the LiveData is null so a previous LiveData stops
                    // being observed.
                    updateLiveDataRegistration(1, viewModelIsShowTv);

                    // safeUnbox turns a missing LiveData or a null value into false, so a view
                    // model without data shows the not-shown-TV state.
                    isShowTv = ViewDataBinding.safeUnbox(viewModelIsShowTv != null ? viewModelIsShowTv.getValue() : null);
                if((dirtyFlags & 0xc02L) != 0) {
                    if(isShowTv) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // Worked case: isShowTv true picks shape_home_text_bg3, the first label and
                    // white text; false picks shape_home_text_bg2, the second label and blue.
                    btnSearchBackground = AppCompatResources.getDrawable(btnSearch.getContext(), isShowTv ? R.drawable.shape_home_text_bg3 : R.drawable.shape_home_text_bg2);
                    btnSearchText = isShowTv ? "点击搜索设备" : "正在搜索设备...";
                    btnSearchTextColor = getColorFromResource(btnSearch, isShowTv ? R.color.white : R.color.blue);
            }
            // Mask 0xc05 also contains the wifi-tip bit 0x1, so a tip change re-enters this block
            // and re-derives wifiNotConnected, which decides whether the tip is read.
            if ((dirtyFlags & 0xc05L) != 0) {
                    MutableLiveData<Boolean> viewModelOWifiIsConnected = null;
                    if (viewModel != null) {
                        // read viewModel.oWifiIsConnected
                        viewModelOWifiIsConnected = viewModel.getOWifiIsConnected();
                    }
                    updateLiveDataRegistration(2, viewModelOWifiIsConnected);

                    // A missing or null connected value counts as not connected, since safeUnbox
                    // yields false before negation.
                    wifiNotConnected = !ViewDataBinding.safeUnbox(viewModelOWifiIsConnected != null ? viewModelOWifiIsConnected.getValue() : null);
                if((dirtyFlags & 0xc05L) != 0) {
                    if(wifiNotConnected) {
                            // Bit 0x20000 is the one branch bit tested later: it gates reading the
                            // wifi tip after this section.
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    MutableLiveData<Boolean> viewModelOIsMirroring = null;
                    if (viewModel != null) {
                        // read viewModel.oIsMirroring
                        viewModelOIsMirroring = viewModel.getOIsMirroring();
                    }
                    updateLiveDataRegistration(3, viewModelOIsMirroring);

                    // isMirroring only lives in this block; the text and background picked from it
                    // are what get applied.
                    boolean isMirroring = ViewDataBinding.safeUnbox(viewModelOIsMirroring != null ? viewModelOIsMirroring.getValue() : null);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(isMirroring) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // Mirroring swaps the button's label and uses shape_home_text_bg2, the
                    // opposite pairing from the search button's bg2/bg3 choice.
                    buttonText = isMirroring ? "手机正在投屏中" : "手机屏幕映射";
                    buttonBackground = AppCompatResources.getDrawable(button.getContext(), isMirroring ? R.drawable.shape_home_text_bg2 : R.drawable.shape_home_text_bg3);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    MutableLiveData<Boolean> viewModelIsShowList = null;
                    if (viewModel != null) {
                        // read viewModel.isShowList
                        viewModelIsShowList = viewModel.isShowList();
                    }
                    updateLiveDataRegistration(5, viewModelIsShowList);

                    isShowList = ViewDataBinding.safeUnbox(viewModelIsShowList != null ? viewModelIsShowList.getValue() : null);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(isShowList) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // ic_show goes with a visible list and ic_gone with a hidden one; notShowList
                    // drives the view that replaces the pager when the list is hidden.
                    imgShowDrawable = AppCompatResources.getDrawable(imgShow.getContext(), isShowList ? R.drawable.ic_show : R.drawable.ic_gone);
                    notShowList = !isShowList;
            }
            // The nearby list is re-read when the list, the device listener or the view model
            // changes, because bindDeviceList needs both.
            if ((dirtyFlags & 0xd40L) != 0) {
                    MutableLiveData<List<DeviceInfo>> viewModelODeviceInfoNearBy = null;
                    if (viewModel != null) {
                        // read viewModel.oDeviceInfoNearBy
                        viewModelODeviceInfoNearBy = viewModel.getODeviceInfoNearBy();
                    }
                    updateLiveDataRegistration(6, viewModelODeviceInfoNearBy);

                    // A null LiveData leaves the list null, which is still passed on to
                    // bindDeviceList.
                    if (viewModelODeviceInfoNearBy != null) {
                        deviceInfoNearBy = viewModelODeviceInfoNearBy.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    MutableLiveData<Boolean> viewModelProgression = null;
                    if (viewModel != null) {
                        // read viewModel.progression
                        viewModelProgression = viewModel.getProgression();
                    }
                    updateLiveDataRegistration(7, viewModelProgression);

                    // Negated so the progress layout below is shown when progression is false or
                    // missing.
                    notProgression = !ViewDataBinding.safeUnbox(viewModelProgression != null ? viewModelProgression.getValue() : null);
            }
            // Rebuilt only when the view model or full invalidation changes, as the hide-tip
            // handler depends on nothing else.
            if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onClickHideWifiTip
                        viewModelOnClickHideWifiTip = ((mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener == null) ? (mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
        }

        // the wifi tip is only read while wifi is not connected
        if ((dirtyFlags & 0x20000L) != 0) {
                // Reached only when this pass found wifi not connected, so while wifi is connected
                // slot 0 is not re-registered and the tip value is not read.
                MutableLiveData<Boolean> viewModelOWifiTipShow = null;
                if (viewModel != null) {
                    // read viewModel.oWifiTipShow
                    viewModelOWifiTipShow = viewModel.getOWifiTipShow();
                }
                updateLiveDataRegistration(0, viewModelOWifiTipShow);

                // A missing tip value reads as false, hiding the tip.
                wifiTipShow = ViewDataBinding.safeUnbox(viewModelOWifiTipShow != null ? viewModelOWifiTipShow.getValue() : null);
        }

        // With no connected device the status shows a fixed label; otherwise the device name,
        // which may itself be null.
        String connectStatusText = null;
        if ((dirtyFlags & 0x810L) != 0) {
                connectStatusText = connectDeviceInfoIsNull ? "未连接" : connectDeviceInfoName;
        }
        // The tip is visible only when wifi is not connected and the tip flag is true; any other
        // case leaves wifiTipVisible false.
        if ((dirtyFlags & 0xc05L) != 0 && wifiNotConnected) {
                wifiTipVisible = wifiTipShow;
        }
        // batch finished
        if ((dirtyFlags & 0xc05L) != 0) {
            // Applied whenever the wifi-connected or tip inputs changed, so a reconnect hides the
            // tip even though the tip itself was not re-read.
            BaseBindingAdapterKt.isVisible(this.QMUIRoundLinearLayout, wifiTipVisible, null, null, null);
        }
        // The search button and the search tip image both follow isShowTv and are updated
        // together.
        if ((dirtyFlags & 0xc02L) != 0) {
            ViewBindingAdapter.setBackground(this.btnSearch, btnSearchBackground);
            TextViewBindingAdapter.setText(this.btnSearch, btnSearchText);
            this.btnSearch.setTextColor(btnSearchTextColor);
            BaseBindingAdapterKt.isShow(this.searchTipImage, isShowTv, null, null, null);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewBindingAdapter.setBackground(this.button, buttonBackground);
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        // Music, video and photo each have an icon and a text bound to the same listener, so both
        // targets trigger one handler.
        if ((dirtyFlags & 0xa00L) != 0) {
            BaseBindingAdapterKt.throttleClick(this.button, pageOnClickMirror, null);
            BaseBindingAdapterKt.throttleClick(this.imageView11, pageOnClickVideo, null);
            BaseBindingAdapterKt.throttleClick(this.imageView12, pageOnClickMusic, null);
            BaseBindingAdapterKt.throttleClick(this.imageView13, pageOnClickPhoto, null);
            BaseBindingAdapterKt.throttleClick(this.offlineText, pageOnClickOffline, null);
            BaseBindingAdapterKt.throttleClick(this.connectWifiText, pageOnClickConnectWifi, null);
            BaseBindingAdapterKt.throttleClick(this.textView10, pageOnClickMusic, null);
            BaseBindingAdapterKt.throttleClick(this.textView11, pageOnClickPhoto, null);
            BaseBindingAdapterKt.throttleClick(this.textView9, pageOnClickVideo, null);
        }
        // The pager and imageView22 take opposite visibility from isShowList, so exactly one of
        // them is shown.
        if ((dirtyFlags & 0xc20L) != 0) {
            BaseBindingAdapterKt.isShow(this.imageView22, notShowList, null, null, null);
            ImageViewBindingAdapter.setImageDrawable(this.imgShow, imgShowDrawable);
            BaseBindingAdapterKt.isShow(this.viewPager, isShowList, null, null, null);
        }
        // The remote icon and connected layout appear only when a device is connected, while
        // textView4 shows its raw name.
        if ((dirtyFlags & 0x810L) != 0) {
            BaseBindingAdapterKt.isShow(this.imgYkq, connectDeviceInfoNotNull, null, null, null);
            TextViewBindingAdapter.setText(this.statusText, connectStatusText);
            BaseBindingAdapterKt.isShow(this.connectedLayout, connectDeviceInfoNotNull, null, null, null);
            TextViewBindingAdapter.setText(this.textView4, connectDeviceInfoName);
        }
        if ((dirtyFlags & 0xd40L) != 0) {
            // Receives the current list and listener together; either may be null when the view
            // model or listener is absent.
            HomeViewModel.bindDeviceList(this.linearLayout3, deviceInfoNearBy, onDeviceClickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Shows the progress layout when progression is false.
            BaseBindingAdapterKt.isShow(this.progressLayout, notProgression, null, null, null);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // With a null view model the listener is null, so the hide-tip view gets no click
            // handler.
            BaseBindingAdapterKt.throttleClick(this.hideWifiTipView, viewModelOnClickHideWifiTip, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the page this listener forwards to; it is replaced on each pass where the page
         * changes.
         */
        private com.belnevel.shisy.module.main.home.HomeFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.main.home.HomeFragment value) {
            this.value = value;
            // Returning null for a null page lets the caller bind no listener instead of one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged; value is non-null here because a null page
            // never yields this listener from setValue.
            this.value.onClickMusic(arg0);
        }
    }
    /**
     * Same pattern as the music listener, forwarding to the page's mirror handler; it backs the
     * mirroring button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.HomeFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.shisy.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMirror(arg0);
        }
    }
    /**
     * Forwards to the page's offline handler; it is bound to the offline text view.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.HomeFragment value;
        public OnClickListenerImpl2 setValue(com.belnevel.shisy.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOffline(arg0);
        }
    }
    /**
     * Forwards to the page's connect-wifi handler; it is bound to the connect-wifi text.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.HomeFragment value;
        public OnClickListenerImpl3 setValue(com.belnevel.shisy.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConnectWifi(arg0);
        }
    }
    /**
     * Forwards to the page's video handler; bound to both the video icon and its label.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.HomeFragment value;
        public OnClickListenerImpl4 setValue(com.belnevel.shisy.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVideo(arg0);
        }
    }
    /**
     * Forwards to the page's photo handler; bound to both the photo icon and its label.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.HomeFragment value;
        public OnClickListenerImpl5 setValue(com.belnevel.shisy.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPhoto(arg0);
        }
    }
    /**
     * Differs from the others by holding the view model, as the hide-tip click goes there rather
     * than to the fragment.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.belnevel.shisy.module.main.home.HomeViewModel value;
        public OnClickListenerImpl6 setValue(com.belnevel.shisy.module.main.home.HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is bound, since setValue returns null for a
            // null view model.
            this.value.onClickHideWifiTip(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
