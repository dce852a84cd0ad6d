/*
 * Decides whether one scan may run and, when it may, spends one unit of quota kept in shared
 * preferences. A stored remaining count is used first. Once that count is zero, a scan needs the
 * switch config's total or daily limit to exceed the recorded uses and the stored user count to be
 * positive; the record then goes up by one and the user count down by one. A null config with no
 * remaining count yields false.
 */
package rallatec;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

import prefs.PrefsKeys;
import app.log.Logger2;

/**
 * <pre>
 *     desc   : 扫一扫额度检查器，用于检查扫一扫额度的充足情况和用户体验
 */
public class RallaTecChecker {

    public static boolean canUseScanFunction(GeneralatachBeanInfo generalatachBeanInfo) {
        // When this key was never written the default 0 skips straight to the limit checks.
        int scanCount = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_SCAN_REMAINING_COUNT, 0);
        //可用次数大于0
        if (scanCount > 0) {
            //可用使用扫描功能次数-1
            PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_REMAINING_COUNT, scanCount - 1);
            return true;
        }

        //无限使用次数 or 可用次数
        int userNum = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_SCAN_USER_NUM, 0);
        //已使用扫描功能次数
        int recordCount = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, 0);

        boolean canUse = false;
        int ScanNums = 0;
        if (generalatachBeanInfo != null) {
            //扫一扫功能每日最多可以使用次数 如果是一次性的 用的总次数是 totalScanCount
            ScanNums = generalatachBeanInfo.getDailyScanCount();
            if (ScanNums > 0) {
                // A missing timestamp reads as 0L and is passed to DateUtil.isTodayDay as is.
                long time = PrefsUtil.getInstance().getLong("key_use_scan_func_time", 0L);
                // When DateUtil.isTodayDay accepts the stored time, the timestamp is refreshed and
                // the record count is set to 0, for the checks below too.
                if (DateUtil.isTodayDay(time)) {
                    Logger2.tag("scanRecord").log("FuncUtils  次数重置  : ");
                    PrefsUtil.getInstance().putLong("key_use_scan_func_time", System.currentTimeMillis());
                    PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, 0);
                    recordCount = 0;
                }

            }

            boolean isAdUseFunction;
            //总次数或每日可用次数大于已使用次数
            if (generalatachBeanInfo.getTotalScanCount() > recordCount || generalatachBeanInfo.getDailyScanCount() > recordCount) {

                Logger2.tag("scanRecord").log("FuncUtils    getTotalScanCount  : " + generalatachBeanInfo.getTotalScanCount());
                Logger2.tag("scanRecord").log("FuncUtils    getDailyScanCount  : " + generalatachBeanInfo.getDailyScanCount());
                // Without a positive user count, passing the limit check grants nothing and
                // nothing is written.
                if (userNum > 0) {
                    //扫描功能的使用次数+1
                    PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, recordCount + 1);
                    PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_USER_NUM, userNum - 1);
                    isAdUseFunction = true;
                } else {
                    isAdUseFunction = false;
                }
            } else {
                isAdUseFunction = false;
            }
            // Logs the record count from before the increment above.
            Logger2.tag("scanRecord").log("FuncUtils    recordCount  : " + recordCount);
            Logger2.tag("scanRecord").info("FuncUtils    userNum  : " + userNum);
            Logger2.tag("scanRecord").info("FuncUtils    isAdUseFunction  : " + isAdUseFunction);
            canUse = isAdUseFunction;
        }

        return canUse;
    }
}
