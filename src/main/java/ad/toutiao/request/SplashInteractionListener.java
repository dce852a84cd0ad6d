/*
 * Passes the user-facing events of a rendered splash ad on to the AdListener and AdReportUtils,
 * reading info and listener from the SplashAdLoader that created it. A show both notifies the
 * listener with adShowToView and reports an exposure. A click notifies the listener and reports a
 * click, and a close asks the listener to dismiss.
 */
package ad.toutiao.request;

import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

//开屏广告交互回调
class SplashInteractionListener implements CSJSplashAd.SplashAdListener
{

    final SplashAdLoader outer;

    SplashInteractionListener(SplashAdLoader splashAdLoader)
    {
        this.outer = splashAdLoader;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd)
    {
        Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onAdShow --78-- onAdShow W " + csjSplashAd.getSplashView().getWidth());
        Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onAdShow --78-- onAdShow H " + csjSplashAd.getSplashView().getHeight());

        if (outer.listener != null)
        {
            // Unlike the full-screen path, the listener learns of a show only here, when the
            // splash actually appears, and not when it renders or loads.
            outer.listener.adShowToView(outer.info, null);
        }
        AdReportUtils.getInstance().reportAdExposure(outer.info, null, null, null);


    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd)
    {

        Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onAdClicked --73-- onAdClicked");

        if (outer.listener != null)
        {
            outer.listener.adClick(outer.info);
        }
        AdReportUtils.getInstance().reportAdClick(outer.info, null, null, null);


    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i)
    {

        Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onSplashAdClose --83-- onSplashAdClose ");
        if (outer.listener != null)
        {
            // Every close, whatever its close type, leads to adDismissHideView.
            outer.listener.adDismissHideView(outer.info);
        }
    }

}
