// Stand-in for the TopOn (AnyThink) ad SDK: count-down events for an app-supplied splash skip view.
package com.anythink.splashad.api;

public interface ATSplashSkipAdListener {
    void onAdTick(long duration, long remainder);

    void isSupportCustomSkipView(boolean isSupport);
}
