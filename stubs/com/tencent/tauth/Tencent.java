// Stand-in for the Tencent QQ SDK's Tencent (sign-in): login hands back the identity the System
// properties "shisy.qq.openid" / "shisy.qq.token" name, on the main looper; with no such setting the
// login reports onCancel(). Results go straight to the login listener, so onActivityResultData has
// nothing left to deliver.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final long EXPIRES_IN_SECONDS = 7776000L;
    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /**
     * Always false in this stub; the SDK's version takes the result of its own login request and
     * passes it to the listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!permissionGranted) {
            main.post(() -> listener.onError(new UiError(-6, "privacy permission not granted")));
            return -1;
        }
        String openId = System.getProperty("shisy.qq.openid", "");
        String accessToken = System.getProperty("shisy.qq.token", "");
        if (openId.isEmpty() || accessToken.isEmpty()) {
            main.post(listener::onCancel);
            return 0;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        } catch (JSONException e) {
            main.post(() -> listener.onError(new UiError(-4, e.getMessage())));
            return -1;
        }
        main.post(() -> listener.onComplete(response));
        return 0;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /**
     * expiresIn is ignored here, while the SDK keeps it as the session's expiry.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }
}
