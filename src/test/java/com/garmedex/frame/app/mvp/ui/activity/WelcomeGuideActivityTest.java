/*
 * Tests the guide page's feature banner, its home button and its function button. The home case
 * first lets the switch configuration fetch finish, then waits until the splash ad view is filled
 * and the page finishes itself, opening the home activity. The function case sets up a device
 * without all-files access and follows the chain of started-for-result activities: first the
 * permission guide with request code 1100, then, after an OK result for that code, the system
 * settings page with code 1001. Background work is awaited with runUntil, which stops at its
 * condition or after 15 s on both clocks.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import app.shortcut.SwitchBeanFactory;
import app.shortcut.SwitchConfigFetcher;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide page: its feature banner, the home button behind the splash ad, the function button's permission step. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * If the condition never holds, this returns after the cap anyway and the following assertion
     * reports the failure.
     */
    private static void runUntil(BooleanSupplier done) {
        AppHost.runUntil(done, 15_000);
    }

    @Test
    public void theHomeButtonShowsTheSplashAdAndGoesHomeWhenItCloses() {
        // The guide is built only once "key_switch_info" has been stored, so it is created with
        // the switch settings already in place.
        SwitchConfigFetcher.getInstance().fetchSwitchConfig(SwitchBeanFactory.create(AppUtils.getCurrentPackageType()), null);
        runUntil(() -> PrefsUtil.getInstance().getString("key_switch_info", null) != null);
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        // Three feature pages are expected in the banner.
        assertEquals(3, ((BannerViewPager<?, ?>) guide.findViewById(R.id.banner_view)).getList().size());

        guide.findViewById(R.id.banner_btn).performClick();
        // The splash container becomes visible at once, before the ad has loaded.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.engine_rlyt).getVisibility());
        ViewGroup ads = guide.findViewById(R.id.welcome_splash_view);
        // The ad view is added later, once background work completes, so the test waits for a
        // first child.
        runUntil(() -> ads.getChildCount() > 0);
        assertEquals("Splash ad", ((TextView) ads.getChildAt(0)).getText().toString());
        // While the ad shows, the guide stays open.
        assertFalse(guide.isFinishing());

        // Waits for the ad to close; the guide then finishes and starts the home activity.
        runUntil(guide::isFinishing);
        assertTrue(guide.isFinishing());
        assertEquals(FrameHomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFunctionButtonAsksForAllFilesAccessFirst() {
        Context app = RuntimeEnvironment.getApplication();
        // a device where all-files access was never granted
        ShadowEnvironment.addExternalDir(app.getCacheDir().getPath() + "/sdcard");
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_DEFAULT means the op was never set, so all-files access counts as not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();

        guide.findViewById(R.id.func_btn_tv).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(guide).getNextStartedActivityForResult();
        // Request code 1100 ties the guide's result back to this step.
        assertEquals(1100, asked.requestCode);
        assertEquals(PermissionAllFileAccessGuideActivity.class.getName(), asked.intent.getComponent().getClassName());

        // An OK result for 1100 moves on to the system settings page, asked for with code 1001.
        guide.onActivityResult(1100, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult settings = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(1001, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // The guide stays open while it waits for the settings result.
        assertFalse(guide.isFinishing());
    }
}
