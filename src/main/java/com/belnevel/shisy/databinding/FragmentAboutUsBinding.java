/*
 * Declares the typed binding for the fragment_about_us layout: a page reference held in a bindable
 * field, plus static factories that inflate the layout or bind an existing view and return the
 * concrete subclass. Callers inflate or bind first, then call setPage so the click handlers in the
 * layout can reach the page.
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
 * Base binding for fragment_about_us: two rows that call the page.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
    /**
     * Holds the page last passed to setPage; it stays null until then, and while it is null the
     * subclass installs no click handlers.
     */
    @Bindable
    protected com.belnevel.shisy.module.mine.aboutus.AboutUsFragment mPage;

    protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable com.belnevel.shisy.module.mine.aboutus.AboutUsFragment Page);

    @Nullable
    public com.belnevel.shisy.module.mine.aboutus.AboutUsFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_about_us with the default binding component; when
        // attachToRoot is true the inflated view is also added to root.
        return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutUsBinding bind(@NonNull View view) {
        // Binds a view that was already inflated; the cast relies on that view coming from
        // fragment_about_us.
        return (FragmentAboutUsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about_us);
    }
}
