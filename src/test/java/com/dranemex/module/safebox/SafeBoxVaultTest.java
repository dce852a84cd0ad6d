package com.dranemex.module.safebox;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.safebox.mvp.ui.activity.SafeBoxMainActivity;
import com.dranemex.module.safebox.mvp.ui.adapter.QuadaZoAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import app.safebox.SafeBoxConstants;
import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeBoxVaultTest {

    private final File root = Environment.getExternalStorageDirectory();
    private final File vaultDir = new File(root + SafeBoxConstants.safeBoxDir);

    /** A real JPEG of random pixels, well over the 10 KB the vault scan skips below. */
    private File jpeg(String name, int seed) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(seed);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** A picture already in the vault, encrypted as an import leaves it. */
    private File hidden(String name, int seed) throws Exception {
        vaultDir.mkdirs();
        File hidden = new File(vaultDir, name);
        assertTrue(FileEncryptionUtil.aesEncrypt(jpeg(name, seed).getPath(), hidden.getPath(), SafeBoxConstants.safeBoxKey));
        return hidden;
    }

    private static SafeBoxMainActivity open(ArrayList<ImageItem> picked) throws Exception {
        ARouter.getInstance().build("/safebox/SafeBoxMainActivity").withSerializable("pickerResult", picked)
                .navigation(RuntimeEnvironment.getApplication());
        SafeBoxMainActivity vault = (SafeBoxMainActivity) AppHost.start(AppHost.nextStarted());
        AppHost.run(1000);
        return vault;
    }

    private static QuadaZoAdapter grid(SafeBoxMainActivity vault) {
        return (QuadaZoAdapter) ((RecyclerView) vault.findViewById(R.id.list_view)).getAdapter();
    }

    private static View cell(SafeBoxMainActivity vault, int position) {
        RecyclerView list = vault.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(SafeBoxMainActivity vault, int id) {
        return ((TextView) vault.findViewById(id)).getText().toString();
    }

    private static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
        found.get(0).performClick();
        AppHost.run(1500);
    }

    @Test
    public void picturesHandedInAreEncryptedIntoTheVaultListedAndTheOriginalsDeletedOnConfirm() throws Exception {
        File photo = jpeg("DCIM/Camera/beach.jpg", 1);
        byte[] original = Files.readAllBytes(photo.toPath());
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);

        SafeBoxMainActivity vault = open(picked);
        File hidden = new File(vaultDir, "beach.jpg");
        assertFalse(Arrays.equals(original, Files.readAllBytes(hidden.toPath())));
        assertEquals(1, grid(vault).getData().size());
        assertNotNull(grid(vault).getData().get(0).getBitmap());
        assertEquals(View.VISIBLE, vault.findViewById(R.id.rl_buttom_button).getVisibility());

        clickInDialog("删除原图");
        assertFalse(photo.exists());
        assertTrue(hidden.exists());

        // the preview opens with its selection bar once the scan is done
        cell(vault, 0).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void exportToTheAlbumDecryptsTheCheckedPicturesAndEmptiesTheVault() throws Exception {
        File hidden = hidden("cat.jpg", 2);
        byte[] original = Files.readAllBytes(new File(root, "cat.jpg").toPath());
        SafeBoxMainActivity vault = open(new ArrayList<>());
        assertEquals(1, grid(vault).getData().size());

        vault.findViewById(R.id.uninstall_select_all_check).performClick();
        AppHost.run(500);
        assertEquals("1", text(vault, R.id.tv_select_pic_num));
        vault.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        AppHost.run(500);
        clickInDialog("导出");

        File[] album = new File(root, "DCIM/Camera").listFiles();
        assertEquals(1, album.length);
        assertArrayEquals(original, Files.readAllBytes(album[0].toPath()));
        assertFalse(hidden.exists());
        assertEquals(0, grid(vault).getData().size());
        assertEquals("0", text(vault, R.id.tv_select_pic_num));
        assertEquals(View.VISIBLE, vault.findViewById(R.id.tv_no_pic).getVisibility());
    }

    @Test
    public void withinOneMonthLeavesOutOlderPicturesAndDeleteRemovesOnlyTheCheckedOne() throws Exception {
        File recent = hidden("recent.jpg", 3);
        File old = hidden("old.jpg", 4);
        assertTrue(old.setLastModified(System.currentTimeMillis() - 60L * 24 * 60 * 60 * 1000));
        SafeBoxMainActivity vault = open(new ArrayList<>());
        assertEquals(2, grid(vault).getData().size());

        vault.findViewById(R.id.select_time_tv).performClick();
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_ranking_classify);
        choices.performItemClick(null, 2, 2);
        AppHost.run(500);
        assertEquals("一个月内", text(vault, R.id.select_time_tv));
        assertEquals(1, grid(vault).getData().size());
        assertEquals(recent.getPath(), grid(vault).getData().get(0).getFilePath());

        cell(vault, 0).findViewById(R.id.rl_item_box).performClick();
        AppHost.run(500);
        vault.findViewById(R.id.rl_delete).performClick();
        AppHost.run(500);
        clickInDialog("删除");

        assertFalse(recent.exists());
        assertTrue(old.exists());
        assertEquals("0", text(vault, R.id.tv_select_pic_num));
    }
}
