/*
 * Declares the layout_device_info binding around one bindable DeviceInfo. The getter returns the
 * stored field, and the abstract setter lets the concrete binding record a change and schedule a
 * rebind. The base class exposes no view fields, so the row's text changes only through the
 * binding's own updates. The static inflate and bind methods create or attach the binding through
 * the default binding component.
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
 * Base binding for layout_device_info (one device row).
 */
public abstract class LayoutDeviceInfoBinding extends ViewDataBinding {
    @Bindable
    protected com.ykbjson.lib.screening.bean.DeviceInfo mViewModel;

    protected LayoutDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Use this rather than the field so that the row's text is rewritten on the next rebind.
     */
    public abstract void setViewModel(@Nullable com.ykbjson.lib.screening.bean.DeviceInfo ViewModel);

    @Nullable
    public com.ykbjson.lib.screening.bean.DeviceInfo getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutDeviceInfoBinding>inflateInternal(inflater, R.layout.layout_device_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LayoutDeviceInfoBinding>inflateInternal(inflater, R.layout.layout_device_info, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceInfoBinding bind(@NonNull View view) {
        return (LayoutDeviceInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_device_info);
    }
}
