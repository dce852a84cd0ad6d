/*
 * Opens a WeChat customer-service chat through the OpenSDK, choosing one of two chat links by
 * type. If the installed WeChat reports a supported API level below a fixed threshold, it shows a
 * toast instead.
 */
package app.vip.popup;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CustomerServiceHelper {
    //微信开发平台应用标识：企业ID
    private static final String MicroMsgAppID = "YOUR_WECHAT_APP_ID";
    private static final String MicroMsgCp = "YOUR_WECOM_CORP_ID";

    /**
     * 客服聊天类型，普通客户 vip 客户
     *
     * @param type
     */
    public static void openCustomerService(Context context, int type) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, MicroMsgAppID);
        // The request is built and sent only when the reported level is at least this threshold.
        if (iwxapi.getWXAppSupportAPI() >= 0x2800073a) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            //企业ID ww_xxxxx
            req.corpId = MicroMsgCp;
            // Only type 1 selects the VIP link. Any other value, including 0 or negative numbers,
            // gets the ordinary link.
            if (type == 1) {
                //vip客服链接
                req.url = "https://work.weixin.qq.com/kfid/YOUR_VIP_KF_ID";
            } else {
                //普通客服链接
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            }
            // The boolean that sendReq returns is ignored, so a failed send gives the user no
            // feedback.
            iwxapi.sendReq(req);
        } else {
            ToastUtils.showShort("微信版本过低,不支持客服功能,请更新微信版本");
        }
    }
}
