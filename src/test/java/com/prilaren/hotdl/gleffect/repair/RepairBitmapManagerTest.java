package com.prilaren.hotdl.gleffect.repair;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.photoeditor.shape.ShapeBuilder;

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
 * The erase job: a brush stroke on the drawing view over an object, the repair, the save to DCIM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairBitmapManagerTest {
    private static final int SIZE = 400;
    private static final int VIEW = 320;

    @Test
    public void strokeOverObjectIsRepairedAndSavedChangedInsideTheMaskOnly() throws Exception {
        Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                boolean object = x >= 160 && x < 240 && y >= 170 && y < 230;
                picture.setPixel(x, y, object ? Color.RED : Color.rgb(x * 255 / SIZE, 100, y * 255 / SIZE));
            }
        }
        File input = new File(RuntimeEnvironment.getApplication().getCacheDir(), "object.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap loaded = BitmapUtils.loadScaledBitmap(input.getPath(), VIEW);

        DrawingView drawingView = new DrawingView(RuntimeEnvironment.getApplication());
        drawingView.setShapeBuilder(new ShapeBuilder().withShapeColor(Color.YELLOW).withShapeSize(80));
        drawingView.measure(View.MeasureSpec.makeMeasureSpec(VIEW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(VIEW, View.MeasureSpec.EXACTLY));
        drawingView.layout(0, 0, VIEW, VIEW);
        long time = SystemClock.uptimeMillis();
        drawingView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 130, 160, 0));
        for (int x = 140; x <= 190; x += 10) {
            drawingView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 160, 0));
        }
        drawingView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 190, 160, 0));
        assertTrue(drawingView.hasDrawing());

        Bitmap[] repaired = new Bitmap[1];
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
        for (int i = 0; i < 50 && repaired[0] == null; i++) {
            AppHost.run(100);
        }
        assertNotNull(repaired[0]);
        Bitmap saved = BitmapFactory.decodeFile(BitmapUtils.saveBitmapToGallery(RuntimeEnvironment.getApplication(), repaired[0]));

        // the stroke in picture pixels: from (162.5, 200) to (237.5, 200), radius 50
        float scale = SIZE / (float) VIEW;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                float dx = x - Math.max(130 * scale, Math.min(190 * scale, x));
                float distance = (float) Math.hypot(dx, y - 160 * scale);
                int before = picture.getPixel(x, y);
                int after = saved.getPixel(x, y);
                if (distance > 40 * scale + 3) {
                    assertTrue("changed outside the mask at " + x + "," + y, difference(before, after) <= 8);
                } else if (before == Color.RED) {
                    assertTrue("object left at " + x + "," + y, Color.green(after) > 60 && Color.red(after) < 200);
                }
            }
        }
    }

    private static int difference(int first, int second) {
        return Math.max(Math.abs(Color.red(first) - Color.red(second)), Math.max(Math.abs(Color.green(first) - Color.green(second)),
                Math.abs(Color.blue(first) - Color.blue(second))));
    }
}
