/*
 * Gives typed access to the feedback layout: the LinearLayout root, the two EditTexts for content
 * and contact, and the submit TextView. Both inflate overloads lead to bind. bind looks up the
 * three children by id in field order and throws on the first missing one, so the private
 * constructor only ever receives non-null views. getRoot returns the exact LinearLayout type.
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
 * View binding of the layout ahzy_fragment_feedback.
 */
public final class AhzyFragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.EditText etContact;
    @NonNull
    public final android.widget.TextView btnSubmit;

    private AhzyFragmentFeedbackBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText etContent, @NonNull android.widget.EditText etContact, @NonNull android.widget.TextView btnSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etContact = etContact;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.ahzy_fragment_feedback, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhzyFragmentFeedbackBinding bind(@NonNull View view) {
        // Any view other than the layout's LinearLayout root makes this cast throw.
        android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
        android.widget.EditText etContent = rootView.findViewById(R.id.et_content);
        if (etContent == null) {
            // The check runs before et_contact and btn_submit, so only the first missing view is
            // reported.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_content));
        }
        android.widget.EditText etContact = rootView.findViewById(R.id.et_contact);
        if (etContact == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_contact));
        }
        android.widget.TextView btnSubmit = rootView.findViewById(R.id.btn_submit);
        if (btnSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_submit));
        }
        return new AhzyFragmentFeedbackBinding(rootView, etContent, etContact, btnSubmit);
    }
}
