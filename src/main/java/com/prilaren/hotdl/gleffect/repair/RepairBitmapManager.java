/*
 * Removes painted-over areas from an image: strokes drawn in a DrawingView become a black-on-white
 * mask, and an inpainting call fills those areas into a new bitmap. Callers get the shared
 * instance, call initRepairBitmap with the image and view, set a listener, then call
 * createRepairBitmap for each repair. The work runs on an RxJava io thread under the manager's
 * lock, and the result arrives on the main thread. There it becomes the new origenBitmap, so later
 * repairs build on it. release cancels pending work, drops the shared instance and recycles the
 * held bitmaps.
 */
package com.prilaren.hotdl.gleffect.repair;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.prilaren.hotdl.gleffect.jni.RetouchJniUtil;
import com.dranemex.module.photoeditor.DrawingView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.image.BitmapUtils;

public class RepairBitmapManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance;
     * the public constructor still allows separate instances.
     */
    private static volatile RepairBitmapManager repairBitmapManager = null;
    private Disposable disposable;
    private Bitmap origenBitmap;
    private DrawingView drawingView;
    private OnRepairListener listener;
    private Bitmap targetBitmap = null;
    private Bitmap leftBitmap;
    /**
     * Black stroke layer at view size, built on the first repair and reused for as long as it
     * stays valid.
     */
    private Bitmap areaRight;
    private Bitmap areaLeft;
    private Bitmap createBitmap;

    public RepairBitmapManager() {

    }

    public void setOrigenBitmap(Bitmap origenBitmap) {
        this.origenBitmap = origenBitmap;
    }

    /**
     * Builds the inpainting mask: the view's drawing is flattened to black, areas opaque in
     * removalBitmap are cut out with DST_OUT, and the result is scaled onto a white bitmap of the
     * image's size. For example, drawing a 1080x1920 view onto a 540x960 image halves every
     * stroke.
     */
    private synchronized Bitmap createAreaLeftBitmap(Bitmap removalBitmap) {
        long startTime = System.currentTimeMillis();
        Bitmap output = Bitmap.createBitmap(drawingView.getWidth(), drawingView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        this.drawingView.draw(canvas);
        // SRC_IN keeps each pixel's alpha but sets its colour to black, so strokes turn black and
        // untouched pixels stay transparent.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC_IN);
        if (removalBitmap != null) {
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            paint.setXfermode(dstOutXfermode);
            canvas.drawBitmap(removalBitmap, new Rect(0, 0, removalBitmap.getWidth(), removalBitmap.getHeight()), new RectF(0, 0, drawingView.getWidth(), drawingView.getHeight()), paint);
        }
        Bitmap bitmap = Bitmap.createBitmap(origenBitmap.getWidth(), origenBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        canvas1.drawColor(Color.WHITE);
        canvas1.drawBitmap(output, new Rect(0, 0, output.getWidth(), output.getHeight()), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        long endTime = System.currentTimeMillis();
        Log.d("EditActivity", "getRemovalBitmap: 耗时 " + (endTime - startTime));

        BitmapUtils.recycleAll(output);

        return bitmap;
    }

    private synchronized Bitmap createAreaRight() {

        Bitmap output = Bitmap.createBitmap(drawingView.getWidth(), drawingView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        this.drawingView.draw(canvas);
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC_IN);
        return output;
    }

    private static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private static final PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private static final PorterDuffXfermode srcAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);


    public static RepairBitmapManager getInstance() {

        if (repairBitmapManager == null) {
            synchronized (RepairBitmapManager.class) {
                if (repairBitmapManager == null) {
                    repairBitmapManager = new RepairBitmapManager();

                }
            }
        }
        return repairBitmapManager;
    }

    @SuppressLint("CheckResult")
    public synchronized void createRepairBitmap() {
        try {
            System.gc();
            disposable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
              // Inside the lambda, this is the manager, so this block excludes the synchronized
              // methods and release cannot recycle bitmaps in the middle of inpainting.
              synchronized (this) {
                if (emitter.isDisposed()) return;
                // After a successful repair, origenBitmap is the previous target, so recycling it
                // here would destroy the current image.
                if (BitmapUtils.isValid(targetBitmap) && targetBitmap != origenBitmap) {
                    BitmapUtils.recycleAll(targetBitmap);
                }

                this.targetBitmap = Bitmap.createBitmap(origenBitmap.getWidth(), origenBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                if (!BitmapUtils.isValid(areaRight)) {
                    this.areaRight = createAreaRight();
                }

                if (!BitmapUtils.isValid(createBitmap)) {
                    this.createBitmap = Bitmap.createBitmap(origenBitmap.getWidth(), origenBitmap.getHeight(), origenBitmap.getConfig());
                }

                Canvas canvas1 = new Canvas(createBitmap);

                // SRC_ATOP draws only where the destination is opaque; after the white fill that
                // is everywhere, so the strokes land on white, scaled to the image size.
                canvas1.drawARGB(255, 255, 255, 255);
                Paint paint2 = new Paint();
                paint2.setFilterBitmap(true);
                paint2.setXfermode(srcAtopXfermode);

                canvas1.drawBitmap(areaRight, new Rect(0, 0, areaRight.getWidth(), areaRight.getHeight()), new RectF(0, 0, origenBitmap.getWidth(), origenBitmap.getHeight()), paint2);

                this.areaLeft = createAreaLeftBitmap(leftBitmap);

                // Inpainting needs all four bitmaps alive and of equal width; otherwise the new
                // mask is recycled and the error path reports repairTimeOut.
                if (BitmapUtils.hasInvalidBitmap(origenBitmap, areaLeft, createBitmap, targetBitmap) || !BitmapUtils.allWidthsEqual(origenBitmap, areaLeft, createBitmap, targetBitmap)) {
                    BitmapUtils.recycleAll(areaLeft);
                    emitter.onError(new IllegalStateException("the resource is recycler error"));
                } else {

                    RetouchJniUtil.inpaintPixmixScale(origenBitmap, areaLeft, createBitmap, targetBitmap);
                    // The inpainting library is disposed after every run, and the mask is rebuilt
                    // on the next call.
                    RetouchJniUtil.dispose();
                    BitmapUtils.recycleAll(areaLeft);
                    emitter.onNext(targetBitmap);
                }
              }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(targetBitmap -> {
                if (BitmapUtils.isValid(targetBitmap)) {
                    this.origenBitmap = targetBitmap;
                    listener.repairBitmap(targetBitmap);
                }
                System.gc();
            }, throwable -> {
                if (listener != null) {
                    listener.repairTimeOut();
                }
            });

        } catch (Exception e) {
            // 输出错误信息
            e.printStackTrace();
        }

    }

    public RepairBitmapManager initRepairBitmap(Bitmap origenBitmap, DrawingView drawingView) {
        // Keeps its own immutable copy, so the caller's bitmap is neither changed nor affected
        // when this manager later recycles its bitmaps.
        this.origenBitmap = origenBitmap.copy(origenBitmap.getConfig(), false);
        this.drawingView = drawingView;
        this.leftBitmap = Bitmap.createBitmap(origenBitmap.getWidth(), origenBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        return this;
    }


    /**
     * Clearing the static field makes the next getInstance build a fresh manager; the held bitmaps
     * are recycled, so getTargetBitmap may return a recycled one afterwards.
     */
    public synchronized void release() {
        repairBitmapManager = null;
        listener = null;
        if (disposable != null) {
            disposable.dispose();
        }
        BitmapUtils.recycleAll(targetBitmap, leftBitmap, origenBitmap, areaRight, createBitmap);

    }

    public interface OnRepairListener {
        void repairBitmap(Bitmap repairBitmap);

        void repairTimeOut();
    }

    public Bitmap getTargetBitmap() {
        return targetBitmap;
    }

    public RepairBitmapManager setRepairListener(OnRepairListener listener) {
        this.listener = listener;
        return this;
    }
}
