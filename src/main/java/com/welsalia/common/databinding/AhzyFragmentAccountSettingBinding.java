/*
 * Holds typed references to the account-setting layout's LinearLayout root and its two TextViews,
 * tvUser and btnLogout. Both inflate overloads inflate the layout, attach it to a parent if asked,
 * and pass the root to bind. bind looks up each child by id and throws if one is absent, so a
 * returned binding never holds a null view.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsalia.common.R;

/**
 * View binding of the layout ahzy_fragment_account_setting.
 */
public final class AhzyFragmentAccountSettingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvUser;
    @NonNull
    public final android.widget.TextView btnLogout;

    private AhzyFragmentAccountSettingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvUser, @NonNull android.widget.TextView btnLogout) {
        this.rootView = rootView;
        this.tvUser = tvUser;
        this.btnLogout = btnLogout;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhzyFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AhzyFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so a given parent only supplies layout params and
        // inflate returns the layout's own root rather than the parent. Attaching is done by
        // addView below.
        View root = inflater.inflate(R.layout.ahzy_fragment_account_setting, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhzyFragmentAccountSettingBinding bind(@NonNull View view) {
        // The view must be the layout's LinearLayout root; any other view type throws
        // ClassCastException here.
        android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
        android.widget.TextView tvUser = rootView.findViewById(R.id.tv_user);
        if (tvUser == null) {
            // The message names the missing view's resource entry, so the layout that lacks
            // tv_user can be found.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_user));
        }
        android.widget.TextView btnLogout = rootView.findViewById(R.id.btn_logout);
        if (btnLogout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_logout));
        }
        return new AhzyFragmentAccountSettingBinding(rootView, tvUser, btnLogout);
    }
}
