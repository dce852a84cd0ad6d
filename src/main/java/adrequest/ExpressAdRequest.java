/*
 * Requests express ads for the place and puts each one, rendering, into the inherited cache for
 * AdRequestManager.take. Load results go through BaseAdRequest's loaded and failed, which set the
 * status, send notices and report. Exposure and click are reported directly.
 */
package adrequest;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import java.util.List;

/** 优量汇模板广告的请求: loads the place's express ads, renders them and keeps them in the cache. */
public class ExpressAdRequest extends BaseAdRequest {

    public ExpressAdRequest(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void requestAd() {
        // A request marked 5 by AdRequestManager.update loads nothing, not even a request report.
        if (status == 5) {
            return;
        }
        Logger.exi("MainAd", "ExpressAdRequest requestAd ", adInfo.getAdsId(), " 广告code ", adInfo.getAdCode());
        // The ad size is full width with height set automatically; the place's ad id is the slot,
        // and loadAD asks for adCount ads.
        new NativeExpressAD(CommonApplication.getAppContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adInfo.getAdsId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // All the ads of one batch share a single request time.
                long requestTime = System.currentTimeMillis();
                for (NativeExpressADView view : views) {
                    AdItem adItem = newAdItem(requestTime);
                    adItem.setExpressAd(view);
                    // Each ad enters the cache before rendering starts, and loaded runs only after
                    // the whole batch is cached, so listeners see every ad in the cache.
                    adCache.add(adItem);
                    view.render();
                }
                // The count passed on is the number of views received, which can be less than the
                // number requested.
                loaded(views.size());
            }

            @Override
            public void onNoAD(AdError error) {
                // The failure message has the form "errorCode_errorMsg", and the status becomes 4.
                failed(error.getErrorCode() + "_" + error.getErrorMsg());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                Logger.exi("MainAd", "优量汇模板广告渲染成功 广告code ", adInfo.getAdCode());
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                AdReportUtils.getInstance().reportAdExposure(adInfo, null, null, null);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AdReportUtils.getInstance().reportAdClick(adInfo, null, null, null);
            }
        }).loadAD(adInfo.getAdCount());
        // The request is reported after loadAD is called, not before it.
        requested();
    }
}
