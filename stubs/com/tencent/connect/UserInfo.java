// Stand-in for the Tencent QQ SDK's UserInfo: answers, on the main looper, the profile of the
// signed-in identity from System properties "shisy.qq.nickname" / "shisy.qq.avatar"; a token that
// is not the signed-in identity gets an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String openId = System.getProperty("shisy.qq.openid", "");
        String accessToken = System.getProperty("shisy.qq.token", "");
        if (token == null || openId.isEmpty() || !openId.equals(token.getOpenId())
                || !accessToken.equals(token.getAccessToken())) {
            main.post(() -> listener.onError(new UiError(100030, "token invalid")));
            return;
        }
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("nickname", System.getProperty("shisy.qq.nickname", ""));
            profile.put("figureurl_qq", System.getProperty("shisy.qq.avatar", ""));
        } catch (JSONException e) {
            main.post(() -> listener.onError(new UiError(-4, e.getMessage())));
            return;
        }
        main.post(() -> listener.onComplete(profile));
    }
}
