/*
 * Routes one ad place to the SDK that serves it and keeps the caller's AdListener informed along
 * the way. show checks the config, then picks a branch from the advert source and type: Pangle
 * places go to ToutiaoAdHelper, and GDT interstitials are loaded and shown here. For GDT, the
 * request report comes first, then the load. Each SDK event is reported through AdReportUtils
 * before it is passed to the listener. For Pangle express ads, ExpressIntoContainer wraps the
 * listener so the loaded view lands in the container before the caller hears of it.
 */
package ad.toutiao.request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import adlistener.AdListener;

/**
 * Shows the ad of one place into a container, by the config's source (10 Pangle, 15 GDT) and type
 * (1 splash, 2/11/12/15 interstitial or full-screen, 6 express, else feed). A place it can't serve
 * (source 0 or another SDK) fails through the listener.
 */
public class AdManager {
    /**
     * The single shared instance, built eagerly when the class loads.
     */
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null config, null data or null container fails at once, and the listener gets whatever
     * info was passed, even null. Every later branch also ends in either an SDK load or
     * adFailToView, so the listener always hears something.
     */
    public void show(AdInfo adInfo, AdControllerInfo info, ViewGroup container, AdListener listener) {
        if (info == null || info.getData() == null || container == null) {
            if (listener != null) {
                listener.adFailToView(info);
            }
            return;
        }
        // The container's context is used for every SDK call; the GDT branch additionally needs it
        // to be an Activity.
        Context context = container.getContext();
        int type = info.getData().getAdvertType();
        Logger.d("MainAd", "MainAd", "AdManager show " + adInfo);
        switch (info.getData().getAdvertSource()) {
            case 10:
                if (type == 1) {
                    ToutiaoAdHelper.showSplashAd(context, container, info, listener);
                } else if (type == 2 || type == 11 || type == 12 || type == 15) {
                    ToutiaoAdHelper.loadInsertAd(context, info, listener);
                } else if (type == 6) {
                    // Only type 6 wraps the listener, so that the express view is placed in the
                    // container; the other Pangle types get the caller's listener directly.
                    ToutiaoAdHelper.loadTemplateAd(context, info, new ExpressIntoContainer(container, listener));
                } else {
                    ToutiaoAdHelper.loadFeedAd(context, info, listener);
                }
                break;
            case 15:
                // GDT serves fewer types than Pangle: type 11, for example, has no GDT branch and
                // fails here. A valid type still fails when the container's context is not an
                // Activity.
                if ((type == 2 || type == 12 || type == 15) && context instanceof Activity) {
                    showGdtInterstitial((Activity) context, info, listener);
                } else if (listener != null) {
                    listener.adFailToView(info);
                }
                break;
            default:
                if (listener != null) {
                    listener.adFailToView(info);
                }
                break;
        }
    }

    private void showGdtInterstitial(Activity activity, AdControllerInfo info, AdListener listener) {
        // A one-element array lets the anonymous listener reach the ad object created in the same
        // statement, because a local variable cannot be read inside its own initializer.
        UnifiedInterstitialAD[] holder = new UnifiedInterstitialAD[1];
        holder[0] = new UnifiedInterstitialAD(activity, info.getData().getAdvertId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // On receipt the response is reported as success (1), the listener gets the ad
                // object, and the ad is shown at once, with no separate show step.
                AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                if (listener != null) {
                    listener.adLoaded(info, holder[0]);
                }
                holder[0].show();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                // A missing ad is reported as response 0 with an "errorCode_errorMsg" message, for
                // example "5004_no ad".
                AdReportUtils.getInstance().reportAdResponse(info, 0, error.getErrorCode() + "_" + error.getErrorMsg());
                if (listener != null) {
                    listener.adFailToView(info);
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                // Exposure is what counts as shown here: it is reported with no extras, and the
                // listener gets a null ad object.
                AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                if (listener != null) {
                    listener.adShowToView(info, null);
                }
            }

            @Override
            public void onADClicked() {
                AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                if (listener != null) {
                    listener.adClick(info);
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closing the interstitial is reported to the listener as a dismissal.
                if (listener != null) {
                    listener.adDismissHideView(info);
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                // A render failure is treated like a missing ad, so the listener gets adFailToView
                // after adLoaded already fired.
                if (listener != null) {
                    listener.adFailToView(info);
                }
            }
        });
        // The request is reported before loadAD, so it always precedes any response report from
        // the callbacks.
        AdReportUtils.getInstance().reportAdRequest(info);
        holder[0].loadAD();
    }

    /** Puts a loaded express ad's view into the container and renders it before passing it on. */
    private static class ExpressIntoContainer implements AdListener {
        private final ViewGroup container;
        private final AdListener listener;

        ExpressIntoContainer(ViewGroup container, AdListener listener) {
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void adShowToView(AdControllerInfo info, Object ad) {
            // Only a TTNativeExpressAd is placed: the container is emptied so it holds one ad
            // view, the view is added and made visible, and rendering starts. Any other ad object
            // skips this step but is still passed on.
            if (ad instanceof TTNativeExpressAd) {
                View view = ((TTNativeExpressAd) ad).getExpressAdView();
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                ((TTNativeExpressAd) ad).render();
            }
            if (listener != null) {
                listener.adShowToView(info, ad);
            }
        }

        @Override
        public void adLoaded(AdControllerInfo info, Object ad) {
            // This and the remaining callbacks forward unchanged, and do nothing when there is no
            // listener.
            if (listener != null) {
                listener.adLoaded(info, ad);
            }
        }

        @Override
        public void adPreload(AdControllerInfo info, Object ad) {
            if (listener != null) {
                listener.adPreload(info, ad);
            }
        }

        @Override
        public void adFailToView(AdControllerInfo info) {
            if (listener != null) {
                listener.adFailToView(info);
            }
        }

        @Override
        public void adClick(AdControllerInfo info) {
            if (listener != null) {
                listener.adClick(info);
            }
        }

        @Override
        public void adDismissHideView(AdControllerInfo info) {
            if (listener != null) {
                listener.adDismissHideView(info);
            }
        }

        @Override
        public void openPrivacyPolicy(String url) {
            if (listener != null) {
                listener.openPrivacyPolicy(url);
            }
        }
    }
}
