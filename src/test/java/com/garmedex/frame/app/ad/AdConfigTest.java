package com.garmedex.frame.app.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldeno.adlibrary.bean.AdCallback;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adconfig.AdConfigCache;
import adconfig.AdLoader;
import host.AppHost;
import prefs.PrefsKeys;
import rallatec.RallaTecChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ad config as AdLoader fetches and caches it, the scan quota and the function reports. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Runs the app until the condition holds, for at most about ten seconds of its time. */
    private static void runUntil(BooleanSupplier done) {
        AppHost.runUntil(done, 10_000);
    }

    private static class Outcomes implements AdCallback {
        final List<String> shown = new ArrayList<>();
        final List<String> failed = new ArrayList<>();

        @Override
        public void showConfigInfo(AdControllerInfo info, String adCode) {
            shown.add(adCode + ":" + info.getData().getAdvertSource() + "/" + info.getData().getAdvertType());
        }

        @Override
        public void failToFetchConfigInfo(String adCode) {
            failed.add(adCode);
        }
    }

    @Test
    public void theConfigComesFromTheServerIsCachedAndTheLocalCopyServesARefusedRequest() {
        Outcomes outcomes = new Outcomes();
        AdLoader.getInstance().requestConfig(RuntimeEnvironment.getApplication(), "open_normal_kp", false, outcomes);
        runUntil(() -> !outcomes.shown.isEmpty());
        assertEquals(List.of("open_normal_kp:10/1"), outcomes.shown);
        assertEquals("887000001", AdConfigCache.getInstance().getConfig("open_normal_kp", false).getData().getAdvertId());

        // A refresh only updates the cache: the caller already shows the cached config.
        AdLoader.getInstance().requestConfig(RuntimeEnvironment.getApplication(), "open_normal_kp", true, outcomes);
        AppHost.run(1000);
        assertEquals(1, outcomes.shown.size());

        // The server refuses a request without an ad code: with no local copy that fails, with one
        // the local copy is shown.
        AdLoader.getInstance().requestConfig(RuntimeEnvironment.getApplication(), "", false, outcomes);
        runUntil(() -> !outcomes.failed.isEmpty());
        assertEquals(List.of(""), outcomes.failed);
        AdConfigCache.getInstance().saveConfig("", AdConfigCache.getInstance().getConfig("open_normal_kp", false));
        AdLoader.getInstance().requestConfig(RuntimeEnvironment.getApplication(), "", false, outcomes);
        runUntil(() -> outcomes.shown.size() > 1);
        assertEquals(List.of("open_normal_kp:10/1", ":10/1"), outcomes.shown);
    }

    @Test
    public void theScanQuotaSpendsRemainingScansThenAdUnlocksUpToTheDailyCountWhichANewDayResets() {
        GeneralatachBeanInfo limits = new Gson().fromJson("{\"dailyScanCount\":1,\"totalScanCount\":0}", GeneralatachBeanInfo.class);
        PrefsUtil prefs = PrefsUtil.getInstance();
        prefs.putInt(PrefsKeys.KEY_SCAN_REMAINING_COUNT, 1);
        assertTrue(RallaTecChecker.canUseScanFunction(limits));
        assertEquals(0, prefs.getInt(PrefsKeys.KEY_SCAN_REMAINING_COUNT, -1));

        // No unlock from an ad yet: refused.
        assertFalse(RallaTecChecker.canUseScanFunction(limits));
        // One unlock is spent against today's count of 1; a second unlock is then refused.
        prefs.putInt(PrefsKeys.KEY_SCAN_USER_NUM, 2);
        assertTrue(RallaTecChecker.canUseScanFunction(limits));
        assertFalse(RallaTecChecker.canUseScanFunction(limits));

        // The count was kept yesterday: the new day starts from 0.
        prefs.putLong("key_use_scan_func_time", System.currentTimeMillis() - 2 * 86400000L);
        assertTrue(RallaTecChecker.canUseScanFunction(limits));
    }

    @Test
    public void aFunctionReportReachesTheServer() throws Exception {
        FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("click", "FUNCTION_HD", "HOME", "open");
        // The server files reports under the device the request names.
        List<JsonObject> reports = AppHost.server().store().records(AppHost.device(), "functionInfo");
        runUntil(() -> sent(reports));
        assertTrue(sent(reports));
    }

    private static boolean sent(List<JsonObject> reports) {
        synchronized (reports) {
            for (JsonObject report : reports) {
                if (report.has("pageFunction") && "FUNCTION_HD".equals(report.get("pageFunction").getAsString())
                        && "click".equals(report.get("behavior").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
