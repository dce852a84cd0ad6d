/*
 * A Robolectric test drives the object-erase editor, opened by route, on a synthetic 400×400
 * picture: a red rectangle on a colour gradient. The picture is put into the media library, chosen
 * from the editor's bottom-sheet gallery, and erased with a simulated brush stroke. stroke() sends
 * the touch events and waits until the view model's history grows by one repair. The test undoes,
 * compares and saves the result, then checks the saved file against the picture pixel by pixel
 * with check. A second test blocks the save folder and expects the editor to stay open.
 */
package com.dranemex.module.erase.neweditor;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.erase.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;

import host.AppHost;

import static com.prilaren.hotdl.gleffect.repair.RepairBitmapManagerTest.check;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The object-erase editor as a route opens it: a picture from its bottom-sheet gallery, a brush
 * stroke over an object, the repair, undo, hold to compare, and the save to DCIM; the saved file
 * differs from the picture inside the stroke only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseEditorTest {
    private static final int SIZE = 400;
    /**
     * A new bitmap for each test, because JUnit creates a new instance of the class for every test
     * method.
     */
    private final Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void strokeOverObjectIsRepairedUndoneComparedAndSaved() throws Exception {
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The object covers x 160–239 and y 170–229. The brush stroke along y = 200 from x
                // 140 to 260 crosses it.
                boolean object = x >= 160 && x < 240 && y >= 170 && y < 230;
                // Outside the object, red grows with x and blue with y. For example, at (200, 100)
                // the colour is rgb(127, 100, 63), because 200·255/400 = 127.5 and 100·255/400 =
                // 63.75, both truncated.
                picture.setPixel(x, y, object ? Color.RED : Color.rgb(x * 255 / SIZE, 100, y * 255 / SIZE));
            }
        }
        // in the media library, as a camera app leaves it
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "object.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 is passed, though PNG is lossless either way, so the picture in the
            // library has the exact pixels the check later compares with.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ARouter.getInstance().build("/erase/EditorActivity").navigation(app);
        EditorActivity editor = (EditorActivity) AppHost.start(AppHost.nextStarted());
        EditorViewModel viewModel = new ViewModelProvider(editor).get(EditorViewModel.class);
        AppHost.run(500);
        // Before a picture is picked, the view model reports that it has no path.
        assertTrue(viewModel.emptyPath.get());

        // "换图" opens the bottom-sheet gallery; its first picture is the one just taken
        editor.findViewById(R.id.tv_pick).performClick();
        RecyclerView grid = editor.findViewById(R.id.rv_picture);
        AppHost.run(300);
        // Polls for up to 5 s, in 100 ms steps, until the gallery grid has a child.
        for (int i = 0; i < 50 && grid.getChildCount() == 0; i++) {
            AppHost.run(100);
        }
        grid.getChildAt(0).performClick();
        AppHost.run(500);
        ImageView shown = editor.findViewById(R.id.iv);
        Bitmap original = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(SIZE, original.getWidth());

        View zoom = editor.findViewById(R.id.zoom);
        View drawing = editor.findViewById(R.id.drawing_view);
        // scale maps picture pixels to drawing-view pixels. With a 400-pixel picture, a view 800
        // pixels wide gives a scale of 2.
        float scale = drawing.getWidth() / (float) SIZE;
        // The drawing view's offset and its parent's offset are added together to give where
        // picture point (0, 0) lies for the touch events.
        float left = ((View) drawing.getParent()).getLeft() + drawing.getLeft();
        float top = ((View) drawing.getParent()).getTop() + drawing.getTop();
        stroke(zoom, left, top, scale, viewModel);

        // undo: the original is back and the history empty; the next stroke repairs it again
        editor.findViewById(R.id.iv_undo_layout).performClick();
        AppHost.run(300);
        // assertSame checks that undo shows the very Bitmap object that was first shown, not a
        // copy.
        assertSame(original, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(0, viewModel.history.get().size());
        Thread.sleep(600);
        stroke(zoom, left, top, scale, viewModel);
        Bitmap repaired = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        AppHost.screenshot(editor, new File("target/screens/erase_editor.png"));

        // hold to compare shows the original, letting go the repaired picture
        View compare = editor.findViewById(R.id.compare_layout);
        long time = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppHost.run(200);
        // While the finger is down the original object is shown, and lifting it brings back the
        // same repaired Bitmap object.
        assertSame(original, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        compare.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 10, 0));
        AppHost.run(200);
        assertSame(repaired, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        editor.findViewById(R.id.tv_save).performClick();
        // Polls for up to 5 s for the editor to close after saving.
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            AppHost.run(100);
        }
        assertTrue(editor.isFinishing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").listFiles();
        // Exactly one file lands in DCIM/Camera, and it keeps the picture's 400-pixel width.
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(SIZE, result.getWidth());
        // the stroke in picture pixels: a capsule around (140, 200)-(260, 200), 40 view pixels wide
        float radius = 20 / scale;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // dx is x's distance from the segment x 140–260, and zero inside it. So hypot
                // gives the distance from (x, y) to the stroke line. For example, (200, 230) is 30
                // away and (100, 200) is 40 away.
                float dx = x - Math.max(140, Math.min(260, x));
                // The last argument is true only for pixels more than 3 pixels outside the
                // capsule. That is the area where the saved file must match the original picture.
                check(picture, result, x, y, Math.hypot(dx, y - 200) > radius + 3);
            }
        }
    }

    /** A save that the storage can't take leaves the editor open with its picture instead of closing it as saved. */
    @Test
    public void failedSaveKeepsTheEditorOpen() throws Exception {
        picture.eraseColor(Color.BLUE);
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "blue.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a file stands where the camera folder goes, so the picture can't be written there
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.getParentFile().mkdirs();
        // createNewFile returns true only if nothing existed at that path, so the test knows it
        // created the blocking file.
        assertTrue(camera.createNewFile());

        ARouter.getInstance().build("/erase/EditorActivity").navigation(app);
        EditorActivity editor = (EditorActivity) AppHost.start(AppHost.nextStarted());
        EditorViewModel viewModel = new ViewModelProvider(editor).get(EditorViewModel.class);
        AppHost.run(500);
        editor.findViewById(R.id.tv_pick).performClick();
        RecyclerView grid = editor.findViewById(R.id.rv_picture);
        for (int i = 0; i < 50 && grid.getChildCount() == 0; i++) {
            AppHost.run(100);
        }
        grid.getChildAt(0).performClick();
        AppHost.run(500);

        editor.findViewById(R.id.tv_save).performClick();
        // Boolean.FALSE.equals also copes with null, so polling goes on while loading is unset or
        // true, for up to 5 s.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(viewModel.loading.get()); i++) {
            AppHost.run(100);
        }
        AppHost.run(300);
        assertEquals(Boolean.FALSE, viewModel.loading.get());
        // Once loading ends, the editor is still open.
        assertFalse(editor.isFinishing());
    }

    /** A brush stroke across the object, lifted, and the repair it starts, waited for. */
    private static void stroke(View zoom, float left, float top, float scale, EditorViewModel viewModel) {
        // The history size before the stroke, so the check afterwards can be made relative to it.
        int before = viewModel.history.get().size();
        long time = SystemClock.uptimeMillis();
        // Seven events along y = 200: DOWN at x 140, MOVE at x 160 to 240, and UP at 260. Each
        // event's time advances by its x value.
        for (int x = 140; x <= 260; x += 20) {
            int action = x == 140 ? MotionEvent.ACTION_DOWN : x == 260 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Picture coordinates are turned into view coordinates with the scale and offsets
            // computed by the caller.
            zoom.dispatchTouchEvent(MotionEvent.obtain(time, time + x, action, left + x * scale, top + 200 * scale, 0));
        }
        // Waits for up to 5 s for the repair to add a history entry. The assertion then requires
        // exactly one new entry.
        for (int i = 0; i < 50 && viewModel.history.get().size() == before; i++) {
            AppHost.run(100);
        }
        assertEquals(before + 1, viewModel.history.get().size());
    }
}
