package pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.PayStrategy;
import pay.listener.PayResultCallback;

/**
 * The WeChat pay channel: hands the server-signed request to WeChat through the Open SDK. Without
 * WeChat on the device, or when WeChat refuses the request, the payment fails at once.
 */
public class WeChatPayApi implements PayStrategy<WeChatPayRequest> {
    private static WeChatPayApi instance;

    public static synchronized WeChatPayApi getInstance() {
        if (instance == null) {
            instance = new WeChatPayApi();
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, WeChatPayRequest payInfo, PayResultCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), payInfo.getAppId());
        if (!api.isWXAppInstalled()) {
            callback.failed(-1, "未安装微信");
            return;
        }
        api.registerApp(payInfo.getAppId());
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.sign = payInfo.getSign();
        if (!api.sendReq(req)) {
            callback.failed(-1, "微信支付请求失败");
        }
    }
}
