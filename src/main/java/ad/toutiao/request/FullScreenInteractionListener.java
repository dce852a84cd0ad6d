/*
 * Receives playback events for a full-screen video ad that FullScreenVideoLoader has just loaded
 * and shown, and passes them on to that loader's AdListener and to AdReportUtils, using the
 * loader's listener and info as shared state. A show reports only an exposure. A click notifies
 * the listener and reports a click. Closing or skipping tells the listener to dismiss, and
 * completion is only logged.
 */
package ad.toutiao.request;

import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

//头条新 插屏广告 回调
class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
{

    /**
     * Every callback reads the listener, which may be null, and the info through this loader.
     */
    final FullScreenVideoLoader outer;

    FullScreenInteractionListener(FullScreenVideoLoader fullScreenVideoLoader)
    {
        this.outer = fullScreenVideoLoader;
    }

    @Override
    public void onAdShow()
    {
        Logger.d("MainAd", "MainAd", "Toutiao ToutiaoNewInsertAD show");

        // No listener call is made here because the loader already sent adShowToView when the ad
        // loaded.
        AdReportUtils.getInstance().reportAdExposure(outer.info, null, null, null);


    }

    @Override
    public void onAdVideoBarClick()
    {
        Logger.d("MainAd", "MainAd", "ToutiaoNewInsertAD bar click");
        if (outer.listener != null)
        {
            outer.listener.adClick(outer.info);
        }
        AdReportUtils.getInstance().reportAdClick(outer.info, null, null, null);
    }

    @Override
    public void onAdClose()
    {
        Logger.d("MainAd", "MainAd", "Toutiao ToutiaoNewInsertAD close");
        if (outer.listener != null)
        {
            outer.listener.adDismissHideView(outer.info);
        }
    }

    @Override
    public void onVideoComplete()
    {
        Logger.d("MainAd", "MainAd", "Toutiao ToutiaoNewInsertAD complete");
    }

    @Override
    public void onSkippedVideo()
    {
        Logger.d("MainAd", "MainAd", "Toutiao ToutiaoNewInsertAD skipped");
        if (outer.listener != null)
        {
            // Skipping ends the ad for the listener in the same way that closing does.
            outer.listener.adDismissHideView(outer.info);
        }
    }
}
