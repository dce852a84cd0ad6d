package com.prilaren.hotdl.gleffect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.photoeditor.shape.ShapeBuilder;
import com.prilaren.hotdl.gleffect.repair.RepairBitmapManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import host.AppHost;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairScratchTest {
    @Test
    public void repair() throws Exception {
        Bitmap input = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        input.eraseColor(Color.rgb(40, 120, 200));
        for (int y = 80; y < 120; y++) for (int x = 80; x < 120; x++) input.setPixel(x, y, Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream o = new FileOutputStream(f)) { input.compress(Bitmap.CompressFormat.JPEG, 100, o); }
        Bitmap back = BitmapFactory.decodeFile(f.getPath());
        System.out.println("decoded " + back + " " + Integer.toHexString(back.getPixel(100, 100)) + " " + Integer.toHexString(back.getPixel(10, 10)));
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication());
        view.setShapeBuilder(new ShapeBuilder().withShapeColor(Color.GREEN).withShapeSize(60));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 85, 100, 0));
        for (int x = 85; x <= 115; x += 5) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 115, 100, 0));
        assertTrue(view.hasDrawing());
        final Bitmap[] out = new Bitmap[1];
        RepairBitmapManager.getInstance().initRepairBitmap(input, view).setRepairListener(new RepairBitmapManager.OnRepairListener() {
            public void repairBitmap(Bitmap b) { out[0] = b; }
            public void repairTimeOut() { }
        });
        RepairBitmapManager.getInstance().createRepairBitmap();
        for (int i = 0; i < 50 && out[0] == null; i++) AppHost.run(100);
        assertNotNull(out[0]);
        int minX=999,minY=999,maxX=-1,maxY=-1,n=0;
        for (int y=0;y<200;y++) for (int x=0;x<200;x++) if (out[0].getPixel(x,y)!=input.getPixel(x,y)) {n++; minX=Math.min(minX,x);maxX=Math.max(maxX,x);minY=Math.min(minY,y);maxY=Math.max(maxY,y);}
        System.out.println("changed "+n+" box "+minX+","+minY+" "+maxX+","+maxY);
        System.out.println("center " + Integer.toHexString(out[0].getPixel(100, 100)) + " corner " + Integer.toHexString(out[0].getPixel(82, 82)) + " " + Integer.toHexString(out[0].getPixel(10, 10)));
    }
}
