/*
 * Starts an Alipay payment or a deduct-authorisation flow for an order URL. pay() stores the
 * activity, the order and the callback, then runs the blocking SDK call on a new thread. It posts
 * the result map to a static Handler, which wraps it in PayResult and reports one of success,
 * cancel or failed to the stored callback. The callback is held statically, so it is shared by
 * every instance.
 */
package pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pay.listener.PayResultCallback;

public class AlipayPayHelper implements pay.PayStrategy<PayOrderInfo>{

    private static final int SDK_PAY_FLAG = 6406;

    private Activity activity;
    private PayOrderInfo orderInfo;

    /**
     * Static and overwritten by each pay() call, so the most recent caller receives whichever
     * result arrives next.
     */
    private static PayResultCallback payCallback;

    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000 则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (null != payCallback) {
                            payCallback.success();
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (null != payCallback) {
                            payCallback.cancel();
                        }
                    } else {
                        // Every other status, including an empty or null one, becomes a failure,
                        // with the code and message derived from the raw status string.
                        if (null != payCallback) {
                            payCallback.failed(FileCleaner.getErrorCode(resultStatus), FileCleaner.getErrorMessage(resultStatus));
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void pay(Activity activity, PayOrderInfo alipayInfo, PayResultCallback callback) {
        this.activity = activity;
        orderInfo = alipayInfo;
        // The callback is assigned before the thread starts, so the handler cannot see an older
        // callback for this payment.
        payCallback = callback;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AlipayPayHelper.this.activity);
                // payV2 blocks until the payment finishes, which is why it runs here and not on
                // the calling thread.
                Map<String, String> result = alipay.payV2(orderInfo.getUrl(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 开启支付宝服务
     * @param activity
     * @param orderInfo
     */
    public void openAuthDeduct(Activity activity, PayOrderInfo orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;

        Map<String,String> map=new HashMap<String, String>();
        // The SDK receives the order URL in a map under the key "url".
        map.put("url", orderInfo.getUrl());

        WeakReference<Activity> weakReference = new WeakReference<Activity>(this.activity);
        Activity alipayActivity = weakReference.get();

        final OpenAuthTask task= new OpenAuthTask(alipayActivity);

        // Requests a Deduct-type authorisation using the activity taken from the weak reference.
        task.execute("alipaysdk_sampleapp_pic", OpenAuthTask.BizType.Deduct,map,new OpenAuthTask.Callback() {
            @Override
            public void onResult(int i, String s, Bundle bundle) {
            }
        },true);
    }
}
