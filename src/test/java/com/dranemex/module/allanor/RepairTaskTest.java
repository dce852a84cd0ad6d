/*
 * Robolectric tests of HD repair tasks against the local server that AppHost starts once for the
 * class. photo builds a small PNG, upload sends it through MainRepository and returns its URL, and
 * create hands that URL to the create-task provider and waits for its answer. Each task test must
 * therefore upload first and then create. The tests then check the stored preference flags, the
 * processing tab's paging and reward-video accelerate, and the completed tab's download into the
 * database.
 */
package com.dranemex.module.allanor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.allanor.api.MainRepository;
import com.dranemex.module.allanor.bean.ImageUploadResponse;
import com.dranemex.module.allanor.bean.RepairTaskData;
import com.dranemex.module.allanor.bean.UnPaidUploadTaskData;
import com.dranemex.module.allanor.bean.FeatureType;
import com.dranemex.module.allanor.bean.FindRepairTaskRequest;
import com.dranemex.module.allanor.database.ImageEntry;
import com.dranemex.module.allanor.mvvm.adapter.PicProcessDetailAdapter;
import com.dranemex.module.allanor.mvvm.adapter.PicResultDetailAdapter;
import com.dranemex.module.allanor.mvvm.model.PicProcessViewModel;
import com.dranemex.module.allanor.mvvm.ui.PicProcessDetailFragment;
import com.dranemex.module.allanor.mvvm.ui.PicResultDetailFragment;
import com.jess.arms.integration.EventBusManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.router2.AppDataService;
import app.router2.FeatureChecker;
import app.startup.IntBox;
import prefs.PrefsKeys;
import host.AppHost;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HD repair tasks against the stand-in server: create, list and accelerate, store the results. */
@RunWith(RobolectricTestRunner.class)
public class RepairTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static void runUntil(BooleanSupplier done) {
        // Every wait in these tests goes through this helper, so all of them share the same 10_000
        // limit passed to AppHost.
        AppHost.runUntil(done, 10_000);
    }

    /** An 8x8 dim photo as PNG: red 60..123, green 70..133, blue 80..143, brightest at the end. */
    public static byte[] photo() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            // Fills pixels row by row, with x = i % 8 and y = i / 8. For example, i = 0 gives
            // (0,0) as rgb(60,70,80), and i = 63 gives (7,7) as rgb(123,133,143).
            image.setRGB(i % 8, i / 8, (60 + i) << 16 | (70 + i) << 8 | (80 + i));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Uploads the photo the way the app's RepairService sends a part, and returns its URL. */
    private static String upload(byte[] photo) throws Exception {
        // The part is named "image" and carries the PNG as base64 text rather than raw bytes, as
        // its Content-Transfer-Encoding header declares.
        MultipartBody.Part part = MultipartBody.Part.create(
                Headers.of("Content-Disposition", "form-data; name=\"image\"; filename=\"photo.png\"", "Content-Transfer-Encoding", "base64"),
                RequestBody.create(Base64.getEncoder().encodeToString(photo), MediaType.get("image/png")));
        // runBlocking lets Java call the suspend function by passing the continuation, and the
        // test thread waits until the response arrives.
        Response<ImageUploadResponse> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> MainRepository.INSTANCE.uploadImage(part, continuation));
        return response.body().getData().getUrl();
    }

    /** Creates a task through the app's provider; returns what its listener heard. */
    private static boolean create(String photoUrl) {
        AppDataService service = (AppDataService) ARouter.getInstance().build("/pricepair/service/AllaNorCreateTaskService").navigation();
        List<Boolean> heard = new ArrayList<>();
        // heard::add records each boolean the provider reports, in the order they arrive.
        service.query("hdRestoration", photoUrl, heard::add);
        runUntil(() -> !heard.isEmpty());
        // Only the first answer counts; later ones are ignored.
        return heard.get(0);
    }

    @Test
    public void createTaskServiceCreatesATaskOnTheServer() throws Exception {
        // A URL the server never received must be refused, and the result flag must stay unset.
        assertFalse(create("http://127.0.0.1/api/files/never_uploaded.png"));
        assertFalse(PrefsUtil.getInstance().getBoolean("KEY_HAS_PICPAIR_RESULT_DATA", false));

        // With a real upload, creation succeeds and the result flag becomes true.
        assertTrue(create(upload(photo())));
        assertTrue(PrefsUtil.getInstance().getBoolean("KEY_HAS_PICPAIR_RESULT_DATA", false));
    }

    @Test
    public void unpaidUploadServiceReportsTheStoredUpload() {
        FeatureChecker unpaid = (FeatureChecker) ARouter.getInstance().build("/pricepair/service/UnpaidUploadTaskService").navigation();
        // Reports false until an unpaid upload object is stored under the key below.
        assertFalse(unpaid.isEnabled());
        PrefsUtil.getInstance().putObject("KEY_HAS_PICPAIR_UPLOAD_DATA", new UnPaidUploadTaskData("hdRestoration", "photo.png"));
        assertTrue(unpaid.isEnabled());
    }

    /** Shows the fragment in a plain activity, as the results screen hosts its tabs. */
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void processingTabPagesTasksAndAcceleratesAfterTheRewardVideo() throws Exception {
        assertTrue(create(upload(photo())));
        PicProcessDetailFragment tab = show(PicProcessDetailFragment.newInstance(FeatureType.PROCESSING));
        // Waits for the view, the adapter and at least one loaded task.
        runUntil(() -> list(tab) != null && list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() > 0);
        PicProcessDetailAdapter adapter = (PicProcessDetailAdapter) list(tab).getAdapter();
        RepairTaskData task = adapter.getItem(0);
        // The freshly created task must report status "1".
        assertEquals("1", task.getTaskStatus());

        PrefsUtil.getInstance().putInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, 1);
        tab.onAccelerateButtonClick(task);
        // The click must open an activity whose class name ends in RewardOrFullVideoAdActivity.
        assertTrue(shadowOf(tab.requireActivity()).getNextStartedActivity().getComponent().getClassName().endsWith("RewardOrFullVideoAdActivity"));
        // Posts the event the tab listens for under this tag, as the video would when it finishes.
        EventBusManager.getInstance().post(new IntBox(12), "safebox_video_success_message");
        // ViewModelProvider with the fragment as owner returns the instance already stored for
        // that owner and class.
        PicProcessViewModel viewModel = new ViewModelProvider(tab).get(PicProcessViewModel.class);
        runUntil(() -> viewModel.getAccelerateSuccess().getValue() != null);
        assertEquals(Boolean.TRUE, viewModel.getAccelerateSuccess().getValue());
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, 0));

        SmartRefreshLayout refreshLayout = tab.requireView().findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load. The wait that follows ends only once
        // the view model reports that no pages remain.
        assertTrue(refreshLayout.autoLoadMore());
        runUntil(() -> viewModel.getLoadStatus().getValue() == PicProcessViewModel.LoadStatus.NO_MORE_DATA);
        assertFalse(viewModel.getHasMore());
        assertEquals(PicProcessViewModel.LoadStatus.NO_MORE_DATA, viewModel.getLoadStatus().getValue());
    }

    @Test
    public void aTaskThatCompletesAfterAnAccelerateLeavesTheProcessingTab() throws Exception {
        assertTrue(create(upload(photo())));
        PicProcessDetailFragment tab = show(PicProcessDetailFragment.newInstance(FeatureType.PROCESSING));
        runUntil(() -> list(tab) != null && list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() > 0);
        PicProcessDetailAdapter adapter = (PicProcessDetailAdapter) list(tab).getAdapter();
        RepairTaskData task = adapter.getItem(0);

        // the accelerate finishes the task; the tab reloads it, now completed
        new ViewModelProvider(tab).get(PicProcessViewModel.class).accelerateRepair(5, task.getId());
        // Waits until the adapter no longer holds any item with the accelerated task's id.
        runUntil(() -> adapter.getData().stream().noneMatch(shown -> shown.getId() == task.getId()));
        // The outcome is captured before the fragment is removed and asserted after it.
        boolean left = adapter.getData().stream().noneMatch(shown -> shown.getId() == task.getId());
        // closed, so the tab hears no later reward events
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        assertTrue(left);
    }

    @Test
    public void resultsTabDownloadsCompletedTasksIntoTheDatabase() throws Exception {
        // The same bytes are kept so that the stored original can be compared with them.
        byte[] photo = photo();
        assertTrue(create(upload(photo)));
        // Requests the first page twice through the repository before the results tab opens.
        for (int poll = 0; poll < 2; poll++) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    MainRepository.INSTANCE.findRepairTaskPage(new FindRepairTaskRequest(1, 10, 1), continuation));
        }
        PicResultDetailFragment tab = show(PicResultDetailFragment.newInstance(FeatureType.COMPLETED));
        runUntil(() -> list(tab) != null && list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() > 0);
        ImageEntry stored = ((PicResultDetailAdapter) list(tab).getAdapter()).getItem(0);
        // The original file on disk must match the uploaded PNG byte for byte.
        assertArrayEquals(photo, Files.readAllBytes(new File(stored.getOrigPath()).toPath()));
        byte[] result = Files.readAllBytes(new File(stored.getEnhancedPath()).toPath());
        // The enhanced file must differ from the original yet still decode as an image.
        assertFalse(Arrays.equals(photo, result));
        assertNotNull(ImageIO.read(new File(stored.getEnhancedPath())));
    }
}
