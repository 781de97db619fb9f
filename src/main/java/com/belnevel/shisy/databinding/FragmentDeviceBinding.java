/*
 * Declares the typed binding for fragment_device with three bindable variables: the device page,
 * its view model and a device-click listener. Each variable has an abstract setter, which the
 * subclass implements to mark its own dirty bit, and a getter that returns the stored value.
 * Callers create the binding through inflate or bind and then set the variables. The device lists
 * in the layout are built from the view model's data and are given the listener.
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
 * Base binding for fragment_device: connected device, history and nearby lists.
 */
public abstract class FragmentDeviceBinding extends ViewDataBinding {
    /**
     * The page whose back and offline methods the subclass wires as click handlers; while it is
     * null, both handlers are left null.
     */
    @Bindable
    protected com.belnevel.shisy.module.main.device.DeviceFragment mPage;
    /**
     * Source of the history and nearby device lists; while it is null, both lists are bound to
     * null.
     */
    @Bindable
    protected com.belnevel.shisy.module.main.device.DeviceViewModel mViewModel;
    /**
     * Passed unchanged to both device lists whenever either list is rebound.
     */
    @Bindable
    protected com.belnevel.shisy.module.main.device.DeviceViewModel.OnDeviceClickListener mOnDeviceClickListener;

    /**
     * The subclass passes 3 here, one slot for each observed source.
     */
    protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.main.device.DeviceFragment Page);

    @Nullable
    public com.belnevel.shisy.module.main.device.DeviceFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.shisy.module.main.device.DeviceViewModel ViewModel);

    @Nullable
    public com.belnevel.shisy.module.main.device.DeviceViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnDeviceClickListener(@Nullable com.belnevel.shisy.module.main.device.DeviceViewModel.OnDeviceClickListener OnDeviceClickListener);

    @Nullable
    public com.belnevel.shisy.module.main.device.DeviceViewModel.OnDeviceClickListener getOnDeviceClickListener() {
        return mOnDeviceClickListener;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_device with the default binding component, attaching it to
        // root only when attachToRoot is true.
        return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_device.
        return (FragmentDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_device);
    }
}
