/*
 * Robolectric tests, run with native graphics, for the puzzle editor, the galleries that feed it
 * and its finish page. Helpers paint one- or two-colour JPEGs and may register them in the media
 * library. Colours are read back from views drawn into bitmaps and compared with a per-channel
 * tolerance, so assertions check what is drawn rather than internal state. Screens are opened by
 * ARouter route or explicit intent, the next started intent is taken from AppHost, and waits use
 * AppHost.run or runUntil with bounded loops or timeouts. AppHost's server is started once before
 * the class's tests.
 */
package com.dranemex.module.puzzle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityGalleryBinding;
import com.dranemex.module.erase.databinding.ActivityGalleryPreviewBinding;
import com.dranemex.module.erase.databinding.ItemGalleryLayoutBinding;
import com.dranemex.module.erase.databinding.ItemPreviewLayoutBinding;
import com.dranemex.module.erase.databinding.ItemPuzzleGalleryLayoutBinding;
import com.dranemex.module.erase.databinding.PuzzleGalleryActivityBinding;
import com.dranemex.module.gallery.detail.GalleryActivity;
import com.dranemex.module.gallery.preview.GalleryPreviewActivity;
import com.dranemex.module.puzzle.edit.PuzzleNewEditActivity;
import com.dranemex.module.puzzle.finish.PuzzleFinishActivity;
import com.dranemex.module.puzzle.gallery.PuzzleGalleryActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleJobsTest {

    /**
     * Runs once before any test in this class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * The one-colour form: both halves get color.
     */
    static String picture(String name, int color) throws Exception {
        return picture(name, color, color);
    }

    /** A picture whose left half has one colour and right half another. */
    static String picture(String name, int left, int right) throws Exception {
        // A 120x90 bitmap is filled with left, then the rect from x=60 to 120 is painted with
        // right, so the split falls at the middle column.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        new Canvas(bitmap).drawRect(60, 0, 120, 90, paint);
        // Saved in the app cache dir under name, so a second call with the same name overwrites
        // the first file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which near() tolerates.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * contentEquals compares styled text by its characters. Callers that click the result throw
     * NullPointerException when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when red, green and blue each differ from expected by less than 24; alpha is ignored.
     * For example, 0xFFF01010 against RED (255,0,0) differs by 15, 16 and 16, so it counts as red.
     */
    static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 24 && Math.abs(Color.green(color) - Color.green(expected)) < 24
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    /** The editor as the restore screen's "make a puzzle" opens it (two columns), once its pieces are in. */
    private static ActivityController<PuzzleNewEditActivity> openEditor(ArrayList<String> paths) {
        // The app context starts the activity, and the intent it produced is taken from AppHost
        // and replayed into Robolectric.
        ARouter.getInstance().build("/erase/PuzzleNewEditActivity").withInt("type", 1).withInt("piece_size", 2)
                .withInt("theme_id", 0).withStringArrayList("photo_path", paths).withInt("position", 0)
                .navigation(RuntimeEnvironment.getApplication());
        ActivityController<PuzzleNewEditActivity> editor = Robolectric.buildActivity(PuzzleNewEditActivity.class, AppHost.nextStarted()).setup();
        PuzzleView puzzleView = editor.get().findViewById(R.id.puzzle_view);
        // Pieces load after setup, so this polls up to 50 rounds of 200 ms until there is one
        // piece per path; the assertion then fails if loading fell short.
        for (int i = 0; i < 50 && puzzleView.getPuzzlePieces().size() < paths.size(); i++) {
            AppHost.run(200);
        }
        assertEquals(paths.size(), puzzleView.getPuzzlePieces().size());
        return editor;
    }

    /**
     * Renders the view into a fresh bitmap of its own size; a view with zero width or height makes
     * createBitmap throw IllegalArgumentException, which middle() avoids.
     */
    static Bitmap drawn(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    /** The colour at a point of an area, given as fractions of its width and height. */
    private static int at(Bitmap shown, RectF area, float x, float y) {
        // For example, an area with left 100, top 50, width 400 and height 300, at x 0.4 and y
        // 0.5, reads pixel (260, 200).
        return shown.getPixel((int) (area.left + area.width() * x), (int) (area.top + area.height() * y));
    }

    /** The piece whose area shows the colour a little left of its middle. */
    private static int pieceShowing(PuzzleView puzzleView, int color) {
        Bitmap shown = drawn(puzzleView);
        for (int i = 0; i < puzzleView.getPuzzleLayout().getAreaCount(); i++) {
            if (near(at(shown, puzzleView.getPuzzleLayout().getArea(i).getBounds(), 0.4f, 0.5f), color)) {
                return i;
            }
        }
        throw new AssertionError("no piece shows " + Integer.toHexString(color));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now and there is no meta state; the event is recycled
        // after dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        // A down then an up at the same point, followed by AppHost.run(100), so the view handles
        // the tap before the caller acts.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        AppHost.run(100);
    }

    /** Drags the ruler to the left by that many ticks (each 8dp), which raises its value. */
    private static void drag(View ruler, int ticks) {
        // For example, at density 2 one tick is 16 px; 40 ticks start at 690 and move to 690 - 640
        // - 8 = 42. The extra 50 px keeps the end point inside the view, and the move goes half a
        // tick past ticks whole ticks.
        float tick = ruler.getResources().getDisplayMetrics().density * 8;
        float start = ticks * tick + 50;
        touch(ruler, MotionEvent.ACTION_DOWN, start, 10);
        touch(ruler, MotionEvent.ACTION_MOVE, start - ticks * tick - tick / 2, 10);
        touch(ruler, MotionEvent.ACTION_UP, start - ticks * tick - tick / 2, 10);
    }

    /** Adds a picture to the media library as a camera app would, and gives its path. */
    static String mediaStore(String name, int color) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The JPEG comes from picture(), so a copy with the same name is also left in the
            // cache dir.
            out.write(Files.readAllBytes(new File(picture(name, color)).toPath()));
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            // The DATA path is what the gallery later returns as GALLERY_PATH.
            return cursor.getString(0);
        }
    }

    /** The first cell of a gallery's grid, once the pictures are listed. */
    private static ItemGalleryLayoutBinding firstCell(Activity gallery) {
        // The binding is found on the first child of the content view, the root of the gallery
        // layout.
        ActivityGalleryBinding binding = DataBindingUtil.findBinding(((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView grid = binding.recyclerView;
        // Waits up to 50 rounds of AppHost.run(100) for at least one item, then lays the grid out
        // at 1080x1920 so its first child exists and is bound.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() == 0; i++) {
            AppHost.run(100);
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return DataBindingUtil.getBinding(grid.getChildAt(0));
    }

    /** The colour in the middle of a view as it is drawn, or 0 while it has no size. */
    private static int middle(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // 0 is transparent black, so near(0, BLACK) holds and a view with no size counts as
            // showing black.
            return 0;
        }
        Bitmap shown = drawn(view);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** The given part of each child of a list or pager, through the child's binding. */
    private static <B extends ViewDataBinding> List<View> parts(ViewGroup parent, Function<B, View> part) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only children currently attached are visited; for a RecyclerView or ViewPager that
            // means laid-out or retained items, not every adapter position.
            views.add(part.apply(DataBindingUtil.getBinding(parent.getChildAt(i))));
        }
        return views;
    }

    /** Runs until each colour shows in the middle of one of the views (looked up anew each time), and checks it. */
    private static void shown(Supplier<List<View>> views, int... colors) {
        // views.get() is called anew for every colour on every check, so children that were
        // recycled or attached later are seen.
        BooleanSupplier all = () -> {
            for (int color : colors) {
                if (views.get().stream().noneMatch(view -> near(middle(view), color))) {
                    return false;
                }
            }
            return true;
        };
        AppHost.runUntil(all, 5000);
        // Asserted again after runUntil, because a timeout alone would not fail the test.
        assertTrue(all.getAsBoolean());
    }

    /** A preview's pager laid out on the screen as a person sees it: one page a picture, each picture loaded. */
    static void pagesShow(Activity preview, ViewPager pager, int... colors) throws Exception {
        // The wait ends once there are at least as many pages as colours; the equality check then
        // fails if there are extra pages.
        AppHost.runUntil(() -> pager.getAdapter().getCount() >= colors.length, 5000);
        assertEquals(colors.length, pager.getAdapter().getCount());
        File screen = new File("target/screens/" + preview.getClass().getSimpleName() + ".png");
        // The screenshot is taken before and after the pictures load into the same file, so the
        // later shot replaces the earlier one.
        AppHost.screenshot(preview, screen);
        // Each colour must show in some page's photo view; the order of pages is not checked.
        shown(() -> parts(pager, (ItemPreviewLayoutBinding page) -> page.photoView), colors);
        AppHost.screenshot(preview, screen);
    }

    /** The restore screen's "make a puzzle": the editor fills the layout, saves a JPEG and opens the finish page. */
    @Test
    public void editorFillsTheLayoutAndSavesToTheFinishPage() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("red.jpg", Color.RED));
        paths.add(picture("blue.jpg", Color.BLUE));
        Activity editor = openEditor(paths).get();
        PuzzleView puzzleView = editor.findViewById(R.id.puzzle_view);
        AppHost.screenshot(editor, new File("target/screens/puzzle_editor.png"));

        Bitmap shown = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(shown));
        // theme 0 for two pictures: one row of two columns, a picture in each
        int left = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
        int right = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2);
        // Either order is accepted, because which column gets which picture is not fixed by the
        // test.
        assertTrue(near(left, Color.RED) && near(right, Color.BLUE) || near(left, Color.BLUE) && near(right, Color.RED));

        withText(editor.getWindow().getDecorView(), editor.getString(R.string.puzzle_save)).performClick();
        Intent finish = null;
        // Saving finishes asynchronously, so this polls up to 50 rounds of 100 ms for a started
        // intent.
        for (int i = 0; i < 50 && finish == null; i++) {
            AppHost.run(100);
            finish = AppHost.nextStarted();
        }
        assertNotNull(finish);
        assertEquals(PuzzleFinishActivity.class.getName(), finish.getComponent().getClassName());
        EntranceEntity entrance = (EntranceEntity) finish.getSerializableExtra("ENTRANCE_KEY");
        // The saved collage must sit in DCIM/Camera and be non-empty.
        assertTrue(new File(entrance.getPath()).getParentFile().getPath().endsWith("DCIM/Camera"));
        assertTrue(new File(entrance.getPath()).length() > 0);
    }

    /** A picture that can't be read closes the editor with a word instead of leaving it empty. */
    @Test
    public void anUnreadablePictureClosesTheEditor() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("red.jpg", Color.RED));
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // Text bytes under a .jpg name cannot be decoded as an image.
        Files.write(broken.toPath(), "not a picture".getBytes());
        paths.add(broken.getPath());
        ARouter.getInstance().build("/erase/PuzzleNewEditActivity").withInt("type", 1).withInt("piece_size", 2)
                .withInt("theme_id", 0).withStringArrayList("photo_path", paths).withInt("position", 0)
                .navigation(RuntimeEnvironment.getApplication());
        Activity editor = Robolectric.buildActivity(PuzzleNewEditActivity.class, AppHost.nextStarted()).setup().get();
        // Waits up to 10 seconds for the editor to finish on its own after the failed load.
        AppHost.runUntil(editor::isFinishing, 10000);

        assertTrue(editor.isFinishing());
        AppHost.run(200);
        // The toast uses a custom view, so its text is searched in that view's tree.
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "图片已损坏"));
    }

    /** The finish page shows the saved collage, and "make another" opens the puzzle gallery with the device's pictures. */
    @Test
    public void finishPageShowsTheCollageAndMakesAnother() throws Exception {
        // Without READ_MEDIA_IMAGES granted, the gallery opened later could not list the seeded
        // pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        mediaStore("red.jpg", Color.RED);
        mediaStore("blue.jpg", Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleFinishActivity.class);
        Bundle bundle = new Bundle();
        // Entrance 23 and a green picture as the saved collage the finish page must show.
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(23).setPath(picture("done.jpg", Color.GREEN)));
        intent.putExtras(bundle);
        Activity finish = Robolectric.buildActivity(PuzzleFinishActivity.class, intent).setup().get();
        assertNotNull(((android.widget.ImageView) finish.findViewById(R.id.iv_picture)).getDrawable());
        // the collage is in this app's storage, so it is shared through the app's file provider
        // (utilcode, which starts the share sheet, would still hold an earlier test's app)
        Utils.init(RuntimeEnvironment.getApplication());
        ((View) finish.findViewById(R.id.tv_share_title).getParent()).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the real share intent.
        Intent share = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Make another must start the puzzle gallery and close the finish page.
        withText(finish.getWindow().getDecorView(), finish.getString(R.string.puzzle_make_another)).performClick();
        AppHost.run(300);
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(PuzzleGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(finish.isFinishing());
        Activity gallery = AppHost.start(next);
        PuzzleGalleryActivityBinding binding = DataBindingUtil.findBinding(((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView grid = binding.recyclerView;
        // The grid must list both seeded pictures, and their thumbnails must show red and blue.
        AppHost.runUntil(() -> grid.getAdapter().getItemCount() >= 2, 5000);
        AppHost.screenshot(gallery, new File("target/screens/puzzle_gallery.png"));
        shown(() -> parts(grid, (ItemPuzzleGalleryLayoutBinding cell) -> cell.imageView), Color.RED, Color.BLUE);
        AppHost.screenshot(gallery, new File("target/screens/puzzle_gallery.png"));
        View cell = grid.getChildAt(0);
        assertTrue(cell.getWidth() > 0);
        // Cells are laid out square and with a non-zero width.
        assertEquals(cell.getWidth(), cell.getHeight());
    }

    /** The gallery's preview icon opens the album full screen, one picture a page. */
    @Test
    public void galleryPreviewShowsThePicturesOfTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        mediaStore("red.jpg", Color.RED);
        mediaStore("blue.jpg", Color.BLUE);
        Bundle bundle = new Bundle();
        // The same entrance and result code that the editor's replace request uses.
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(23).setResultCode(260));
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class).putExtras(bundle)).setup().get();
        // The check image on a cell opens the preview instead of choosing the picture.
        firstCell(gallery).checkImage.performClick();
        AppHost.run(100);
        Activity preview = AppHost.start(AppHost.nextStarted());
        ActivityGalleryPreviewBinding binding = DataBindingUtil.findBinding(((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0));
        pagesShow(preview, binding.viewPager, Color.RED, Color.BLUE);
    }

    /** A file the media library lists as its newest picture but that is none: both galleries leave it out and list each picture once. */
    @Test
    public void galleriesListEachPictureOnceBesideABrokenFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        mediaStore("red.jpg", Color.RED);
        mediaStore("blue.jpg", Color.BLUE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "broken.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        // DATE_MODIFIED is in seconds; 60 s past now makes the broken entry sort as newest.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000 + 60);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write("not a picture".getBytes());
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(23).setResultCode(260));
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class).putExtras(bundle)).setup().get();
        ActivityGalleryBinding binding = DataBindingUtil.findBinding(((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0));
        AppHost.runUntil(() -> binding.recyclerView.getAdapter().getItemCount() >= 2, 5000);
        // A further second after two items appear gives a late third entry the chance to show
        // before exactly two are asserted.
        AppHost.run(1000);
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());

        Activity puzzleGallery = Robolectric.buildActivity(PuzzleGalleryActivity.class, new Intent(app, PuzzleGalleryActivity.class)).setup().get();
        PuzzleGalleryActivityBinding puzzleBinding = DataBindingUtil.findBinding(((ViewGroup) puzzleGallery.findViewById(android.R.id.content)).getChildAt(0));
        AppHost.runUntil(() -> puzzleBinding.recyclerView.getAdapter().getItemCount() >= 2, 5000);
        AppHost.run(1000);
        assertEquals(2, puzzleBinding.recyclerView.getAdapter().getItemCount());
    }

    /** Taps the title, picks the named album in the list it opens, then taps the title twice (list open, list closed with the box checked). */
    private static void pickAlbum(View bar, RecyclerView albums, String name) {
        View title = bar.findViewById(R.id.center_bg);
        title.performClick();
        AppHost.runUntil(() -> albums.getAdapter().getItemCount() >= 2, 5000);
        // Every row is scrolled to and checked; any row whose text equals name is clicked.
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            // The list shows about one row, so each is scrolled into view and bound before it is read.
            albums.scrollToPosition(i);
            AppHost.run(100);
            View row = albums.getLayoutManager().findViewByPosition(i);
            if (withText(row, name) != null) {
                row.performClick();
            }
        }
        AppHost.run(300);
        // The first tap opens the list again and the second closes it, which stores the checked
        // album.
        title.performClick();
        title.performClick();
        AppHost.run(100);
    }

    /** Both galleries remember the album chosen in the drop-down once its box is checked. */
    @Test
    public void galleriesRememberTheCheckedAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        mediaStore("red.jpg", Color.RED);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(23).setResultCode(260));
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class).putExtras(bundle)).setup().get();
        ActivityGalleryBinding binding = DataBindingUtil.findBinding(((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0));
        // The ordinary gallery stores the album it has picked under SELECTED_PICTURE_KEY.
        pickAlbum(binding.galleryActionBar, binding.maxHeightRecyclerView, "DCIM");
        assertEquals("DCIM", PrefsUtil.getInstance().getString("SELECTED_PICTURE_KEY", ""));

        Activity puzzleGallery = Robolectric.buildActivity(PuzzleGalleryActivity.class, new Intent(app, PuzzleGalleryActivity.class)).setup().get();
        PuzzleGalleryActivityBinding puzzleBinding = DataBindingUtil.findBinding(((ViewGroup) puzzleGallery.findViewById(android.R.id.content)).getChildAt(0));
        // The puzzle gallery writes the same key, so the DCIM value stored above is replaced.
        pickAlbum(puzzleBinding.actionBar, puzzleBinding.maxHeightRecyclerView, "全部图片");
        assertEquals("全部图片", PrefsUtil.getInstance().getString("SELECTED_PICTURE_KEY", ""));
    }

    /** Retouching a very tall picture from the preview, once the whole album is listed, is refused and the preview stays. */
    @Test
    public void previewRefusesATallPictureForRetouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "tall.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        // Stored as 100x400, a height four times the width; the written bitmap has the same size.
        values.put(MediaStore.MediaColumns.WIDTH, 100);
        values.put(MediaStore.MediaColumns.HEIGHT, 400);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Bundle bundle = new Bundle();
        // Retouch mode on the all-pictures album, with no path given, so the preview loads the
        // album itself.
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setRetouch(true).setDisplayName("全部图片"));
        Activity preview = Robolectric.buildActivity(GalleryPreviewActivity.class, new Intent(app, GalleryPreviewActivity.class).putExtras(bundle)).setup().get();
        View screen = preview.getWindow().getDecorView();
        // The page count "1/1" shows once the full load has replaced the first short list.
        AppHost.runUntil(() -> withText(screen, "1/1") != null, 5000);
        assertNotNull(withText(screen, "1/1"));
        withText(screen, preview.getString(R.string.text_choice_picture)).performClick();
        AppHost.run(300);
        // The refusal toast carries that text in its custom view, and the preview must stay open.
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "不支持该图片尺寸或类型"));
        assertFalse(preview.isFinishing());
    }

    /** Border padding (0-30) and corner radius (0-100) on the ruler, flip and rotate of the picked piece. */
    @Test
    public void toolsChangeThePieces() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("halves.jpg", Color.RED, Color.GREEN));
        paths.add(picture("blue.jpg", Color.BLUE));
        Activity editor = openEditor(paths).get();
        View root = editor.getWindow().getDecorView();
        PuzzleView puzzleView = editor.findViewById(R.id.puzzle_view);
        // The two-tone picture's left half is red, so the sample at 40% across finds its piece.
        int piece = pieceShowing(puzzleView, Color.RED);
        RectF area = puzzleView.getPuzzleLayout().getArea(piece).getBounds();

        // Tapping the centre of the area selects that piece, so the tools below act on it.
        tap(puzzleView, area.centerX(), area.centerY());
        withText(root, "左右翻转").performClick();
        Bitmap shown = drawn(puzzleView);
        // After the horizontal flip, the left quarter shows green and the right quarter shows red.
        assertTrue(near(at(shown, area, 0.25f, 0.5f), Color.GREEN) && near(at(shown, area, 0.75f, 0.5f), Color.RED));
        withText(root, "旋转").performClick();
        shown = drawn(puzzleView);
        // flipped, then turned a quarter clockwise: the half now on the left goes to the top
        assertTrue(near(at(shown, area, 0.5f, 0.25f), Color.GREEN) && near(at(shown, area, 0.5f, 0.75f), Color.RED));

        withText(root, "边框").performClick();
        AppHost.run(100);
        // the ruler shows and the collage gets smaller: a point 20px in from the area's left edge,
        // and one just inside the corner that a 30px border leaves
        area = puzzleView.getPuzzleLayout().getArea(piece).getBounds();
        // A quarter down lies in the top half, which is green after the rotation.
        int edgeX = (int) area.left + 20, edgeY = (int) (area.top + area.height() / 4);
        // 34 px in on both axes stays inside the piece even with the largest 30 px border.
        int cornerX = (int) area.left + 34, cornerY = (int) area.top + 34;
        assertTrue(near(drawn(puzzleView).getPixel(edgeX, edgeY), Color.GREEN));
        // 40 ticks is more than the padding range, so the value stops at its maximum of 30.
        drag(editor.findViewById(R.id.degree), 40);
        assertEquals(30f, puzzleView.getPiecePadding(), 0f);
        shown = drawn(puzzleView);
        // The point 20 px in now falls in the white border, while the corner point is still
        // picture.
        assertTrue(near(shown.getPixel(edgeX, edgeY), Color.WHITE));
        assertTrue(near(shown.getPixel(cornerX, cornerY), Color.GREEN));

        withText(root, "圆角").performClick();
        AppHost.run(100);
        // 150 ticks pass the radius maximum, so it stops at 100.
        drag(editor.findViewById(R.id.degree), 150);
        assertEquals(100f, puzzleView.getPieceRadian(), 0f);
        // A radius of 100 rounds the corner away, so the same corner point now shows white.
        assertTrue(near(drawn(puzzleView).getPixel(cornerX, cornerY), Color.WHITE));
    }

    /**
     * Replace (request 260) opens the gallery at entrance 23: a tapped picture comes back as the
     * result, and "use" on its preview hands the picture to the open editor.
     */
    @Test
    public void replacingAPieceGoesThroughTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The yellow picture is the only one in the media library, so it is the gallery's first
        // cell.
        String yellow = mediaStore("yellow.jpg", Color.YELLOW);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("red.jpg", Color.RED));
        paths.add(picture("blue.jpg", Color.BLUE));
        ActivityController<PuzzleNewEditActivity> controller = openEditor(paths);
        Activity editor = controller.get();
        PuzzleView puzzleView = editor.findViewById(R.id.puzzle_view);
        // Areas are found by colour, because which picture went to which area is not fixed.
        RectF blue = puzzleView.getPuzzleLayout().getArea(pieceShowing(puzzleView, Color.BLUE)).getBounds();
        RectF red = puzzleView.getPuzzleLayout().getArea(pieceShowing(puzzleView, Color.RED)).getBounds();

        withText(editor.getWindow().getDecorView(), "替换").performClick();
        // no piece picked yet: nothing to replace
        assertNull(AppHost.nextStarted());
        tap(puzzleView, blue.centerX(), blue.centerY());
        withText(editor.getWindow().getDecorView(), "替换").performClick();
        // The request intent is kept so that it can be reused for the second gallery and for
        // delivering the result.
        Intent request = AppHost.nextStarted();
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, request).setup().get();
        // Tapping the cell body picks the picture and finishes the gallery with result 260.
        firstCell(gallery).relativeLayout.performClick();
        AppHost.run(500);
        assertTrue(gallery.isFinishing());
        assertEquals(260, shadowOf(gallery).getResultCode());
        assertEquals(yellow, shadowOf(gallery).getResultIntent().getStringExtra("GALLERY_PATH"));
        // delivered as for the request the editor made (260)
        shadowOf(editor).receiveResult(request, 260, shadowOf(gallery).getResultIntent());
        AppHost.run(500);
        // The blue area now shows the yellow picture.
        assertTrue(near(at(drawn(puzzleView), blue, 0.5f, 0.5f), Color.YELLOW));

        tap(puzzleView, red.centerX(), red.centerY());
        // The red piece is picked, and a new gallery is opened from the same request.
        gallery = Robolectric.buildActivity(GalleryActivity.class, request).setup().get();
        firstCell(gallery).checkImage.performClick();
        AppHost.run(100);
        Activity preview = AppHost.start(AppHost.nextStarted());
        ActivityGalleryPreviewBinding pages = DataBindingUtil.findBinding(((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0));
        AppHost.runUntil(() -> pages.viewPager.getAdapter().getCount() > 0, 5000);
        // The use button on the preview starts the editor again instead of returning a result.
        withText(preview.getWindow().getDecorView(), preview.getString(R.string.text_choice_picture)).performClick();
        AppHost.run(300);
        Intent back = AppHost.nextStarted();
        assertEquals(PuzzleNewEditActivity.class.getName(), back.getComponent().getClassName());
        // the open editor takes it (singleTask), as a new intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Delivered to the existing controller as onNewIntent, as singleTask launching would do.
        controller.newIntent(back);
        AppHost.run(500);
        // The red area now shows yellow, so the new intent replaced the picked piece.
        assertTrue(near(at(drawn(puzzleView), red, 0.5f, 0.5f), Color.YELLOW));
    }

    /** Back: the first press only closes the first-run guide; then it asks, "continue" stays and "give up" leaves. */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("red.jpg", Color.RED));
        paths.add(picture("blue.jpg", Color.BLUE));
        Activity editor = openEditor(paths).get();
        // The first back press closes the first-run guide and shows no dialog.
        editor.onBackPressed();
        AppHost.run(100);
        assertNull(ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        AppHost.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), editor.getString(R.string.text_save_edit_picture_continue)));
        // This button closes the dialog and keeps the editor open.
        withText(dialog.getWindow().getDecorView(), editor.getString(R.string.text_edit_retouch)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // A third press asks again, and the give-up button finishes the editor.
        editor.onBackPressed();
        AppHost.run(100);
        dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), editor.getString(R.string.text_edit_give_up)).performClick();
        assertTrue(editor.isFinishing());
    }
}
