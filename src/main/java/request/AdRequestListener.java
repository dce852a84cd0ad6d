package request;

import com.seldeno.adlibrary.bean.AdInfo;

/** Hears one queued ad request: sent, failed, or loaded with so many ads. */
public interface AdRequestListener {
    void request(AdInfo info);

    void fail(AdInfo info, String msg);

    void success(AdInfo info, int count);
}
