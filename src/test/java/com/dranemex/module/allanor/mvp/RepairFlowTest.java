/*
 * Robolectric tests drive HD picture repair from the repair tab through to the results screen.
 * They start on the old-photo tile and go through the introduction and picker to the upload, the
 * per-use purchase and the results tabs. The billing shadow and its server record the tasks the
 * app creates, so the tests can check them. repairFromTheTab chains the screens by taking each
 * started intent with opened, starting it, and clicking through it. The results activity it builds
 * is kept in a field so @After can tear it down. Further tests open the submit page, the
 * introduction and the result viewer directly by route or intent, and one accelerates a task with
 * the reward video.
 */
package com.dranemex.module.allanor.mvp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.RepairTaskData;
import com.dranemex.module.allanor.bean.UnPaidUploadTaskData;
import com.dranemex.module.allanor.mvp.ui.activity.PicEnhanceResultActivity;
import com.dranemex.module.allanor.mvp.ui.activity.ShowPicResultActivity;
import com.dranemex.module.allanor.mvp.ui.activity.UploadStatusActivity;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;
import com.dranemex.module.allanor.mvp.ui.fragment.AllaNorFragment;
import com.dranemex.module.allanor.mvvm.adapter.PicProcessDetailAdapter;
import com.dranemex.module.allanor.mvvm.model.PicProcessViewModel;
import com.dranemex.module.allanor.mvvm.ui.PicProcessDetailFragment;
import com.dranemex.module.vip.PaidBilling;
import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import host.AppHost;
import prefs.PrefsKeys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dranemex.module.allanor.RepairTaskTest.photo;

