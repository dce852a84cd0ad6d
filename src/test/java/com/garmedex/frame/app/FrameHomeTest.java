/*
 * Drives the home screen from the switch config kept in prefs. openHome goes through consent and
 * polls until key_switch_info is stored, then starts home by its route. The self-promotion tests
 * skip consent and write the config directly with storeSwitches and switchOf, so home reads their
 * switches instead. The tests cover tab count and labels, the double-back exit, the settings row,
 * the self-promotion tab and page, and the once-a-day VIP page for a non-member.
 */
package com.garmedex.frame.app;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import host.AppHost;
import tabconfig.HomeTabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        // Only the server is started here; no URL property is set and no store is reset.
        AppHost.startServer();
    }

    /** Agrees to the protocol (which fetches the switch config) and opens home by its route. */
    private static FrameHomeActivity openHome() throws Exception {
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        // The loop polls in 500 ms steps, at most 30 times (15 s of run time), and stops once the
        // switch config is stored.
        for (int i = 0; i < 30 && PrefsUtil.getInstance().getString("key_switch_info", null) == null; i++) {
            AppHost.run(500);
        }
        // Pages the consent step started are dropped, so the next captured start is home's.
        while (AppHost.nextStarted() != null) {
            // drop what the consent step opened
        }
        return startHome();
    }

    /** Opens the home screen through its route, as the app does. */
    private static FrameHomeActivity startHome() throws Exception {
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        // The route navigation only records the start; AppHost.start builds home from that
        // captured Intent.
        FrameHomeActivity home = (FrameHomeActivity) AppHost.start(AppHost.nextStarted());
        AppHost.run(500);
        return home;
    }

    @Test
    public void homeShowsTheTabsTheSwitchesGiveAndSwitchesPages() throws Exception {
        FrameHomeActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.frame_home_scroll_pager);
        // the PIC package with HD repair on and self-promotion off: restore home, HD repair, settings
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_thirdbtn).getVisibility());
        assertEquals(home.getString(R.string.frame_home_pic_clearer_name),
                ((TextView) home.findViewById(R.id.tv_secondbtn)).getText().toString());
        assertEquals(home.getString(R.string.frame_home_thirdbtn_name),
                ((TextView) home.findViewById(R.id.tv_thirdbtn)).getText().toString());

        // The third button selects pager item 2. HomeTabConfig.getFragment(2) then returns the
        // settings fragment.
        home.findViewById(R.id.rl_thirdbtn).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.tv_thirdbtn).isSelected());
        Fragment page = HomeTabConfig.getFragment(2);
        assertEquals("SettingFragment", page.getClass().getSimpleName());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws Exception {
        FrameHomeActivity home = openHome();
        // Both presses come with no run in between. The first only arms the exit, and the second,
        // well inside two seconds, finishes home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theSettingsRowOpensThePermissionPage() throws Exception {
        FrameHomeActivity home = openHome();
        home.findViewById(R.id.rl_thirdbtn).performClick();
        AppHost.run(300);
        Fragment settings = HomeTabConfig.getFragment(2);
        // The tab switch starts an ad page. Draining it leaves the permission page as the next
        // started activity read below.
        while (AppHost.nextStarted() != null) {
            // drop the tab-switch ad page
        }
        settings.getView().findViewById(R.id.frame_setting_pre).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FramePermissionsSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSelfPromotionTabShowsTheAppAndSendsTheUserToTheMarket() throws Exception {
        // With HD repair, self-promotion and a promoted package all switched on, the pager holds 4
        // pages. The third button then takes the promoted app's name.
        storeSwitches(switchOf("isOpen_Tab_HD_repair", 1, null),
                switchOf("isOpen_Tab_Item_SelfAd", 1, null),
                switchOf("isShow_Tab_SelfAd_Pkg", 1, "com.mgmobile.docmanager"));

        FrameHomeActivity home = startHome();
        ViewPager pager = home.findViewById(R.id.frame_home_scroll_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("文档管理", ((TextView) home.findViewById(R.id.tv_thirdbtn)).getText().toString());

        home.findViewById(R.id.rl_thirdbtn).performClick();
        AppHost.run(300);
        View page = HomeTabConfig.getFragment(2).getView();
        assertEquals("文档管理大师", ((TextView) page.findViewById(R.id.app_head_title)).getText().toString());
        while (AppHost.nextStarted() != null) {
            // drop the tab-switch ad page
        }
        // The jump button starts a market Intent for the promoted package. It also puts
        // AppUtils.PDF_FREE_USE_VIP_KEY on the clipboard.
        page.findViewById(R.id.jump_button).performClick();
        Intent market = AppHost.nextStarted();
        assertEquals("market://details?id=com.mgmobile.docmanager", market.getDataString());
        assertEquals(AppUtils.PDF_FREE_USE_VIP_KEY, AppUtils.getCopyText(home));
    }


    @Test
    public void withOnlySelfPromotionOnTheMyTabKeepsItsOwnIcon() throws Exception {
        // Self-promotion on without HD repair still leaves the third button with its own "my" name
        // and icon.
        storeSwitches(switchOf("isOpen_Tab_Item_SelfAd", 1, null),
                switchOf("isShow_Tab_SelfAd_Pkg", 1, "com.mgmobile.docmanager"));

        FrameHomeActivity home = startHome();
        assertEquals(home.getString(R.string.frame_home_thirdbtn_name),
                ((TextView) home.findViewById(R.id.tv_thirdbtn)).getText().toString());
        // the "my" icon (frame_home_third_seloector) is the oval one
        GradientDrawable icon = (GradientDrawable) home.findViewById(R.id.iv_thirdbtn).getBackground().getCurrent();
        assertEquals(GradientDrawable.OVAL, icon.getShape());
    }

    @Test
    public void theSelfPromotionPageLeftBeforeItsAppArrivesDoesNotCrash() throws Exception {
        storeSwitches(switchOf("isOpen_Tab_Item_SelfAd", 1, null),
                switchOf("isShow_Tab_SelfAd_Pkg", 1, "com.mgmobile.docmanager"));
        // The fragment is hosted in a bare FragmentActivity, outside home. It is removed at once,
        // and the 300 ms run lets its pending work finish after removal. The test passes as long
        // as nothing throws and the title is still set.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Fragment page = (Fragment) ARouter.getInstance().build("/frame/AppInstallFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(page, "self_ad").commitNow();
        TextView title = page.getView().findViewById(R.id.app_head_title);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        AppHost.run(300);
        assertEquals("文档管理大师", title.getText().toString());
    }


    @Test
    public void homeOpensTheVipPageOnceADayForANonMember() throws Exception {
        // After consent, the 3000 ms run lets home fetch the member info and decide on the VIP
        // page.
        openHome();
        AppHost.run(3000);
        // A device that never paid has no expiry: the popup switch ("pay") picks the page.
        assertEquals("HOME_ENTER_POPUP", startedVipPage().getStringExtra("pageFunction"));
        assertTrue(PrefsUtil.getInstance().getLong("vipUpdateTime", 0L) > 0);

        // A second home start on the same day finds vipUpdateTime already set and opens no VIP
        // page.
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        AppHost.start(AppHost.nextStarted());
        AppHost.run(3000);
        assertEquals(null, startedVipPage());
    }

    private static Intent startedVipPage() {
        // Every captured start is drained, and the first whose class name ends with
        // EasypayVipNormalActivity is returned. The null check skips Intents without a component.
        // It returns null when none matches.
        for (Intent next = AppHost.nextStarted(); next != null; next = AppHost.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("EasypayVipNormalActivity")) {
                return next;
            }
        }
        return null;
    }
    /** Stores the switches as the app keeps the server's answer. */
    @SafeVarargs
    private static void storeSwitches(Map<String, Object>... switches) {
        // The stored object has the shape of the server's answer: code "200" and a data list of
        // switches. It goes under the same key that openHome polls for.
        Map<String, Object> config = new HashMap<>();
        config.put("code", "200");
        config.put("data", Arrays.asList(switches));
        PrefsUtil.getInstance().putObject("key_switch_info", config);
    }

    /**
     * A switch's value may be null; only the package switch here carries one.
     */
    private static Map<String, Object> switchOf(String name, int state, String value) {
        Map<String, Object> info = new HashMap<>();
        info.put("switchName", name);
        info.put("switchState", state);
        info.put("switchValue", value);
        return info;
    }
}
