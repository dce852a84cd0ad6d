/*
 * Receives the load result of a full-screen video ad request and, on success, sets the ad up and
 * shows it at once. A failure notifies the listener and reports response 0 with the error text. A
 * loaded ad is parked in ToutiaoAdHelper.interstitialAd and reported with response 1. It is then
 * given a FullScreenInteractionListener and a download listener, announced to the AdListener,
 * shown on the context and cleared from the shared field. The caching callbacks are empty, so
 * showing does not wait for them.
 */
package ad.toutiao.request;

import android.app.Activity;
import android.content.Context;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import adlistener.AdListener;

//头条新 插屏广告加载回调
class FullScreenVideoLoader implements TTAdNative.FullScreenVideoAdListener
{

    /**
     * FullScreenInteractionListener reads these three fields through this object, and listener may
     * be null, so every use of it is checked.
     */
    final AdListener listener;
    final AdControllerInfo info;
    final Context context;


    FullScreenVideoLoader(AdListener listener, AdControllerInfo info, Context context)
    {
        this.listener = listener;
        this.info = info;
        this.context = context;
    }

    @Override
    public void onError(int i, String s)
    {
        Logger.d("MainAd", "MainAd", "ToutiaoNewInsertAD onError" + i + "--" + s);
        if (listener != null)
        {
            listener.adFailToView(info);
        }
        // The reason string joins the code and the message with an underscore, so code 40016 with
        // message "err" is reported as "40016_err".
        AdReportUtils.getInstance().reportAdResponse(info, 0, i + "_" + s);

    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd)
    {

        Logger.d("MainAd", "MainAd", "Toutiao ToutiaoNewInsertAD loaded");
        ToutiaoAdHelper.interstitialAd = ttFullScreenVideoAd;
        AdReportUtils.getInstance().reportAdResponse(info, 1, null);


        // When the SDK hands back null, the response has still been reported as a success, but
        // nothing is shown and the listener is not told.
        if (ToutiaoAdHelper.interstitialAd != null)
        {
            ToutiaoAdHelper.interstitialAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
            // Only download failures are logged, and every other download event is ignored.
            ToutiaoAdHelper.interstitialAd.setDownloadListener(new TTAppDownloadListener()
            {
                @Override
                public void onIdle()
                {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
                {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
                {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName)
                {
                    Logger.e("MainAd", "MainAd", "Toutiao onDownloadFailed: ");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName)
                {
                }

                @Override
                public void onInstalled(String fileName, String appName)
                {
                }
            });
            if (listener != null)
            {
                Logger.d("MainAd", "MainAd", "ToutiaoADHelper ToutiaoNewInsertAD 头条新插屏广告获取成功  ");
                // The listener learns of a show here, on load and before the ad is displayed, and
                // no ad object is passed to it.
                listener.adShowToView(info, null);


            }
            // The context must be an Activity, otherwise this cast throws ClassCastException. It
            // is the Context that was given to loadInsertAd.
            ToutiaoAdHelper.interstitialAd.showFullScreenVideoAd((Activity) context);
            // The field is cleared right after showing, so the static field holds an ad only while
            // this method runs.
            ToutiaoAdHelper.interstitialAd = null;
        }
    }

    @Override
    public void onFullScreenVideoCached()
    {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad)
    {

    }
}
