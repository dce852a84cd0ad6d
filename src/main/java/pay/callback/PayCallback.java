package pay.callback;

import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

/**
 * The outcome of VipPayController.requestPayConfig: the server's pay answer once paid, or why not.
 */
public interface PayCallback {
    void success(PayList.PayListBean payListBean);

    void failed(int code, @Nullable String message);

    void cancel();
}
