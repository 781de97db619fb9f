/*
 * Declares the binding type for the mirror-close layout. It holds the page and view model
 * variables and their getters, leaves the setters to an implementing subclass, and offers static
 * inflate and bind factories that all resolve to R.layout.fragment_mirror_close.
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
import com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseFragment;
import com.belnevel.shisy.module.main.home.mirror.close.MirrorCloseViewModel;

public abstract class FragmentMirrorCloseBinding extends ViewDataBinding {
  /**
   * Marked bindable so the variable gets a property id that setters can pass to
   * notifyPropertyChanged.
   */
  @Bindable
  protected MirrorCloseFragment mPage;

  @Bindable
  protected MirrorCloseViewModel mViewModel;

  protected FragmentMirrorCloseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPage(@Nullable MirrorCloseFragment page);

  @Nullable
  public MirrorCloseFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable MirrorCloseViewModel viewModel);

  @Nullable
  public MirrorCloseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentMirrorCloseBinding>inflateInternal(inflater, R.layout.fragment_mirror_close, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left unattached.
    return ViewDataBinding.<FragmentMirrorCloseBinding>inflateInternal(inflater, R.layout.fragment_mirror_close, null, false, component);
  }

  @NonNull
  public static FragmentMirrorCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMirrorCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_mirror_close, or the cast or lookup fails.
    return (FragmentMirrorCloseBinding)bind(component, view, R.layout.fragment_mirror_close);
  }
}
