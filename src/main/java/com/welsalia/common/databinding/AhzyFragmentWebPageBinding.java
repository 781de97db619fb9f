/*
 * Binds the web-page layout, whose FrameLayout root wraps one WebView. The inflate overloads
 * inflate without attaching, optionally add the root to the given parent, and pass it to bind.
 * bind requires the web_view child and throws NullPointerException if it is absent.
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
 * View binding of the layout ahzy_fragment_web_page.
 */
public final class AhzyFragmentWebPageBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.webkit.WebView webView;

    private AhzyFragmentWebPageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhzyFragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AhzyFragmentWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so bind receives the FrameLayout root even when a parent is given.
        View root = inflater.inflate(R.layout.ahzy_fragment_web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhzyFragmentWebPageBinding bind(@NonNull View view) {
        // The view must be the layout's FrameLayout root, or this cast throws ClassCastException.
        android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
        android.webkit.WebView webView = rootView.findViewById(R.id.web_view);
        if (webView == null) {
            // The exception names the missing id's resource entry instead of failing later on a
            // null webView.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.web_view));
        }
        return new AhzyFragmentWebPageBinding(rootView, webView);
    }
}
