/*
 * Stand-in for the Alipay SDK's OpenAuthTask (not served by any registry; a billing service is not
 * rebuilt). Every authorization (such as auto-renew signing) ends as cancelled by the user: the
 * callback gets 6001 on the main thread and nothing is signed.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public enum BizType {
        Invoice, AccountAuth, Deduct
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(6001, "用户取消", new Bundle()));
    }
}
