/*
 * Robolectric tests that drive the image picker and safe-box screens through their real views.
 * Helpers seed files either straight onto shared storage or through the media library. The tests
 * then tap grid cells and exactly labelled buttons, and check which activity is started next,
 * which extras it carries and which files end up in the vault directories. The grid helper waits
 * for the adapter to fill and forces a fixed 1080x1920 layout, so that view holders exist before
 * they are read.
 */
package com.dranemex.module.imgeditor;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.dranemex.imagepicker.activity.multi.MultiImagePickerActivity;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.seldeno.adlibrary.finishpage.FinishPageForAnimationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import app.safebox.SafeBoxConstants;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import prefs.PrefsKeys;
import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * Shared external storage as the environment reports it. Vault directories are built as root +
     * SafeBoxConstants paths by string concatenation, so those constants are joined to it with no
     * separator added.
     */
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * Writes 20,000 pseudo-random bytes from a Random seeded with seed to name under root, and
     * returns the file; the same seed always reproduces the same bytes, so a test can compare a
     * file's content against what it wrote.
     */
    private File file(String name, int seed) throws Exception {
        byte[] bytes = new byte[20_000];
        new Random(seed).nextBytes(bytes);
        File file = new File(root, name);
        // Needed for nested names such as DCIM/Camera/beach.jpg; the result is ignored because the
        // directory may already exist.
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
        // The entry is created first and its content is written through the returned uri, as a
        // camera app would do.
        android.net.Uri uri = resolver.insert(collection, values);
        byte[] bytes = new byte[20_000];
        new Random(seed).nextBytes(bytes);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        // The DATA column gives the backing file path, which tests compare with the picker's
        // ImageItem.path or read back byte for byte.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return new File(cursor.getString(0));
        }
    }

    /**
     * Returns the item view at position in the grid with id mRecyclerView. It waits up to 50
     * rounds of AppHost.run(100) for the adapter to hold more than position items. It then
     * measures and lays out the grid at 1080x1920, because without a layout pass no holders are
     * bound. If the item never appears, findViewHolderForAdapterPosition gives null and the final
     * dereference throws NullPointerException.
     */
    private static View cell(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() <= position; i++) {
            AppHost.run(100);
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * findViewsWithText matches case-insensitive substrings, so the list is narrowed to views
     * whose text equals text exactly. The first remaining view is clicked; if none remain, get(0)
     * throws IndexOutOfBoundsException.
     */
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
        // Gives the picker time to query the media library before cell() looks for position 0.
        AppHost.run(500);

        ((PickerItemView) cell(picker, 0)).checkView.performClick();
        // The label must match in full, including the pick count shown after one check.
        clickText(picker.getWindow().getDecorView(), "下一步(1/9)");

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorImgViewActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<?> picked = (ArrayList<?>) next.getSerializableExtra("pickerResult");
        // Cell 0 must be beach.jpg, the first of the two inserted entries.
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
        // The importer is given the picked list directly under pickerResult, as the picker would
        // pass it, and shows its dialog during setup.
        EditorImgViewActivity importer = Robolectric.buildActivity(EditorImgViewActivity.class, new Intent()
                .putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 2).putExtra("pickerResult", picked)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确定");

        // Exactly one vault file whose bytes differ from the photo's shows that the picture was
        // stored encrypted, not copied.
        File[] vault = new File(root + SafeBoxConstants.safeBoxDir).listFiles();
        assertEquals(1, vault.length);
        assertFalse(Arrays.equals(original, Files.readAllBytes(vault[0].toPath())));

        // the import reopens the vault browser (its import cell, then the encrypted picture) under
        // the finish page it opens last
        assertEquals(FinishPageForAnimationActivity.class.getName(), shadowOf(importer).getNextStartedActivity().getComponent().getClassName());
        // This second read gets the browser, which was started before the finish page.
        Intent browserIntent = shadowOf(importer).getNextStartedActivity();
        assertEquals(MultiImagePickerActivity.class.getName(), browserIntent.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(MultiImagePickerActivity.class, browserIntent).setup().get();
        AppHost.run(500);
        // Position 1, because position 0 of the vault grid is the import cell.
        View picture = cell(browser, 1);
        assertTrue(((PickerItemView) picture).imageView.getDrawable() != null);

        // delete returns true only if the import left the photo in place; removing it here means
        // the later byte match can only come from restoring the vault copy.
        assertTrue(photo.delete());
        // Enters selection mode, selects the vault picture at position 1, presses the move-out
        // button, then presses the button with the same label in the confirm dialog.
        clickText(browser.getWindow().getDecorView(), "选择图片");
        cell(browser, 1).performClick();
        clickText(browser.getWindow().getDecorView(), "移出");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移出");

        assertEquals(0, new File(root + SafeBoxConstants.safeBoxDir).listFiles().length);
        // An empty vault and the original bytes back at the photo's path show that the encrypted
        // copy was decrypted exactly and removed.
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void aVideoPickedForTheSafeBoxIsCopiedIntoTheVideoVault() throws Exception {
        File video = mediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "party.mp4", 4);
        // Mode 3 selects videos: the host starts MultiImagePickerActivity during setup, and that
        // intent is replayed into a real picker.
        CropVideoViewActivity host = Robolectric.buildActivity(CropVideoViewActivity.class,
                new Intent().putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 3)).setup().get();
        Activity picker = Robolectric.buildActivity(MultiImagePickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppHost.run(500);
        // A single tap on the video cell picks it; no next button is pressed.
        cell(picker, 0).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorVideoViewActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(EditorVideoViewActivity.class, next).setup();
        // The copy is checked after the dialog is dismissed with its cancel button, so the vault
        // content must not depend on that choice.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");

        File[] vault = new File(root + SafeBoxConstants.safeBoxVideoDir).listFiles();
        assertEquals(1, vault.length);
        // Unlike the picture import, the video vault holds the source bytes unchanged.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(vault[0].toPath()));
    }

    /**
     * Opens the picture vault as the hub does. EditorImgViewActivity in mode 2 without
     * pickerResult starts MultiImagePickerActivity, which is built from that intent and given
     * AppHost.run(300) to list its cells. Position 0 of its grid is the import cell.
     */
    private Activity vaultBrowser() {
        // as the safe box hub opens its picture vault
        EditorImgViewActivity host = Robolectric.buildActivity(EditorImgViewActivity.class,
                new Intent().putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 2)).setup().get();
        Activity browser = Robolectric.buildActivity(MultiImagePickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppHost.run(300);
        return browser;
    }

    @Test
    public void theVaultImportCellOpensThePaywallUntilFreeImportsAreLeft() {
        // Turns on the free-first preference for the picture vault, so a tap with no free imports
        // recorded goes to the pay screen.
        PrefsUtil.getInstance().putBoolean("FUNCTIONINFOTYPE_BXX_PIC_freeFirst", true);
        Activity browser = vaultBrowser();
        cell(browser, 0).performClick();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity",
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // One free import recorded lets the same tap through to the picker, which must be opened
        // in mode 2 again.
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_TIMES_KEY, 1);
        cell(browser, 0).performClick();
        Intent picker = shadowOf(browser).getNextStartedActivity();
        assertEquals(CropImagViewActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("PICKET_INTERCEPT_PRIVACY_MODE", 0));
    }

    @Test
    public void deletingCheckedVaultPicturesRemovesTheirFiles() throws Exception {
        File vault = new File(root + SafeBoxConstants.safeBoxDir);
        vault.mkdirs();
        File kept = new File(vault, "a.jpg1700000000001");
        File deleted = new File(vault, "b.jpg1700000000002");
        // Vault files are made by encrypting seeded files with safeBoxKey; aesEncrypt reports
        // success as a boolean, which is asserted.
        assertTrue(FileEncryptionUtil.aesEncrypt(file("a.jpg", 5).getPath(), kept.getPath(), SafeBoxConstants.safeBoxKey));
        assertTrue(FileEncryptionUtil.aesEncrypt(file("b.jpg", 6).getPath(), deleted.getPath(), SafeBoxConstants.safeBoxKey));
        // b gets a modification time 1000 ms after a's so that it lands at position 1, the first
        // picture after the import cell; the test relies on newer files being listed first.
        assertTrue(deleted.setLastModified(kept.lastModified() + 1000));
        Activity browser = vaultBrowser();

        clickText(browser.getWindow().getDecorView(), "选择图片");
        cell(browser, 1).performClick();
        // The delete button is matched once on the screen and once in the confirm dialog that it
        // opens.
        clickText(browser.getWindow().getDecorView(), "删除");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");

        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        // Two items remain: the import cell and the kept picture.
        assertEquals(2, ((RecyclerView) browser.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void thePicturesToPdfPickerOpensWithAllFilesAccessAndClosesOnAPick() throws Exception {
        mediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", "page.jpg", 7);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the device's shared storage and this app's own uid, as a real system knows them
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        // Registers root as an external storage directory, so the picker can list it.
        ShadowEnvironment.addExternalDir(root.getPath());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MultiImageViewActivity picker = Robolectric.buildActivity(MultiImageViewActivity.class, new Intent()
                .putExtra("PICKET_INTERCEPT_MAX_COUNT", 9).putExtra("PICKET_INTERCEPT_FROM_FUNC", "from_convert_pic_to_pdf")).setup().get();
        // The empty-state view is hidden, so the seeded picture was found.
        assertEquals(View.GONE, picker.findViewById(R.id.my_documents_empty_cy).getVisibility());

        ((PickerItemView) cell(picker, 0)).checkView.performClick();
        // One pick followed by the import button must close the picker.
        clickText(picker.getWindow().getDecorView(), "立即导入(1/9)");
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theRoutedTestScreenEmbedsThePickerAndToastsAPick() throws Exception {
        mediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", "cat.jpg", 8);
        // The screen is looked up by its route, so ARouter must resolve
        // /imgeditor/TestImgEditorFragment to a Fragment for the cast to hold.
        Fragment screen = (Fragment) ARouter.getInstance().build("/imgeditor/TestImgEditorFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        ((PickerItemView) cell(host, 0)).checkView.performClick();
        clickText(host.getWindow().getDecorView(), "下一步(1/9)");
        assertEquals("pickWithFragment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTheCameraCancelsLeavesNoEntryInTheMediaLibrary() throws Exception {
        mediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", "cat.jpg", 9);
        Fragment screen = (Fragment) ARouter.getInstance().build("/imgeditor/TestImgEditorFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Called only to wait until the embedded picker has loaded before its fragment is read
        // from fl_editor.
        cell(host, 0);
        MultiImagePickerFragment picker = (MultiImagePickerFragment) screen.getChildFragmentManager().findFragmentById(R.id.fl_editor);

        picker.takePicture();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        // The camera intent comes back RESULT_CANCELED with no data.
        shadowOf(host).receiveResult(camera, Activity.RESULT_CANCELED, null);

        try (Cursor cursor = host.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Only the seeded cat.jpg remains, so no entry for the cancelled shot is left in the
            // library.
            assertEquals(1, cursor.getCount());
        }
    }
}
