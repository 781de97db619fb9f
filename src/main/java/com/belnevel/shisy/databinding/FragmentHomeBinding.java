/*
 * Declares the typed handle for the home layout. It has one public final field for each view with
 * an id, plus three bindable variables: the device-click listener, the page and the view model. A
 * concrete subclass implements the setters for those variables. The static inflate methods and
 * bind look up fragment_home and let the data binding library build the concrete binding, so
 * callers reach views as fields instead of calling findViewById. The constructor only stores the
 * views it receives, and each getter returns whatever its setter last stored, null before any
 * setter runs.
 */
package com.belnevel.shisy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * Base binding for fragment_home.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Each field name follows a view id in the layout, so renaming an id there renames the field
     * and breaks code that uses it.
     */
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout QMUIRoundLinearLayout;
    /**
     * Typed as the ad library's native ad view, so callers can hand it to ad rendering without a
     * cast.
     */
    @NonNull
    public final com.anythink.nativead.api.ATNativeAdView adContainer;
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    @NonNull
    public final android.widget.ImageView imageView11;
    @NonNull
    public final android.widget.ImageView imageView12;
    @NonNull
    public final android.widget.ImageView imageView13;
    @NonNull
    public final android.widget.ImageView imageView14;
    @NonNull
    public final android.widget.ImageView imageView22;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final android.widget.ImageView imgPromiss;
    @NonNull
    public final android.widget.ImageView imgShow;
    @NonNull
    public final android.widget.ImageView imgYkq;
    @NonNull
    public final android.widget.LinearLayout linearLayout3;
    /**
     * The tab segment and pager are held as their widget library types, so callers can use
     * widget-specific methods directly.
     */
    @NonNull
    public final com.welsalia.base.widget.itab.IQMUITabSegment tabLayout;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView tvPromiss;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIViewPager viewPager;
    @Bindable
    protected com.belnevel.shisy.module.main.home.HomeViewModel.OnDeviceClickListener mOnDeviceClickListener;
    @Bindable
    protected com.belnevel.shisy.module.main.home.HomeFragment mPage;
    @Bindable
    protected com.belnevel.shisy.module.main.home.HomeViewModel mViewModel;

    /**
     * Receives every view already resolved and cast by the subclass, in field order;
     * _localFieldCount is the number of observable fields the subclass will watch, and it is
     * passed on to the base class.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout QMUIRoundLinearLayout, com.anythink.nativead.api.ATNativeAdView adContainer, android.widget.Button btnSearch, android.widget.Button button, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, android.widget.ImageView imageView11, android.widget.ImageView imageView12, android.widget.ImageView imageView13, android.widget.ImageView imageView14, android.widget.ImageView imageView22, android.widget.ImageView imageView7, android.widget.ImageView imgPromiss, android.widget.ImageView imgShow, android.widget.ImageView imgYkq, android.widget.LinearLayout linearLayout3, com.welsalia.base.widget.itab.IQMUITabSegment tabLayout, android.widget.TextView textView10, android.widget.TextView textView11, android.widget.TextView textView3, android.widget.TextView textView4, android.widget.TextView textView7, android.widget.TextView textView9, android.widget.TextView tvPromiss, android.view.View view2, com.qmuiteam.qmui.widget.QMUIViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.QMUIRoundLinearLayout = QMUIRoundLinearLayout;
        this.adContainer = adContainer;
        this.btnSearch = btnSearch;
        this.button = button;
        this.constraintLayout2 = constraintLayout2;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView22 = imageView22;
        this.imageView7 = imageView7;
        this.imgPromiss = imgPromiss;
        this.imgShow = imgShow;
        this.imgYkq = imgYkq;
        this.linearLayout3 = linearLayout3;
        this.tabLayout = tabLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.textView9 = textView9;
        this.tvPromiss = tvPromiss;
        this.view2 = view2;
        this.viewPager = viewPager;
    }

    /**
     * Abstract because only the concrete binding knows which views depend on this variable and
     * which dirty bit to set.
     */
    public abstract void setOnDeviceClickListener(@Nullable com.belnevel.shisy.module.main.home.HomeViewModel.OnDeviceClickListener OnDeviceClickListener);

    @Nullable
    public com.belnevel.shisy.module.main.home.HomeViewModel.OnDeviceClickListener getOnDeviceClickListener() {
        return mOnDeviceClickListener;
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.home.HomeFragment Page);

    @Nullable
    public com.belnevel.shisy.module.main.home.HomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.home.HomeViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view's layout attributes have no parent to measure
        // against until it is attached somewhere.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // The cast assumes the given view was inflated from fragment_home; the layout id is passed
        // so the library can pick the matching binding class.
        return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
