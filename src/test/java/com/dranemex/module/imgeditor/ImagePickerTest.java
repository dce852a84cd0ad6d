package com.dranemex.module.imgeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.activity.multi.MultiImagePickerActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import app.safebox.SafeBoxConstants;
import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    private final File root = Environment.getExternalStorageDirectory();

    private File file(String name, int seed) throws Exception {
        byte[] bytes = new byte[20_000];
        new Random(seed).nextBytes(bytes);
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Adds a file to the media library as a camera app would, and gives its path. */
    private static File mediaStore(android.net.Uri collection, String mimeType, String name, int seed) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        android.net.Uri uri = resolver.insert(collection, values);
        byte[] bytes = new byte[20_000];
        new Random(seed).nextBytes(bytes);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            System.out.println("DBG path " + cursor.getString(0) + " " + new File(cursor.getString(0)).length());
            return new File(cursor.getString(0));
        }
    }

    private static View cell(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() <= position; i++) {
            AppHost.run(100);
        }
        System.out.println("DBG count " + grid.getAdapter().getItemCount());
        ArrayList<View> all = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(all, "", View.FIND_VIEWS_WITH_TEXT);
        dump(activity.getWindow().getDecorView(), "");
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void dump(View v, String in) {
        System.out.println("DBG " + in + v.getClass().getSimpleName() + " " + (v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : "") + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + "  ");
        }
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
        found.get(0).performClick();
    }

    @Test
    public void picturesPickedForTheSafeBoxGoOnToTheImportScreen() throws Exception {
        File photo = mediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", "beach.jpg", 1);
        mediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", "dog.jpg", 2);
        // as the safe box's import dialog opens it
        CropImagViewActivity picker = Robolectric.buildActivity(CropImagViewActivity.class,
                new Intent().putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 2)).setup().get();
        AppHost.run(500);

        ((PickerItemView) cell(picker, 0)).checkView.performClick();
        clickText(picker.getWindow().getDecorView(), "下一步(1/9)");

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorImgViewActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<?> picked = (ArrayList<?>) next.getSerializableExtra("pickerResult");
        assertEquals(photo.getPath(), ((ImageItem) picked.get(0)).path);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void importEncryptsThePictureIntoTheVaultWhichMovesItBackOut() throws Exception {
        File photo = file("DCIM/Camera/beach.jpg", 3);
        byte[] original = Files.readAllBytes(photo.toPath());
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        EditorImgViewActivity importer = Robolectric.buildActivity(EditorImgViewActivity.class, new Intent()
                .putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 2).putExtra("pickerResult", picked)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DBG dialog " + dialog + " " + (dialog == null ? null : dialog.isShowing()));
        clickText(dialog.getWindow().getDecorView(), "确定");

        File[] vault = new File(root + SafeBoxConstants.safeBoxDir).listFiles();
        assertEquals(1, vault.length);
        assertFalse(Arrays.equals(original, Files.readAllBytes(vault[0].toPath())));

        // the import reopens the vault browser: its import cell, then the encrypted picture
        Intent browserIntent = shadowOf(importer).getNextStartedActivity();
        assertEquals(MultiImagePickerActivity.class.getName(), browserIntent.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(MultiImagePickerActivity.class, browserIntent).setup().get();
        AppHost.run(500);
        View picture = cell(browser, 1);
        assertTrue(((PickerItemView) picture).imageView.getDrawable() != null);

        assertTrue(photo.delete());
        clickText(browser.getWindow().getDecorView(), "选择图片");
        cell(browser, 1).performClick();
        clickText(browser.getWindow().getDecorView(), "移出");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移出");

        assertEquals(0, new File(root + SafeBoxConstants.safeBoxDir).listFiles().length);
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void aVideoPickedForTheSafeBoxIsCopiedIntoTheVideoVault() throws Exception {
        File video = mediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "party.mp4", 4);
        CropVideoViewActivity host = Robolectric.buildActivity(CropVideoViewActivity.class,
                new Intent().putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 3)).setup().get();
        Activity picker = Robolectric.buildActivity(MultiImagePickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppHost.run(500);
        cell(picker, 0).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorVideoViewActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(EditorVideoViewActivity.class, next).setup();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");

        File[] vault = new File(root + SafeBoxConstants.safeBoxVideoDir).listFiles();
        assertEquals(1, vault.length);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(vault[0].toPath()));
    }
}
