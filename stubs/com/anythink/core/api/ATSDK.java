// Stand-in for the TopOn (AnyThink) ad SDK set-up: logs the app id and the log switch; nothing is fetched.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static boolean networkLogDebug;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "stand-in ad SDK init, appId=" + appId + ", debug=" + networkLogDebug);
    }
}
