/*
 * Robolectric tests of the interstitial page, the reward or full-video page and the finish-page ad
 * preload, with ad and switch configs fetched from the server that AppHost starts. Pages are built
 * directly from intents that carry an ad code. runUntil then advances the app until an ad view
 * appears or the page finishes. shows looks for an ad's TextView among the content view's direct
 * children, and success checks the result code and reads the reported outcome. Two listeners
 * collect posts from the shared EventBusManager by tag, and each test unregisters its listener
 * when it is done.
 */
package com.garmedex.frame.app.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;
import com.garmedex.frame.app.ad.insert.InsertPageActivity;
import com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.finishpage.ad.AdLibraryAdUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.shortcut.SwitchBeanFactory;
import app.shortcut.SwitchConfigFetcher;
import app.startup.IntBox;
import host.AppHost;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import prefs.PrefsKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interstitial and reward-video pages and the finish-page preload, with their configs from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {

    /** Hears the unlock the reward page posts. */
    public static class UnlockListener {
        /**
         * Holds the unlock codes in the order they were posted.
         */
        final List<Integer> codes = new ArrayList<>();

        /**
         * Delivery needs a matching tag, and MAIN mode means the handler runs on the main looper
         * that runUntil advances.
         */
        @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
        public void onUnlock(IntBox box) {
            codes.add(box.value);
        }
    }

    /** Hears the ads the finish-page preload has loaded. */
    public static class PreloadListener {
        /**
         * Each entry reads "adCode:source", for example "pic_finish_for_restore:10".
         */
        final List<String> loaded = new ArrayList<>();

        /**
         * Only posts tagged ad_success_notice reach this handler.
         */
        @Subscriber(mode = ThreadMode.MAIN, tag = "ad_success_notice")
        public void onLoaded(AdInfo info) {
            loaded.add(info.getAdCode() + ":" + info.getSource());
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Runs the app until the condition holds, for at most about ten seconds of its time. */
    private static void runUntil(BooleanSupplier done) {
        AppHost.runUntil(done, 10_000);
    }

    /**
     * Only the direct children of android.R.id.content are checked, so a TextView nested deeper is
     * not found. contentEquals compares against the CharSequence without copying it.
     */
    private static boolean shows(Activity page, String word) {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && word.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This asserts that the page set result code 37, then reads the success field of the returned
     * SelectInfo reflectively. If the "selectInfo" extra is missing, getBoolean throws
     * NullPointerException.
     */
    private static boolean success(Activity page) throws Exception {
        assertEquals(37, shadowOf(page).getResultCode());
        SelectInfo info = (SelectInfo) shadowOf(page).getResultIntent().getSerializableExtra("selectInfo");
        Field success = SelectInfo.class.getDeclaredField("success");
        success.setAccessible(true);
        return success.getBoolean(info);
    }

    @Test
    public void theInsertPageShowsItsInterstitialAndHandsTheRoutedCallerResult37() throws Exception {
        // The xroute flag makes the page report its outcome as an activity result rather than in
        // some other way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsertPageActivity.class)
                .putExtra("key_for_insert_code", "home_insert_first")
                .putExtra("insert_ad_to_use_xroute", true);
        InsertPageActivity page = Robolectric.buildActivity(InsertPageActivity.class, intent).setup().get();
        // The interstitial view appears while the page stays open.
        runUntil(() -> shows(page, "Interstitial ad"));
        assertTrue(shows(page, "Interstitial ad"));
        assertFalse(page.isFinishing());

        // After the ad, the page closes itself and reports success.
        runUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(success(page));
    }

    @Test
    public void anInsertPlaceTheServerSwitchesOffClosesThePageWithoutAnAd() throws Exception {
        // The server switches "plain_code" off, so the page finishes without adding an ad view yet
        // still reports success.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsertPageActivity.class)
                .putExtra("key_for_insert_code", "plain_code")
                .putExtra("insert_ad_to_use_xroute", true);
        InsertPageActivity page = Robolectric.buildActivity(InsertPageActivity.class, intent).setup().get();
        runUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertFalse(shows(page, "Interstitial ad"));
        assertTrue(success(page));
    }

    @Test
    public void theRewardPagePlaysTheVideoRewardsAndPostsTheUnlock() throws Exception {
        // The listener is registered before the page is built so that it hears the unlock post.
        UnlockListener unlocks = new UnlockListener();
        EventBusManager.getInstance().register(unlocks);
        // With this come-from value, the page posts unlock code 4 after the reward.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardOrFullVideoAdActivity.class)
                .putExtra("key_for_full_code", "calsetting_novip_show_ad_code")
                .putExtra(PrefsKeys.KEY_COME_FROM, "unlock_ccomefrom_calsetting");
        RewardOrFullVideoAdActivity page = Robolectric.buildActivity(RewardOrFullVideoAdActivity.class, intent).setup().get();
        runUntil(() -> shows(page, "Reward video ad"));
        assertTrue(shows(page, "Reward video ad"));

        runUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(success(page));
        // Exactly one unlock, code 4, arrives.
        assertEquals(List.of(4), unlocks.codes);
        // Unregistering keeps the shared bus from holding this listener after the test.
        EventBusManager.getInstance().unregister(unlocks);
    }

    @Test
    public void aRewardPlaceServedAsAnInsertOpensTheInsertPageAndClosesWithItsResult() throws Exception {
        // The server serves this reward code as an interstitial, so the page hands it on to the
        // insert page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardOrFullVideoAdActivity.class)
                .putExtra("key_for_full_code", "reward_insert_code");
        RewardOrFullVideoAdActivity page = Robolectric.buildActivity(RewardOrFullVideoAdActivity.class, intent).setup().get();
        // peekNextStartedActivityForResult does not consume the start, so the
        // getNextStartedActivityForResult call that follows still finds it.
        runUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("reward_insert_code", opened.intent.getStringExtra("key_for_insert_code"));

        // The insert page is run from the exact intent the reward page sent.
        InsertPageActivity insert = Robolectric.buildActivity(InsertPageActivity.class, opened.intent).setup().get();
        runUntil(insert::isFinishing);
        // This hands the insert page's result back to the reward page; receiveResult matches the
        // waiting request by this intent.
        shadowOf(page).receiveResult(opened.intent, shadowOf(insert).getResultCode(), shadowOf(insert).getResultIntent());
        // The reward page closes and passes on a result whose success flag is false.
        assertTrue(page.isFinishing());
        assertFalse(success(page));
    }

    @Test
    public void theFinishPagePreloadLoadsThePlaceAndItsBackupFromTheirSources() {
        // The preload depends on the switch config, so the test fetches it first with no callback
        // and waits until it is stored under key_switch_info.
        SwitchConfigFetcher.getInstance().fetchSwitchConfig(SwitchBeanFactory.create(AppUtils.getCurrentPackageType()), null);
        runUntil(() -> PrefsUtil.getInstance().getString("key_switch_info", null) != null);
        PreloadListener preloads = new PreloadListener();
        EventBusManager.getInstance().register(preloads);
        AdLibraryAdUtils.getInstance().dealFinishPageAdFetch(RuntimeEnvironment.getApplication(), "finishpage_comefrom_restorepic");
        // The results are compared as a set because the two loads can arrive in either order: the
        // main place comes from source 10 and its first backup from source 15.
        runUntil(() -> preloads.loaded.size() >= 2);
        assertEquals(Set.of("pic_finish_for_restore:10", "pic_finish_for_restore_backup1:15"), new HashSet<>(preloads.loaded));
        EventBusManager.getInstance().unregister(preloads);
    }
}
