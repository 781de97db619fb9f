package com.welsalia.common.module.policy;

/** Called when the user agrees to the privacy policy. */
public interface PrivacyPolicyInterface {
    void onPrivacyPolicy();
}
