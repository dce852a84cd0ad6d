package adrequest;

import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import adstats.AdStatsReporter;
import adutil.DisplayHelper;
import request.AdRequestListener;

/** One ad request of one place and the ads it loaded; status 3 loaded, 4 failed, 5 to skip. */
public abstract class BaseAdRequest {
    protected final AdInfo adInfo;
    protected AdRequestListener listener;
    protected int status;
    protected final List<AdItem> adCache = new CopyOnWriteArrayList<>();

    public BaseAdRequest(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public abstract void requestAd();

    public void setRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getStatus() {
        return status;
    }

    /** A new cache entry of this place for an ad of the load made at requestTime. */
    protected AdItem newAdItem(long requestTime) {
        AdItem adItem = new AdItem(adInfo);
        adItem.setUuid(UUID.randomUUID().toString());
        adItem.setPlacement("");
        adItem.setRequestTime(requestTime);
        return adItem;
    }

    /** Reports a load just started. */
    protected void requested() {
        AdStatsReporter.reportRequest(adInfo);
        AdReportUtils.getInstance().reportAdRequest(adInfo);
        if (listener != null) {
            listener.request(adInfo);
        }
    }

    /** A failed load ("code_msg"): status 4, the fail notice and the reports, then the listener. */
    protected void failed(String message) {
        status = 4;
        DisplayHelper.sendNotice("ad_fail_notice", adInfo);
        AdStatsReporter.reportFail(adInfo);
        AdReportUtils.getInstance().reportAdResponse(adInfo, 0, message);
        if (listener != null) {
            listener.fail(adInfo, message);
        }
    }

    /** The loaded ads are in the cache: status 3, the success notice and the reports, then the listener. */
    protected void loaded(int count) {
        status = 3;
        DisplayHelper.sendNotice("ad_success_notice", adInfo);
        AdReportUtils.getInstance().reportAdResponse(adInfo, 1, null);
        AdStatsReporter.reportSuccess(adInfo, count);
        if (listener != null) {
            listener.success(adInfo, count);
        }
    }
}
