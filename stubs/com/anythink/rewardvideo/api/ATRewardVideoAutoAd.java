// Stand-in for the TopOn (AnyThink) ad SDK, auto-loaded rewarded videos: a load succeeds on the next turn of the
// main looper, a show plays at once, reports the reward then close and loads the next ad; nothing is fetched.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public class ATRewardVideoAutoAd {
    private static final Set<String> autoLoaded = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static ATRewardVideoAutoLoadListener loadListener;

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        addPlacementId(placementIds);
    }

    public static void addPlacementId(String... placementIds) {
        for (String id : placementIds) {
            autoLoaded.add(id);
            load(id);
        }
    }

    public static void removePlacementId(String... placementIds) {
        for (String id : placementIds) {
            autoLoaded.remove(id);
        }
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(isAdReady(placementId) ? new ATAdInfo(placementId) : null);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (!ready.remove(placementId)) {
            post(() -> listener.onRewardedVideoAdPlayFailed(
                    new AdError("no rewarded video ready for " + placementId), info));
            return;
        }
        post(() -> listener.onRewardedVideoAdPlayStart(info));
        post(() -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        });
        post(() -> {
            listener.onRewardedVideoAdClosed(info);
            load(placementId);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * onRewardVideoAutoLoadFail is never called: each load of a placement that is still added
     * succeeds. In the SDK a failed load is reported through that callback.
     */
    private static void load(String placementId) {
        post(() -> {
            if (!autoLoaded.contains(placementId) || loadListener == null) return;
            ready.add(placementId);
            loadListener.onRewardVideoAutoLoaded(placementId);
        });
    }
}
