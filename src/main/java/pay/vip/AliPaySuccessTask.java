/*
 * Deferred success step for AliPayCallback: passes the paid order to the caller's PayCallback if
 * present, reports VipPaySuccess with status 1, then toasts.
 */
package pay.vip;

import com.blankj.utilcode.util.ToastUtils;

class AliPaySuccessTask implements Runnable {
    final AliPayCallback owner;

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.success(owner.bean);
        }
        owner.controller.reportPayEvent("VipPaySuccess", "1", null, null);
        ToastUtils.showShort("支付成功");
    }

    AliPaySuccessTask(AliPayCallback owner) {
        this.owner = owner;
    }
}
