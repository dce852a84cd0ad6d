/*
 * Turns a WeChat payment result into caller callbacks, pay-event reports and toasts, in the same
 * way as AliPayCallback except that the toast comes before the report. Cancel reports VipPayFail
 * with status 2, and failure with status 0 and the failure text, both with the order number.
 * Success is deferred to WeChatPaySuccessTask.
 */
package pay.vip;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import pay.listener.PayResultCallback;

import pay.callback.PayCallback;

class WeChatPayCallback implements PayResultCallback {
    final VipPayController controller;
    final PayCallback callback;
    final PayList.PayListBean bean;

    @Override
    public void cancel() {

        if (callback != null) {
            callback.cancel();
        }
        ToastUtils.showShort("支付取消");
        controller.reportPayEvent("VipPayFail", "2", "取消支付", bean.getOrderNo() + "");

    }


    @Override
    public void failed(int errCode, String failInfo) {

        if (callback != null) {
            callback.failed(errCode, failInfo);
        }
        ToastUtils.showShort("支付失败");
        controller.reportPayEvent("VipPayFail", "0", failInfo.toString(), bean.getOrderNo() + "");

    }

    @Override
    public void success() {

        // Runs WeChatPaySuccessTask 500 ms later on the Looper of the calling thread.
        new Handler().postDelayed(new WeChatPaySuccessTask(this), 500);
    }

    WeChatPayCallback(VipPayController controller, PayCallback callback, PayList.PayListBean bean) {
        this.controller = controller;
        this.callback = callback;
        this.bean = bean;
    }
}
