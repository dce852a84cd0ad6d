/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry; a billing service is not
 * rebuilt). It answers every payment as the user cancelling it: resultStatus "6001", nothing paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's call; the answer for any order string is the user-cancel result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
