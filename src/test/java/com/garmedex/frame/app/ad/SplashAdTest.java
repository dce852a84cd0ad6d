/*
 * Robolectric tests of NormalSplashActivity opened with an ENTRANCE_KEY extra. With the switch
 * config fetched and stored first, entrance 1 adds the splash ad to ad_container, keeps the splash
 * content visible, and starts FrameHomeActivity once the ad closes and the page finishes. Entrance
 * 2 finishes and goes home without waiting on an ad. runUntil advances the app's clock for up to
 * about ten seconds until a condition holds.
 */
package com.garmedex.frame.app.ad;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.shortcut.SwitchBeanFactory;
import app.shortcut.SwitchConfigFetcher;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launch splash: the splash ad from the server's config, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * The ad and switch configs come from the server that AppHost starts once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Runs the app until the condition holds, for at most about ten seconds of its time. */
    private static void runUntil(BooleanSupplier done) {
        AppHost.runUntil(done, 10_000);
    }

    /**
     * setup() runs create, start and resume, so the splash begins its ad or navigation flow before
     * it is returned.
     */
    private static NormalSplashActivity open(int entrance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalSplashActivity.class).putExtra("ENTRANCE_KEY", entrance);
        return Robolectric.buildActivity(NormalSplashActivity.class, intent).setup().get();
    }

    @Test
    public void theSplashShowsItsAdAndGoesHomeWhenTheAdCloses() {
        // The splash decides whether to show its ad from the stored switch config, so the test
        // waits until key_switch_info has been written.
        SwitchConfigFetcher.getInstance().fetchSwitchConfig(SwitchBeanFactory.create(AppUtils.getCurrentPackageType()), null);
        runUntil(() -> PrefsUtil.getInstance().getString("key_switch_info", null) != null);
        NormalSplashActivity splash = open(1);
        ViewGroup ads = splash.findViewById(R.id.ad_container);
        // The ad view is added asynchronously, so the test runs the app until the container has a
        // child.
        runUntil(() -> ads.getChildCount() > 0);
        assertEquals("Splash ad", ((TextView) ads.getChildAt(0)).getText().toString());
        // While the ad shows, the splash content stays visible and the page is still open.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_content).getVisibility());
        assertTrue(!splash.isFinishing());

        // Closing the ad finishes the splash and starts FrameHomeActivity.
        runUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertEquals(FrameHomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withTheSplashAdSwitchedOffItGoesHomeAtOnce() {
        // With entrance 2 the splash finishes without adding an ad and goes straight to
        // FrameHomeActivity.
        NormalSplashActivity splash = open(2);
        runUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertEquals(FrameHomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
