package com.garmedex.frame.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        AppHost.startServer();
    }

    /** Agrees to the protocol (which fetches the switch config) and opens home by its route. */
    private static FrameHomeActivity openHome() throws Exception {
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        AppHost.run(3000);
        while (AppHost.nextStarted() != null) {
            // drop what the consent step opened
        }
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        Activity home = AppHost.start(AppHost.nextStarted());
        AppHost.run(500);
        return (FrameHomeActivity) home;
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

        home.findViewById(R.id.rl_thirdbtn).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.tv_thirdbtn).isSelected());
        Fragment page = HomeTabConfig.getFragment(2);
        assertEquals("SettingFragment", page.getClass().getSimpleName());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws Exception {
        FrameHomeActivity home = openHome();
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
        while (AppHost.nextStarted() != null) {
            // drop the tab-switch ad page
        }
        settings.getView().findViewById(R.id.frame_setting_pre).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FramePermissionsSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
