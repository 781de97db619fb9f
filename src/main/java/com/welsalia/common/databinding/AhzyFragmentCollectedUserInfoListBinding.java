/*
 * Binds the collected-user-info layout: a ScrollView root holding one TextView, tvInfo. inflate
 * inflates without attaching, adds the root to the parent itself when asked, then hands it to
 * bind. bind finds tvInfo by id and throws NullPointerException naming the id if it is missing.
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
 * View binding of the layout ahzy_fragment_collected_user_info_list.
 */
public final class AhzyFragmentCollectedUserInfoListBinding implements ViewBinding {
    @NonNull
    private final android.widget.ScrollView rootView;
    @NonNull
    public final android.widget.TextView tvInfo;

    private AhzyFragmentCollectedUserInfoListBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.TextView tvInfo) {
        this.rootView = rootView;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AhzyFragmentCollectedUserInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AhzyFragmentCollectedUserInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the ScrollView itself. With true it would return
        // the parent, and the cast in bind would fail.
        View root = inflater.inflate(R.layout.ahzy_fragment_collected_user_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhzyFragmentCollectedUserInfoListBinding bind(@NonNull View view) {
        // The view must be the layout's ScrollView root, or this cast throws ClassCastException.
        android.widget.ScrollView rootView = (android.widget.ScrollView) view;
        android.widget.TextView tvInfo = rootView.findViewById(R.id.tv_info);
        // A layout without tv_info fails here at bind time rather than later on first use of
        // tvInfo.
        if (tvInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_info));
        }
        return new AhzyFragmentCollectedUserInfoListBinding(rootView, tvInfo);
    }
}
