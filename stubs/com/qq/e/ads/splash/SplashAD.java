/*
 * Stand-in for the GDT ad SDK's splash ad (the SDK can't be had). showFullScreenAd puts a plain
 * placeholder into the container.
 */
package com.qq.e.ads.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    public void showFullScreenAd(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("Splash ad");
        view.setBackgroundColor(0xFFEF6C00);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }
}
