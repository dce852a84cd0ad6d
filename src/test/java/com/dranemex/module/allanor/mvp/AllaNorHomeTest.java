/*
 * Robolectric tests that reach the HD-repair tab the way a user does. openRepairTab agrees to the
 * protocol, waits until switch info is stored, routes to FrameHomeActivity, starts the last intent
 * that routing queued, and clicks the second bottom button. It then takes page 1 from
 * HomeTabConfig. The two tests drive that page: the recovery tile through all-files access, and
 * the unpaid-upload voucher to the purchase screen.
 */
package com.dranemex.module.allanor.mvp;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyranor.widget.TradeCountDownView;
import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipActivity;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.UnPaidUploadTaskData;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;
import com.dranemex.module.allanor.mvp.ui.fragment.AllaNorFragment;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import host.AppHost;
import tabconfig.HomeTabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HD-repair home tab, opened inside the home screen as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class AllaNorHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    static AllaNorFragment openRepairTab() throws Exception {
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        // Runs AppHost in 500 steps, up to 30 times, stopping as soon as "key_switch_info" has a
        // value.
        for (int i = 0; i < 30 && PrefsUtil.getInstance().getString("key_switch_info", null) == null; i++) {
            AppHost.run(500);
        }
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent;
        Intent homeIntent = null;
        // Drains every started intent and keeps the last one, which must be the home screen's.
        while ((intent = AppHost.nextStarted()) != null) {
            homeIntent = intent;
        }
        FrameHomeActivity home = (FrameHomeActivity) AppHost.start(homeIntent);
        AppHost.run(500);
        home.findViewById(com.garmedex.frame.app.R.id.rl_secondbtn).performClick();
        AppHost.run(500);
        // Drops these intents so that each test's nextStarted checks see only what its own clicks
        // start.
        while (AppHost.nextStarted() != null) {
            // drop what the tab switch opened
        }
        // getFragment caches by position, so this returns the page the pager already built. By
        // getPagePaths, position 1 holds the HD-repair page only when the HD-repair tab is visible
        // and the package is not SCANMASTER; otherwise the cast fails.
        Fragment page = HomeTabConfig.getFragment(1);
        return (AllaNorFragment) page;
    }

    /** The recovery tile asks for all-files access first and then opens the restore screen. */
    @Test
    public void theRecoveryTileGoesThroughAllFilesAccessToTheRestoreScreen() throws Exception {
        AllaNorFragment page = openRepairTab();
        RecyclerView grid = page.getView().findViewById(R.id.pic_repair_main_recyclerview);
        AllaNorRcvAdapter tiles = (AllaNorRcvAdapter) grid.getAdapter();
        // The grid shows six tiles, and the recovery tile is the last one, at index 5.
        assertEquals(6, tiles.getData().size());
        assertEquals("item_recovery_pic_key", tiles.getData().get(5).getKey());
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // a device where all-files access was never granted
        ShadowEnvironment.addExternalDir(app.getCacheDir().getPath() + "/sdcard");
        // MODE_DEFAULT leaves all-files access ungranted, which the next line confirms.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(Environment.isExternalStorageManager());

        tiles.getOnItemClickListener().onItemClick(tiles, grid, 5);
        // Without access, the tile opens the guide activity for a result instead of the restore
        // screen.
        Intent guide = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(PermissionAllFileAccessGuideActivity.class.getName(), guide.getComponent().getClassName());

        // Answering request code 1100 with RESULT_OK makes the page open the system's all-files
        // access settings for a result.
        page.onActivityResult(1100, Activity.RESULT_OK, null);
        Intent settings = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        shadowOf(appOps).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(Environment.isExternalStorageManager());
        // Once access is allowed, answering request code 1001 starts the restore screen directly.
        page.onActivityResult(1001, Activity.RESULT_OK, null);
        Intent restore = AppHost.nextStarted();
        assertEquals("com.dranemex.module.quadazo.mvp.ui.QuadaZoRefactorActivity", restore.getComponent().getClassName());
        // Both mode extras must be 1 for the restore screen opened from this tile.
        assertEquals(1, restore.getIntExtra("pic_scan_mode", 0));
        assertEquals(1, restore.getIntExtra("pic_restore_page_mode", 0));
    }

    /** An unpaid upload with no repair count left shows the voucher countdown, which leads to the purchase. */
    @Test
    public void anUnpaidUploadShowsTheVoucherThatLeadsToThePurchase() throws Exception {
        // Stored before the tab opens, so the page finds the unpaid upload when it is created.
        PrefsUtil.getInstance().putObject("KEY_HAS_PICPAIR_UPLOAD_DATA", new UnPaidUploadTaskData("1", "photo.png"));
        AllaNorFragment page = openRepairTab();
        View voucher = page.getView().findViewById(R.id.voucher_layout);
        // The voucher is visible and its countdown is already running.
        assertEquals(View.VISIBLE, voucher.getVisibility());
        TradeCountDownView countDown = page.getView().findViewById(R.id.trade_countdown_view);
        assertTrue(countDown.isCountDowning());

        voucher.performClick();
        Intent purchase = AppHost.nextStarted();
        assertEquals(ConsumableVipActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase screen is told the function name and the unpaid-home page function.
        assertEquals("hdRestoration", purchase.getStringExtra("functionName"));
        assertEquals("FUNCTION_HD_HOME_UNPAID", purchase.getStringExtra("pageFunction"));
        // Leaving for the purchase screen stops the countdown.
        assertFalse(countDown.isCountDowning());
    }
}
