/*
 * Loads native ads for the place's ads id and turns each returned ad data into an AdItem in
 * adCache, then reports the number loaded through loaded(), or the error through failed().
 * requestAd returns at once when status is 5, so no load starts in that state. requested() is
 * called right after loadData is issued, on the same call path. All AdItems from one load share
 * one request time.
 */
package adrequest;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.bean.AdItem;

import java.util.List;

/** 优量汇自渲染广告的请求: loads the place's native ad data and keeps it in the cache for the page that draws it. */
public class NativeAdRequest extends BaseAdRequest {

    public NativeAdRequest(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void requestAd() {
        if (status == 5) {
            return;
        }
        Logger.exi("MainAd", "NativeAdRequest requestAd ", adInfo.getAdsId(), " 广告code ", adInfo.getAdCode());
        new NativeUnifiedAD(CommonApplication.getAppContext(), adInfo.getAdsId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // One timestamp is taken before the loop, so every item of this batch carries the
                // same request time.
                long requestTime = System.currentTimeMillis();
                for (NativeUnifiedADData ad : ads) {
                    AdItem adItem = newAdItem(requestTime);
                    adItem.setNativeAd(ad);
                    adCache.add(adItem);
                }
                // The count is the size of the list the SDK handed back, which is also the number
                // of items just added to the cache.
                loaded(ads.size());
            }

            @Override
            public void onNoAD(AdError error) {
                // The reason is the code and the message joined by an underscore, e.g. code 10 and
                // message "m" give "10_m".
                failed(error.getErrorCode() + "_" + error.getErrorMsg());
            }
        }).loadData(adInfo.getAdCount());
        requested();
    }
}
