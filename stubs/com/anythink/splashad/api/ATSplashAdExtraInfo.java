// Stand-in for the TopOn (AnyThink) ad SDK: extra info handed over when a splash ad is dismissed (none here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
