// Stand-in for the TopOn (AnyThink) ad SDK: an ad error with a readable message.
package com.anythink.core.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getFullErrorInfo() {
        return message;
    }
}
