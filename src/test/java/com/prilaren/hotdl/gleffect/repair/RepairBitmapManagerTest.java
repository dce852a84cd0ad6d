/*
 * Runs the object-erase job without its screen and checks the result pixel by pixel. repairAndSave
 * paints a 400 px picture with a red block on a gradient, writes it as PNG, loads it back scaled
 * with 320, and draws a mask on a 320 px drawing view with touch events. It then starts a
 * RepairBitmapManager session, polls the looper until the listener gets a bitmap, saves that to
 * the gallery and decodes the saved file. Touch points are in view pixels; SCALE, 400 / 320 =
 * 1.25, maps them to picture pixels for the mask tests. Native graphics mode makes the bitmaps
 * hold real pixels.
 */
package com.prilaren.hotdl.gleffect.repair;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.photoeditor.shape.ShapeBuilder;
import com.dranemex.module.photoeditor.shape.ShapeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.image.BitmapUtils;
import host.AppHost;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The erase job below its screen: a mask painted on the drawing view over an object in a picture,
 * the repair, the save to DCIM; the saved file differs from the picture inside the mask only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairBitmapManagerTest {
    private static final int SIZE = 400;
    private static final int VIEW = 320;
    /**
     * 400 / 320 = 1.25 picture pixels per view pixel.
     */
    private static final float SCALE = SIZE / (float) VIEW;

    /**
     * Filled by repairAndSave and compared against the saved file in check.
     */
    private final Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);

    @Test
    public void brushStrokeOverObjectIsRepairedAndSaved() throws Exception {
        // A size-80 brush along view y = 160 from x = 110 to 210; the last point is repeated so
        // the lift lands where the last move ended.
        Bitmap saved = repairAndSave(ShapeType.BRUSH, 80, new float[]{110, 160, 130, 160, 150, 160, 170, 160, 190, 160, 210, 160, 210, 160});
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // the stroke in picture pixels: a capsule of radius 50 around (137.5, 200)-(262.5, 200)
                float dx = x - Math.max(110 * SCALE, Math.min(210 * SCALE, x));
                // Radius 40 view pixels = 50 picture pixels, plus a 3 px margin for edge blending;
                // (200, 260) lies 60 from the line and must be unchanged.
                check(picture, saved, x, y, Math.hypot(dx, y - 160 * SCALE) > 40 * SCALE + 3);
            }
        }
    }

    @Test
    public void lassoAroundObjectRepairsItsInside() throws Exception {
        // A size-10 lasso round view box 110..210 by 120..200, ending near its start; the red
        // block at picture 160..240 by 170..230 lies within it.
        Bitmap saved = repairAndSave(ShapeType.LASSO, 10, new float[]{110, 120, 160, 120, 210, 120, 210, 160, 210, 200, 160, 200, 110, 200, 110, 125});
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // the outline and its inside in picture pixels, with half the outline width around it
                check(picture, saved, x, y, x < 105 * SCALE - 3 || x > 215 * SCALE + 3 || y < 115 * SCALE - 3 || y > 205 * SCALE + 3);
            }
        }
    }

    private Bitmap repairAndSave(ShapeType type, float size, float[] points) throws Exception {
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The object is an 80 by 60 red block, x 160..239 and y 170..229 in picture
                // pixels.
                boolean object = x >= 160 && x < 240 && y >= 170 && y < 230;
                // Green is always 100 in the gradient, so no background pixel equals pure red and
                // check's red test matches only the object.
                picture.setPixel(x, y, object ? Color.RED : Color.rgb(x * 255 / SIZE, 100, y * 255 / SIZE));
            }
        }
        // PNG at quality 100 is lossless, so the file holds exactly the painted picture.
        File input = new File(RuntimeEnvironment.getApplication().getCacheDir(), "object.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Loaded with 320, the size of the drawing view below.
        Bitmap loaded = BitmapUtils.loadScaledBitmap(input.getPath(), VIEW);

        DrawingView drawingView = new DrawingView(RuntimeEnvironment.getApplication());
        drawingView.setShapeBuilder(new ShapeBuilder().withShapeColor(Color.YELLOW).withShapeSize(size).withShapeType(type));
        // Exact 320 by 320 measure and layout, so touch coordinates are view pixels.
        drawingView.measure(View.MeasureSpec.makeMeasureSpec(VIEW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(VIEW, View.MeasureSpec.EXACTLY));
        drawingView.layout(0, 0, VIEW, VIEW);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first point is the press, the last the lift, and each between a move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            drawingView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, points[i], points[i + 1], 0));
        }
        // Fails early if the touches drew no mask.
        assertTrue(drawingView.hasDrawing());

        Bitmap[] repaired = new Bitmap[1];
        // as the editor does for each picture: the last session released, a new one started
        RepairBitmapManager.getInstance().release();
        // The timeout callback does nothing; a timeout shows up as the null result asserted below.
        RepairBitmapManager.getInstance().initRepairBitmap(loaded, drawingView).setRepairListener(new RepairBitmapManager.OnRepairListener() {
            @Override
            public void repairBitmap(Bitmap bitmap) {
                repaired[0] = bitmap;
            }

            @Override
            public void repairTimeOut() {
            }
        });
        RepairBitmapManager.getInstance().createRepairBitmap();
        // At most 50 rounds of 100 ms, about 5 s of looper time.
        for (int i = 0; i < 50 && repaired[0] == null; i++) {
            AppHost.run(100);
        }
        assertNotNull(repaired[0]);
        // The gallery save returns a file path, which is decoded back to compare its pixels.
        return BitmapFactory.decodeFile(BitmapUtils.saveBitmapToGallery(RuntimeEnvironment.getApplication(), repaired[0]));
    }

    /** Outside the mask the saved pixel is the picture's (JPEG aside); the object's pixels are gone. */
    public static void check(Bitmap picture, Bitmap saved, int x, int y, boolean outsideMask) {
        int before = picture.getPixel(x, y);
        int after = saved.getPixel(x, y);
        if (outsideMask) {
            // The largest difference over the three channels; tolerance 8 covers JPEG loss.
            int difference = Math.max(Math.abs(Color.red(before) - Color.red(after)), Math.max(Math.abs(Color.green(before) - Color.green(after)),
                    Math.abs(Color.blue(before) - Color.blue(after))));
            assertTrue("changed outside the mask at " + x + "," + y, difference <= 8);
        } else if (before == Color.RED) {
            // A former object pixel passes once green exceeds 60 and red is below 200, so it is no
            // longer red; the gradient around it has green 100.
            assertTrue("object left at " + x + "," + y, Color.green(after) > 60 && Color.red(after) < 200);
        }
    }
}
