package adrequest;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.bean.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the library's ad preloads and keeps the latest request of each ad code with its cache:
 * submit starts a request at once, enqueue on the background pool; take hands a loaded ad to the page
 * that shows it. update drops the request of a code the server switched off; one that has not run
 * yet then loads nothing (status 5).
 */
public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    private final Map<String, BaseAdRequest> requests = new ConcurrentHashMap<>();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void submit(BaseAdRequest request) {
        requests.put(request.getAdInfo().getAdCode(), request);
        request.requestAd();
    }

    public void enqueue(BaseAdRequest request) {
        requests.put(request.getAdInfo().getAdCode(), request);
        ThreadPool.executeNormalTask(request::requestAd);
    }

    /** Takes the first ad that the latest request of a code loaded out of its cache; null when none. */
    public AdItem take(String adCode) {
        BaseAdRequest request = requests.get(adCode);
        return request == null || request.adCache.isEmpty() ? null : request.adCache.remove(0);
    }

    public void update(AdInfo adInfo) {
        BaseAdRequest request = requests.remove(adInfo.getAdCode());
        if (request != null) {
            request.status = 5;
        }
    }
}
