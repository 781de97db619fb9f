// Stand-in for the TopOn (AnyThink) ad SDK: the info of a shown ad; only its placement is known here.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", stand-in}";
    }
}
