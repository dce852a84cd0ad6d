package com.seldeno.adlibrary.bean;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One preloaded ad of a place, kept in its request's cache until a page shows it; the page that
 * shows it hears its clicks and shows through its listener.
 */
public class AdItem {
    public interface Listener {
        void onAdClick();

        void onAdShow();
    }

    private final AdInfo adInfo;
    private String uuid;
    private String placement;
    private long requestTime;
    private Object ad;
    private Listener listener;

    public AdItem(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getId() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setExpressAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setExpressAd(NativeExpressADView ad) {
        this.ad = ad;
    }

    public void setNativeAd(NativeUnifiedADData ad) {
        this.ad = ad;
    }

    /** The view that shows an express ad; null for a self-render ad, which the page lays out itself. */
    public View getAdView() {
        return ad instanceof TTNativeExpressAd ? ((TTNativeExpressAd) ad).getExpressAdView() : ad instanceof View ? (View) ad : null;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
