package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launch dispatch of the launcher activity, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainEntryActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs about 2000 ms of looper time, requires the entry to have finished itself, and returns
     * what it started; if nothing was started the result is null and the caller's getComponent
     * throws.
     */
    private static Intent launch(Intent intent) {
        Activity entry = Robolectric.buildActivity(MainEntryActivity.class, intent).setup().get();
        AppHost.run(2000);
        assertTrue(entry.isFinishing());
        return AppHost.nextStarted();
    }

    @Test
    public void withoutConsentOpensTheConsentPage() {
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withConsentOpensTheSplashAsEntranceOne() {
        // Stored before the activity is built, so the entry already sees the consent when it is
        // created.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(NormalSplashActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, where a default of 1 would pass it.
        assertEquals(1, next.getIntExtra("ENTRANCE_KEY", 0));
    }

    @Test
    public void aNewVersionWaitsBeforeItOpensTheNextScreen() {
        // The delay's timer runs on a clock the test moves, so a slow machine can't end it early.
        TestScheduler clock = new TestScheduler();
        // Any Rx timer on the computation scheduler now runs on the test clock, which moves only
        // when advanced below.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // The key is spelled as the app reads it; per the assertions below, "0" puts the entry
            // on its delayed path.
            PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", "0");
            Activity entry = Robolectric.buildActivity(MainEntryActivity.class).setup().get();
            AppHost.run(300);
            // At 599 ms, one short of 600, nothing may have been started yet.
            clock.advanceTimeBy(599, TimeUnit.MILLISECONDS);
            AppHost.run(100);
            assertNull(AppHost.nextStarted());
            // The last millisecond reaches 600 ms. No consent is stored in this case, so the
            // delayed path opens the consent page.
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            AppHost.run(100);
            assertTrue(entry.isFinishing());
            assertEquals(ProtocolActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        } finally {
            // Restores Rx's default schedulers so later tests in the same JVM don't run on this
            // frozen clock.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aShortcutOpensTheRouteItCarries() {
        // A shortcut intent has no action, only the route extra.
        Intent next = launch(new Intent().putExtra("arouter_path", "/frame/ProtocolActivity"));
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        // The entry adds this extra when it follows a carried route.
        assertEquals("from_scan_doc", next.getStringExtra("form_page_Key"));
    }
}
