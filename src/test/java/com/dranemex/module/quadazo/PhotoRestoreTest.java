/*
 * Exercises the picture-restore screens under Robolectric against files it writes itself. Before
 * each test, storage permissions are granted and three random-pixel JPEGs are written into one
 * chat image folder; two are large and one is tiny, and the tests count what the scan lists.
 * scanFromHome goes through ProtocolViewModel.onAgree, the home screen and its first tab to reach
 * the scan activity, while other tests open that activity by route with an explicit scan mode and
 * page mode. Tests check results through the list adapter, drive buttons and confirm dialogs, and
 * assert on files on disk, preference counters and the next intents started. nextStartedNamed
 * picks those intents out by class-name suffix, dropping the ones it skips.
 */
package com.dranemex.module.quadazo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.quadazo.mvp.ui.QuadaZoRefactorActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.bean.AdInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import host.AppHost;
import prefs.PrefsKeys;
import tabconfig.HomeTabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoRestoreTest {
    /**
     * Used as a path segment under tencent/MicroMsg for both the picture folder and the video
     * folder, so those scans look under the same directory.
     */
    private static final String ACCOUNT = "0123456789abcdef0123456789abcdef";
    /**
     * Set before each test; the delete tests count the files left in it afterwards.
     */
    private File chatImages;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void picturesAndPermission() throws IOException {
        // Grants the older storage permissions and READ_MEDIA_IMAGES together, so the scan may
        // read files whichever of them the running SDK level checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        chatImages = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/" + ACCOUNT + "/image2/3a");
        // Two pictures large enough to be listed and one too small: the tests that scan from home
        // expect 2 results, so th_small with side 20 is the one left out.
        jpeg(new File(chatImages, "th_a1"), 200);
        jpeg(new File(chatImages, "th_b2"), 240);
        jpeg(new File(chatImages, "th_small"), 20);
    }

    /** A real JPEG of random pixels; side 200 gives well over 10 KB, side 20 well under. */
    private static void jpeg(File file, int side) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding Random with the side gives each file the same bytes on every run, and random
        // pixels keep JPEG compression from shrinking the file much.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        // ImageIO picks the format from the "jpg" argument, not from the file name, so these files
        // carry no extension.
        ImageIO.write(image, "jpg", file);
    }

    /** The restore home as the app shows it: the first tab of the home screen. */
    private static Fragment openRestoreHome() throws Exception {
        // The long run after agreeing gives start-up work time to finish before home is opened.
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        AppHost.run(3000);
        // The route's intent is fetched from AppHost by class-name suffix and started explicitly.
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        AppHost.start(nextStartedNamed("FrameHomeActivity"));
        AppHost.run(500);
        // Empties the queue of started intents, so later nextStartedNamed calls see only what the
        // test itself triggers.
        while (AppHost.nextStarted() != null) {
            // drop what home opened by itself
        }
        return HomeTabConfig.getFragment(0);
    }

    private static Intent nextStartedNamed(String simpleName) {
        // Takes intents in order until one's class name ends with the given name. Intents without
        // a component, and all others skipped on the way, are dropped, and null is returned once
        // the queue is empty.
        for (Intent next = AppHost.nextStarted(); next != null; next = AppHost.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(simpleName)) {
                return next;
            }
        }
        return null;
    }

    /** The one-tap recover button of the home tab opens the WeChat-picture scan, which ends on the files it finds. */
    private static QuadaZoRefactorActivity scanFromHome() throws Exception {
        Fragment page = openRestoreHome();
        ((Button) page.getView().findViewById(R.id.mScrollRecyclerViewButton)).performClick();
        // The scan intent must exist before AppHost.start is given it.
        Intent scan = nextStartedNamed("QuadaZoRefactorActivity");
        assertNotNull(scan);
        QuadaZoRefactorActivity activity = (QuadaZoRefactorActivity) AppHost.start(scan);
        // A long run so the scan can finish before any test reads the results.
        AppHost.run(2000);
        while (AppHost.nextStarted() != null) {
            // drop the VIP page the scan opens
        }
        return activity;
    }

    private static RecyclerView results(Activity activity) {
        // A view with no id on this layout would return null here; list_view holds the scan
        // results.
        RecyclerView list = activity.findViewById(R.id.list_view);
        // measure(0, 0) passes UNSPECIFIED specs; the layout at 1080x1920 is what creates the view
        // holders that check looks up by position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int found(Activity activity) {
        // Counts the adapter's data list rather than bound rows, so the result does not depend on
        // how many rows fit on screen.
        return ((QuadaZoAdapter) results(activity).getAdapter()).getData().size();
    }

    private static void check(Activity activity, int position) {
        RecyclerView list = results(activity);
        // Clicks the row's rl_item_box to check it. In thePreviewDeletesTheShownPicture, a click
        // on the row itself opens the preview dialog instead. The position must be laid out, or
        // the holder lookup returns null.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_item_box).performClick();
        AppHost.run(300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomeTabListsItsMenuAndTheRecoverButtonScansWeChatPictures() throws Exception {
        Fragment page = openRestoreHome();
        RecyclerView menu = page.getView().findViewById(R.id.restore_pic_main_rcv);
        // The home menu has four entries, and the first one starts SafeBoxActivity.
        assertEquals(4, menu.getAdapter().getItemCount());
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(nextStartedNamed("SafeBoxActivity"));

        QuadaZoRefactorActivity activity = scanFromHome();
        // Two of the three seeded files are listed; th_small, at 20 pixels a side, is not.
        assertEquals(2, found(activity));
        AppHost.screenshot(activity, new File("target/screens/restore_scan_result.png"));
    }

    @Test
    public void restoreCopiesTheCheckedPictureIntoTheAlbumAndTheHistoryDeletesIt() throws Exception {
        // One free restore is stored, so the restore goes ahead and the counter is expected to
        // drop to 0.
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_RESTORE_COUNT, 1);
        QuadaZoRefactorActivity activity = scanFromHome();
        check(activity, 0);
        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        AppHost.run(1500);
        // The history directory receives exactly one copy, and the restored picture leaves the
        // result list, going from 2 found to 1.
        File[] restored = new File(QuadaZoPaths.getHistoryDirPath()).listFiles();
        assertEquals(1, restored.length);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.FREE_RESTORE_COUNT, -1));
        assertEquals(1, found(activity));

        ARouter.getInstance().build("/restore/QuadaZoHistoryActivity").navigation(RuntimeEnvironment.getApplication());
        Activity history = AppHost.start(nextStartedNamed("QuadaZoHistoryActivity"));
        RecyclerView list = history.findViewById(R.id.restore_history_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.restore_history_delete).performClick();
        // Deleting from history goes through the confirm dialog; after OK, the copied file is gone
        // and the history list is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.restore_confirm_ok).performClick();
        assertFalse(restored[0].exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Filled by onAdLoaded while this test instance is registered on the event bus; each entry has
     * the form adCode:source.
     */
    private final List<String> loadedAds = new ArrayList<>();

    /**
     * Receives events posted with the ad_success_notice tag, delivered on the main thread; only
     * theFreeFirstRestoreEndsOnTheFinishPageWithItsAd registers for them.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ad_success_notice")
    public void onAdLoaded(AdInfo info) {
        loadedAds.add(info.getAdCode() + ":" + info.getSource());
    }

    @Test
    public void theFreeFirstRestoreEndsOnTheFinishPageWithItsAd() throws Exception {
        // Nothing is written to FREE_RESTORE_COUNT in this test, yet the restore still reaches the
        // finish page.
        QuadaZoRefactorActivity activity = scanFromHome();
        // Registering after the scan means only ads loaded from the restore onward are recorded.
        EventBusManager.getInstance().register(this);
        check(activity, 0);
        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        Activity finish = AppHost.start(nextStartedNamed("FinishPageForAnimationActivity"));
        // The finish page shows the number of restored pictures, here the one checked.
        assertEquals("1", ((TextView) finish.findViewById(R.id.finish_page_num)).getText().toString());
        ViewGroup ad = finish.findViewById(R.id.finish_page_ad_container);
        // Runs until the ad container gains a child, up to the given limit. Unregistering
        // afterwards keeps this instance off the bus for later tests.
        AppHost.runUntil(() -> ad.getChildCount() > 0, 10_000);
        EventBusManager.getInstance().unregister(this);
        // the restore place, from the Pangle stand-in as ad-config.json names its source
        assertTrue(loadedAds.contains("pic_finish_for_restore:10"));
        assertEquals(1, ad.getChildCount());

        finish.findViewById(R.id.finish_page_close).performClick();
        // The close control finishes the finish page itself.
        assertTrue(finish.isFinishing());
    }

    @Test
    public void aNonMemberWithoutFreeRestoresIsSentToTheVipPage() throws Exception {
        QuadaZoRefactorActivity activity = scanFromHome();
        // Position 1 is checked with no free restores set, so the VIP page starts instead and the
        // history directory is never created.
        check(activity, 1);
        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        assertNotNull(nextStartedNamed("EasypayVipNormalActivity"));
        assertFalse(new File(QuadaZoPaths.getHistoryDirPath()).exists());
    }

    @Test
    public void twoCheckedPicturesOpenThePuzzleEditor() throws Exception {
        QuadaZoRefactorActivity activity = scanFromHome();
        check(activity, 0);
        // Both results are checked before the puzzle entry is tapped, giving the editor two
        // pictures.
        check(activity, 1);
        activity.findViewById(R.id.puzzle_item_new_rlyt).performClick();
        Intent puzzle = nextStartedNamed("PuzzleNewEditActivity");
        assertNotNull(puzzle);
    }

    @Test
    public void aFreeSafeBoxUseMovesTheCheckedPictureToTheVaultEditor() throws Exception {
        // One free safe-box use. It is consumed to 0, and the scan activity finishes once it hands
        // the picture to the vault editor.
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_SAFEBOX_COUNT, 1);
        QuadaZoRefactorActivity activity = scanFromHome();
        check(activity, 1);
        activity.findViewById(R.id.safebox_tv).performClick();
        Intent vault = nextStartedNamed("EditorImgViewActivity");
        assertNotNull(vault);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.FREE_SAFEBOX_COUNT, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteOnTheCleanPageRemovesTheFileFromStorage() throws Exception {
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_DELETE_COUNT, 1);
        // Scan mode 2 with page mode 2 opens the clean page directly, without going through home.
        ARouter.getInstance().build("/restore/QuadaZoRefactorActivity").withInt("pic_scan_mode", 2)
                .withInt("pic_restore_page_mode", 2).navigation(RuntimeEnvironment.getApplication());
        QuadaZoRefactorActivity activity = (QuadaZoRefactorActivity) AppHost.start(nextStartedNamed("QuadaZoRefactorActivity"));
        AppHost.run(2000);
        check(activity, 0);
        activity.findViewById(R.id.rl_delete).performClick();
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.restore_confirm_ok).performClick();
        AppHost.run(1000);
        // Of the three seeded files, two remain: the checked one is removed from storage, and the
        // list drops from 2 to 1.
        int left = chatImages.listFiles().length;
        assertEquals(2, left);
        assertEquals(1, found(activity));
        // The finish intent carries how many files were handled; the -1 default makes a missing
        // extra fail the check.
        assertEquals(1L, nextStartedNamed("FinishPageForAnimationActivity").getLongExtra("finishpage_deal_data_num", -1));
    }

    /**
     * Opens the scan activity by route with the given scan mode and page mode, then runs long
     * enough for the scan to finish.
     */
    private static QuadaZoRefactorActivity scan(int scanMode, int pageMode) throws Exception {
        ARouter.getInstance().build("/restore/QuadaZoRefactorActivity").withInt("pic_scan_mode", scanMode)
                .withInt("pic_restore_page_mode", pageMode).navigation(RuntimeEnvironment.getApplication());
        QuadaZoRefactorActivity activity = (QuadaZoRefactorActivity) AppHost.start(nextStartedNamed("QuadaZoRefactorActivity"));
        AppHost.run(2000);
        return activity;
    }

    @Test
    public void theQqAndWeChatVideoScansFindTheirFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Tencent/mobileqq").mkdirs();
        jpeg(new File(root, "tencent/MobileQQ/chatpic/chatimg/1f/c1.jpg"), 200);
        jpeg(new File(root, "tencent/MobileQQ/chatpic/chatimg/1f/c2_hd"), 200);
        // Two large pictures go into the chatimg folder, one with a .jpg name and one with an _hd
        // suffix, and scan mode 3 lists one entry.
        assertEquals(1, found(scan(3, 1)));

        File video = new File(root, "tencent/MicroMsg/" + ACCOUNT + "/video/v1.mp4");
        video.getParentFile().mkdirs();
        byte[] data = new byte[16 * 1024];
        // The first twelve bytes come from the literal array and the rest of the 16 KB stays zero;
        // scan mode 5 then lists this single file.
        System.arraycopy(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, 0, data, 0, 12);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(video)) {
            out.write(data);
        }
        assertEquals(1, found(scan(5, 1)));
    }

    @Test
    public void theHdFilterKeepsOnlyPicturesOver500K() throws Exception {
        QuadaZoRefactorActivity activity = scanFromHome();
        // The HD toggle is clicked twice. When on, no seeded file qualifies and the list is empty;
        // when off again, both earlier results return.
        activity.findViewById(R.id.select_hd_rlyt).performClick();
        AppHost.run(300);
        assertEquals(0, found(activity));
        activity.findViewById(R.id.select_hd_rlyt).performClick();
        AppHost.run(300);
        assertEquals(2, found(activity));
    }

    @Test
    public void thePreviewDeletesTheShownPicture() throws Exception {
        // the switch config the launcher stores: VIP on, the detail page open to everyone
        PrefsUtil.getInstance().putString("key_switch_info", "{\"code\":\"200\",\"data\":["
                + "{\"switchName\":\"isOpenVip\",\"switchState\":1},"
                + "{\"switchName\":\"isOpen_DetailsPage\",\"switchState\":1}]}");
        // One free delete, with scan mode 2 and page mode 2, the same clean page as the delete
        // test above.
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_DELETE_COUNT, 1);
        QuadaZoRefactorActivity activity = scan(2, 2);
        // Clicking the whole row at position 1, rather than its check box, opens a PicDetailDialog
        // as the latest dialog.
        results(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.run(300);
        PicDetailDialog<?> preview = (PicDetailDialog<?>) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // Deleting from the preview goes through the same confirm dialog. Afterwards two seeded
        // files remain, the list drops to one, and the finish intent reports one file, as in the
        // clean-page delete.
        preview.findViewById(R.id.delete_item_rlyt).performClick();
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.restore_confirm_ok).performClick();
        AppHost.run(1000);
        assertEquals(2, chatImages.listFiles().length);
        assertEquals(1, found(activity));
        assertEquals(1L, nextStartedNamed("FinishPageForAnimationActivity").getLongExtra("finishpage_deal_data_num", -1));
    }
}
