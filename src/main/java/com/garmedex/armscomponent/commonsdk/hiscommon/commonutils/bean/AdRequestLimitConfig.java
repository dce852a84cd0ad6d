package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily request cap of the library's ad preloads: a code may be requested limit times a day
 * (0 or less: no cap). A check that passes counts one request.
 */
public class AdRequestLimitConfig {
    public interface AdRequestLimitCallBack {
        void adRequestSuccess();

        void adRequestFail();
    }

    public static void checkAdRequestStatus(int limit, String adCode, AdRequestLimitCallBack callBack) {
        String key = "ad_request_count_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_" + adCode;
        int count = PrefsUtil.getInstance().getInt(key, 0);
        if (limit > 0 && count >= limit) {
            callBack.adRequestFail();
            return;
        }
        PrefsUtil.getInstance().putInt(key, count + 1);
        callBack.adRequestSuccess();
    }
}
