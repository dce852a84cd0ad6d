package adrequest;

import com.seldeno.adlibrary.bean.AdInfo;

import request.AdRequestListener;

/** One ad request of one place; status 3 loaded, 4 failed, 5 to skip. */
public abstract class BaseAdRequest {
    protected final AdInfo adInfo;
    protected AdRequestListener listener;
    protected int status;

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
}
