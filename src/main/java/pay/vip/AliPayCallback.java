/*
 * Turns an Alipay single-payment result into caller callbacks, pay-event reports and toasts.
 * Cancel and failure are handled at once: each is forwarded to the optional PayCallback and
 * reported as VipPayFail, with status 2 or 0 and the order number. Success is deferred to
 * AliPaySuccessTask, which reads this object's fields.
 */
package pay.vip;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import pay.listener.PayResultCallback;

import pay.callback.PayCallback;

class AliPayCallback implements PayResultCallback {
    final VipPayController controller;
    final PayCallback callback;
    final PayList.PayListBean bean;

    @Override
    public void cancel() {

        if (callback != null) {
            callback.cancel();
        }
        // A null order number becomes the text "null" through the concatenation.
        controller.reportPayEvent("VipPayFail", "2", "取消支付", bean.getOrderNo() + "");
        ToastUtils.showShort("取消支付");
    }


    @Override
    public void failed(int errCode, String failInfo) {

        if (callback != null) {
            callback.failed(errCode, failInfo);
        }
        controller.reportPayEvent("VipPayFail", "0", failInfo.toString(), bean.getOrderNo() + "");
        ToastUtils.showShort("支付失败");
    }

    @Override
    public void success() {

        // The Handler binds to the calling thread's Looper, so the success task runs on that
        // thread 500 ms later.
        new Handler().postDelayed(new AliPaySuccessTask(this), 500);
    }

    AliPayCallback(VipPayController controller, PayCallback callback, PayList.PayListBean bean) {
        this.controller = controller;
        this.callback = callback;
        this.bean = bean;
    }
}
