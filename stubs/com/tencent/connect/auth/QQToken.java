// Stand-in for the Tencent QQ SDK's QQToken: the signed-in identity (app id, openid, access token).
package com.tencent.connect.auth;

public class QQToken {
    final String appId;
    String openId;
    String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
