/*
 * Deferred success step for WeChatPayCallback: passes the paid order to the caller's PayCallback
 * if present, reports VipPaySuccess with status 1, then toasts.
 */
package pay.vip;

import com.blankj.utilcode.util.ToastUtils;

class WeChatPaySuccessTask implements Runnable {
    final WeChatPayCallback owner;

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.success(owner.bean);
        }
        owner.controller.reportPayEvent("VipPaySuccess", "1", null, null);
        ToastUtils.showShort("支付成功");
    }

    WeChatPaySuccessTask(WeChatPayCallback owner) {
        this.owner = owner;
    }
}
