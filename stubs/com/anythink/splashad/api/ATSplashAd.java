// Stand-in for the TopOn (AnyThink) ad SDK, splash ads: a load succeeds on the next turn of the main looper and
// is kept per placement; a show puts a plain placeholder (and the skip view) in the container, counts down
// 5 s (the skip view ends it early) and reports dismiss; nothing is fetched.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATSplashAd {
    private static final long DURATION_MS = 5000;
    private static final Set<String> ready = new HashSet<>();

    private final String placementId;
    private ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceListener;

    /**
     * The timeout and default config are ignored, so onAdLoadTimeout is never called and
     * onAdLoaded always gets false. The SDK reports a load that outlasts the timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMs,
                      String defaultConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Does nothing, while the SDK records the entry into the ad scenario for its statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setAdDownloadListener(Object listener) {
    }

    public boolean isAdReady() {
        return ready.contains(placementId);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATAdInfo info = new ATAdInfo(placementId);
            if (sourceListener != null) sourceListener.onAdSourceAttempt(info);
            ready.add(placementId);
            if (sourceListener != null) sourceListener.onAdSourceLoadFilled(info);
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        show(activity, container, null);
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (container == null || !ready.remove(placementId)) {
            handler.post(() -> {
                if (listener != null) listener.onNoAdError(new AdError("no splash ad ready for " + placementId));
            });
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId);
        TextView placeholder = new TextView(activity);
        placeholder.setText("Splash ad (stand-in)");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        boolean[] dismissed = {false};
        Runnable dismiss = () -> {
            if (dismissed[0]) return;
            dismissed[0] = true;
            handler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        };
        if (skipInfo != null) {
            if (skipInfo.skipView.getParent() == null) container.addView(skipInfo.skipView);
            skipInfo.skipView.setOnClickListener(v -> dismiss.run());
            skipInfo.listener.isSupportCustomSkipView(true);
        }
        handler.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
        for (long left = DURATION_MS; left > 0; left -= 1000) {
            long remainder = left;
            handler.postDelayed(() -> {
                if (skipInfo != null) skipInfo.listener.onAdTick(DURATION_MS, remainder);
            }, DURATION_MS - left);
        }
        handler.postDelayed(dismiss, DURATION_MS);
    }
}