/**
 * HD repair from the repair tab: a tile, its introduction, the picker, the free upload, the
 * per-use purchase (paid by the test-side billing shadow), and the results screen the server's
 * task reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PaidBilling.Paid.class, instrumentedPackages = "com.alipay.sdk")
public class RepairFlowTest {
    /**
     * The results screen built by repairFromTheTab. It stays null in tests that never reach it, so
     * leaveResults has nothing to tear down there.
     */
    private ActivityController<PicEnhanceResultActivity> results;

    /**
     * Runs once for the class, so every test shares the same PaidBilling server.
     */
    @BeforeClass
    public static void server() throws Exception {
        PaidBilling.useServer();
    }

    @Before
    public void newDevice() {
        // Clears PaidBilling's state before each test, so purchases and tasks from one test don't
        // reach the next.
        PaidBilling.reset();
    }

    @After
    public void leaveResults() {
        // The event bus outlives a test: the result tabs must not hear the next test's events.
        if (results != null) {
            // Steps the activity down in lifecycle order, pausing and stopping it before
            // destroying it.
            results.pause().stop().destroy();
        }
    }

    /** Puts a picture into the gallery as a camera app would, and gives its path. */
    private static String gallery(byte[] bytes) throws Exception {
        // Writes through the application's ContentResolver, so the picture appears in the media
        // library the picker reads.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // RELATIVE_PATH puts the entry under DCIM/Camera, where a camera app would leave it.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        // Asks for the DATA column to get the file path the resolver stored the bytes under. The
        // first flow compares this path with the path the upload screen receives.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** The next screen of the given class the app opens (others it opens meanwhile are passed over). */
    private static Intent opened(Class<?> screen) {
        // A one-element array lets the lambda record its find, since a lambda can't assign a local
        // variable.
        Intent[] found = new Intent[1];
        AppHost.runUntil(() -> {
            Intent next;
            // Takes started intents off the queue until one names the wanted class. Non-matching
            // intents are dropped for good, so later calls never see them.
            while (found[0] == null && (next = AppHost.nextStarted()) != null) {
                found[0] = next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        }, 10_000);
        assertNotNull(screen.getName(), found[0]);
        return found[0];
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items. For position 0 that means at
        // least one row.
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 10_000);
        // An exact 1080×1920 measure and layout make the RecyclerView bind its view holders, so
        // findViewHolderForAdapterPosition finds the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the tab fragment currently in pic_container_frame and waits until its view has a
     * recyclerView.
     */
    private static RecyclerView list(Activity activity) {
        ((PicEnhanceResultActivity) activity).getSupportFragmentManager().executePendingTransactions();
        // Pending transactions are run first, so a tab click just before gives the new fragment,
        // not the old one.
        Fragment tab = ((PicEnhanceResultActivity) activity).getSupportFragmentManager().findFragmentById(R.id.pic_container_frame);
        AppHost.runUntil(() -> tab.getView() != null && tab.getView().findViewById(R.id.recyclerView) != null, 10_000);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /**
     * From the old-photo tile to the results screen: the picked picture is uploaded as the unpaid
     * upload, its repair bought, and the task the purchase's success page creates is listed.
     */
    private PicEnhanceResultActivity repairFromTheTab(byte[] picture) throws Exception {
        String path = gallery(picture);
        AllaNorFragment page = AllaNorHomeTest.openRepairTab();
        RecyclerView grid = page.getView().findViewById(R.id.pic_repair_main_recyclerview);
        AllaNorRcvAdapter tiles = (AllaNorRcvAdapter) grid.getAdapter();
        // Clicks tile 0 through the adapter's own listener rather than by touch, which needs no
        // layout of the grid.
        tiles.getOnItemClickListener().onItemClick(tiles, grid, 0);

        Activity intro = AppHost.start(opened(com.dranemex.module.allanor.mvp.ui.activity.AllaNorIntroductionActivity.class));
        intro.findViewById(R.id.pic_intro_start_btn).performClick();
        Activity picker = AppHost.start(opened(com.dranemex.module.imgeditor.CropImagViewActivity.class));
        ((PickerItemView) row(picker.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView), 0)).checkView.performClick();
        ArrayList<View> next = new ArrayList<>();
        // Finds the button by its visible label, which includes the 1/1 selection count.
        picker.getWindow().getDecorView().findViewsWithText(next, "下一步(1/1)", View.FIND_VIEWS_WITH_TEXT);
        next.get(0).performClick();

        Intent upload = opened(UploadStatusActivity.class);
        // The upload is handed the file path from the media library, not the content Uri.
        assertEquals(path, upload.getStringExtra("ImageItem_path"));
        AppHost.start(upload);
        Activity purchase = AppHost.start(opened(ConsumableVipActivity.class));
        // Once the upload is done, the app has saved it as unpaid upload data. The repair type and
        // photo URL are also kept under their own preference keys, and they must agree with the
        // stored object.
        UnPaidUploadTaskData unpaid = PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);
        assertEquals("from_pic_old_repair", unpaid.getRepairType());
        assertEquals("from_pic_old_repair", PrefsUtil.getInstance().getString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA"));
        assertEquals(unpaid.getPhotoUrl(), PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA"));

        // Runs the purchase screen for 3 s before the pay button is pressed.
        AppHost.run(3000);
        purchase.findViewById(com.dranemex.module.vip.R.id.easypay_pay_button).performClick();
        AppHost.start(opened(com.dranemex.module.vip.mvp.ui.activity.ConsumableVipSuccessActivity.class))
                .findViewById(com.dranemex.module.vip.R.id.easypay_vip_success_button).performClick();
        // Built with Robolectric rather than AppHost.start, and kept in results so leaveResults
        // can pause, stop and destroy it.
        results = Robolectric.buildActivity(PicEnhanceResultActivity.class, opened(PicEnhanceResultActivity.class)).setup();
        return results.get();
    }

    /**
     * Waits until the view shows a BitmapDrawable, then reads one pixel.
     */
    private static int shownPixel(ImageView view, int x, int y) {
        AppHost.runUntil(() -> view.getDrawable() instanceof BitmapDrawable, 10_000);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Alpha is forced to full, so the pixel compares equal to an opaque Color.rgb value
        // whatever alpha the bitmap holds. For example, rgb(60, 70, 80) is 0xff3c4650.
        return bitmap.getPixel(x, y) | 0xff000000;
    }

    @Test
    public void aPickedPictureIsRepairedOnTheServerAndItsResultShown() throws Exception {
        PicEnhanceResultActivity screen = repairFromTheTab(photo());
        // The tab shown first lists the unfinished tasks.
        RecyclerView unfinished = list(screen);
        row(unfinished, 0);
        // The new task is expected to be listed with status "1".
        assertEquals("1", ((PicProcessDetailAdapter) unfinished.getAdapter()).getItem(0).getTaskStatus());

        // choosing the completed tab asks the server again: the task is done and its pictures stored
        screen.findViewById(R.id.pic_container_tab_completed).performClick();
        row(list(screen), 0).performClick();
        // Clicking the completed row opens the result viewer for that task.
        Activity viewer = AppHost.start(opened(ShowPicResultActivity.class));

        // With the repair paid for, the unlock button is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.show_pic_unlock_btn).getVisibility());
        ImageView original = viewer.findViewById(R.id.show_pic_orig_img);
        // Corner pixels of the uploaded photo as it is shown: (0, 0) and (7, 7).
        assertEquals(Color.rgb(60, 70, 80), shownPixel(original, 0, 0));
        assertEquals(Color.rgb(123, 133, 143), shownPixel(original, 7, 7));
        // the upload with each channel stretched to the full range (and sharpened)
        ImageView result = viewer.findViewById(R.id.show_pic_result_img);
        // The same corners in the repaired picture are pure black and pure white.
        assertEquals(Color.BLACK, shownPixel(result, 0, 0));
        assertEquals(Color.WHITE, shownPixel(result, 7, 7));
    }

    @Test
    public void anUploadThatIsNoPictureEndsInTheFailedTab() throws Exception {
        // 2000 random bytes are not a picture. Random(1) makes them the same on every run.
        byte[] noPicture = new byte[2000];
        new Random(1).nextBytes(noPicture);
        PicEnhanceResultActivity screen = repairFromTheTab(noPicture);
        // Waits until the results screen has listed the task before switching tabs.
        row(list(screen), 0);

        screen.findViewById(R.id.pic_container_tab_exception).performClick();
        // The exception tab shows itself as selected once it is clicked.
        assertTrue(screen.findViewById(R.id.pic_container_tab_exception).isSelected());
        RecyclerView failed = list(screen);
        View row = row(failed, 0);
        // The failed task is expected to carry status "5", and its row shows the
        // allanor_task_failed string.
        assertEquals("5", ((PicProcessDetailAdapter) failed.getAdapter()).getItem(0).getTaskStatus());
        assertEquals(screen.getString(R.string.allanor_task_failed), ((TextView) row.findViewById(R.id.pic_process_item_status)).getText().toString());
    }

    /** With a use bought, the picture detail's repair goes to the submit page, which creates the task at once. */
    @Test
    public void theSubmitPageUploadsThePictureAndCreatesItsTask() throws Exception {
        byte[] picture = photo();
        // Opens the submit page by its route with a path from the media library and a blur-repair
        // type, without going through the picker or the purchase.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/pricepair/SubmitStatusActivity")
                .withString("ImageItem_path", gallery(picture)).withString("accelerate_repair_func_from", "from_pic_blur_repair")
                .navigation(RuntimeEnvironment.getApplication());
        AppHost.start(opened(com.dranemex.module.allanor.mvp.ui.activity.SubmitStatusActivity.class));
        // The submit page going on to the results screen is what the test waits for. The intent
        // itself is not started.
        opened(PicEnhanceResultActivity.class);

        // Takes the newest task record on the billing server, the one the submit page just
        // created.
        java.util.List<com.google.gson.JsonObject> tasks = PaidBilling.records("tasks");
        com.google.gson.JsonObject task = tasks.get(tasks.size() - 1);
        // The task keeps the repair type the page was given, and the file under its photoUrl holds
        // exactly the picture's bytes.
        assertEquals("from_pic_blur_repair", task.get("repairType").getAsString());
        assertArrayEquals(picture, PaidBilling.store().file(task.get("photoUrl").getAsString()));
    }

    /** With no repair bought, a second repair and a stored result both lead to the purchase first. */
    @Test
    public void withNoRepairBoughtTheIntroductionAndTheResultOpenThePurchase() throws Exception {
        // An unpaid old-photo upload is stored in preferences before the introduction is opened.
        PrefsUtil.getInstance().putObject("KEY_HAS_PICPAIR_UPLOAD_DATA", new UnPaidUploadTaskData("from_pic_old_repair", "photo.png"));
        // Opens the introduction by route for face HD repair, with no purchase made.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/pricepair/AllaNorIntroductionActivity")
                .withString("pageFunction", "FUNCTION_HD_FACE").withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_face_repair").navigation(RuntimeEnvironment.getApplication());
        AppHost.start(opened(com.dranemex.module.allanor.mvp.ui.activity.AllaNorIntroductionActivity.class))
                .findViewById(R.id.pic_intro_start_btn).performClick();
        Intent purchase = opened(ConsumableVipActivity.class);
        // The purchase is opened for hdRestoration and carries the introduction's pageFunction.
        assertEquals("hdRestoration", purchase.getStringExtra("functionName"));
        assertEquals("FUNCTION_HD_FACE", purchase.getStringExtra("pageFunction"));

        String picture = gallery(photo());
        // Opens the viewer directly, with the same file as both original and enhanced picture.
        Activity viewer = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShowPicResultActivity.class)
                .putExtra("KEY_IMAGE_ENTRY_ORIG", picture).putExtra("KEY_IMAGE_ENTRY_ENHANCED", picture));
        AppHost.run(500);
        // After 500 ms the result image is still empty, because without a purchase the enhanced
        // picture is not shown.
        assertNull(((ImageView) viewer.findViewById(R.id.show_pic_result_img)).getDrawable());
        viewer.findViewById(R.id.show_pic_unlock_btn).performClick();
        // The unlock button leads to the same hdRestoration purchase.
        assertEquals("hdRestoration", opened(ConsumableVipActivity.class).getStringExtra("functionName"));
    }

    @Test
    public void theRewardVideoAcceleratesAnUnfinishedTask() throws Exception {
        PicEnhanceResultActivity screen = repairFromTheTab(photo());
        RecyclerView unfinished = list(screen);
        View row = row(unfinished, 0);
        RepairTaskData task = ((PicProcessDetailAdapter) unfinished.getAdapter()).getItem(0);
        // The task starts unfinished, with status "1".
        assertEquals("1", task.getTaskStatus());

        row.findViewById(R.id.pic_process_item_accelerate).performClick();
        // The reward video screen is built with Robolectric so that it runs its full lifecycle,
        // then the test waits until it finishes.
        Activity video = Robolectric.buildActivity(com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity.class,
                opened(com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity.class)).setup().get();
        AppHost.runUntil(video::isFinishing, 10_000);
        // Gets the view model scoped to the tab fragment in pic_container_frame, the same instance
        // the fragment uses.
        PicProcessViewModel viewModel = new ViewModelProvider((PicProcessDetailFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.pic_container_frame)).get(PicProcessViewModel.class);
        // Waits until the view model has an acceleration result at all, then checks that it is
        // TRUE.
        AppHost.runUntil(() -> viewModel.getAccelerateSuccess().getValue() != null, 10_000);

        assertEquals(Boolean.TRUE, viewModel.getAccelerateSuccess().getValue());
        // On the server, the accelerated task now has status "2".
        assertEquals("2", PaidBilling.store().find("", "tasks", "id", String.valueOf(task.getId())).get("taskStatus").getAsString());
        // the reward's credit was spent on it
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, -1));
    }
}
