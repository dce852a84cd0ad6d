/*
 * Receives the result of a splash ad load started by ToutiaoAdHelper.showSplashAd and decides
 * whether to show the ad in a container or hand it over for later. Load failure and render failure
 * both notify the AdListener and report response 0 with "code_message". The load-success callback
 * does nothing, so the ad is acted on only after it has rendered. After a successful render the ad
 * is either shown in the container or passed to adPreload. A SplashInteractionListener that reads
 * this object's info and listener is then attached.
 */
package ad.toutiao.request;

import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import adlistener.AdListener;

//开屏广告加载回调
class SplashAdLoader implements TTAdNative.CSJSplashAdListener
{

    final AdControllerInfo info;
    final AdListener listener;
    final ViewGroup container;

    SplashAdLoader(AdControllerInfo info, AdListener listener, ViewGroup container)
    {
        this.info = info;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd)
    {
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError)
    {
        // info and its data must be non-null here, because this log line reads them before any
        // check.
        Logger.d(Logger.TAG, "MainAd", "ToutiaoADHelper getAdCode onError: " + info.getData().getAdvertSeatCode() + " csjAdError getCode  " + csjAdError.getCode() + " getMsg  " + csjAdError.getMsg());
        if (listener != null)
        {
            listener.adFailToView(info);
        }
        AdReportUtils.getInstance().reportAdResponse(info, 0, csjAdError.getCode() + "_" + csjAdError.getMsg());
    }

    // 开屏渲染失败
    @Override
    public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError)
    {
        // 错误码23记为超时
        if (csjAdError.getCode() == 23)
        {
            // Code 23 only adds a timeout log line, and the rest of the handling is the same as
            // for other render failures.
            Logger.d(Logger.TAG, "MainAd", "ToutiaoOpenSrceen onTimeout: " + info.getData().getAdvertSeatCode());
        }
        if (listener != null)
        {
            listener.adFailToView(info);
        }
        AdReportUtils.getInstance().reportAdResponse(info, 0, csjAdError.getCode() + "_" + csjAdError.getMsg());
    }

    //渲染成功 这时候可以进行展示
    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd)
    {
        // A null ad counts as a failure with the fixed reason "ad == null".
        if (csjSplashAd == null)
        {
            Logger.d(Logger.TAG, "MainAd", "ToutiaoOpenSrceenCarousel onSplashAdLoad:ad==null ");
            if (listener != null)
            {
                listener.adFailToView(info);
            }
            AdReportUtils.getInstance().reportAdResponse(info, 0, "ad == null");
            return;
        }
        Logger.d(Logger.TAG, "MainAd", "ToutiaoOpenSrceenCarousel 开屏渲染成功，可以展示开屏 ");
        // Success is reported before the container is checked, so a null container still records
        // response 1 while the listener gets adFailToView.
        AdReportUtils.getInstance().reportAdResponse(info, 1, null);
        if (container != null)
        {
            // isPrepare chooses preloading. When it is true the ad goes to the listener unshown,
            // and when it is false the ad is shown at once.
            if (!info.getData().isPrepare())
            {
                if (container != null)
                {
                    container.setVisibility(View.VISIBLE);
                    if (container.getParent() != null)
                    {
                        ((ViewGroup) container.getParent()).setVisibility(View.VISIBLE);
                    }
                }

                // Old children are removed first, so the splash view becomes the only content of
                // the container.
                container.removeAllViews();
                csjSplashAd.showSplashView(container);
            } else
            {
                if (listener != null)
                {
                    listener.adPreload(info, csjSplashAd);
                }
            }

            // The interaction listener is attached in both the show case and the preload case, and
            // in the show case only after showSplashView has been called.
            csjSplashAd.setSplashAdListener(new SplashInteractionListener(this));
        } else
        {
            if (listener != null)
            {
                listener.adFailToView(info);
            }
        }
    }
}
