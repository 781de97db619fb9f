// Stand-in for the TopOn (AnyThink) ad SDK: a loaded native ad; rendering puts a plain placeholder in the view.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd {
    public void renderAdContainer(ATNativeAdView view) {
        TextView placeholder = new TextView(view.getContext());
        placeholder.setText("Native ad (stand-in)");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        placeholder.setGravity(Gravity.CENTER);
        view.removeAllViews();
        view.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
