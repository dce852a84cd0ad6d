/*
 * Builds an image strip from a list of files: setPics fixes the screen-derived area and whether
 * the cache survives, initPath sizes the view and each child, and onMeasure and onLayout then
 * enforce those sizes. initPath reads only bounds on every run and decodes pixels only when the
 * cache for the current mode is empty. The Observable runs the decode on the main thread and then
 * attaches the children. Touch input moves, scales and rotates the view through onTouchEvent,
 * which keeps its own running totals; reset zeroes those totals.
 */
package com.dranemex.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.BitmapUtils;

/**
 * Shows a list of image files as one strip, side by side (mode 1 or any mode but 2) or stacked
 * (mode 2). The whole view is dragged, pinch-scaled and rotated through its own translation, scale
 * and rotation. Decoded images are kept per mode in horBitmaps and verBitmaps, so a later initPath
 * with the same files in the same mode reuses them without decoding.
 */
public class LongPuzzleView extends FrameLayout implements GestureDetector.OnGestureListener {
    /**
     * Working array that the decode branch of initPath fills and emits. It keeps the same indices
     * as pics.
     */
    private Bitmap[] bitmaps;

    /**
     * 所有长图拼接之后的高
     */
    int allHeight = 1;
    /**
     * One child per file, recreated on each initPath; onLayout positions them in this order.
     */
    private ImageView[] imageViews;
    /**
     * Own size in pixels, chosen in initPath and forced by onMeasure; it is 0 until the first
     * setPics.
     */
    private int viewWdh;

    private int viewHgt;
    /**
     * 负责图片手势放大缩小等的
     */
    private float actionX;
    private float actionY;
    /**
     * Running drag offset that onTouchEvent adds to. reset sets it back to 0.
     */
    private float translationX;
    private float translationY;
    /**
     * Running pinch scale; each two-finger move multiplies it by the ratio of the current finger
     * spacing to the previous one.
     */
    private float scale = 1;
    /**
     * Finger angle in degrees at the previous two-finger event; each move turns the difference
     * into a rotation step.
     */
    private float degree;
    /**
     * Accumulated rotation in degrees, kept within about ±360 by onTouchEvent.
     */
    private float rotation;
    /**
     * Finger distance at the previous two-finger event, used as the divisor for the next scale
     * step.
     */
    private float spacing;
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger pinch or rotate.
     */
    private int moveType;

    /**
     * Area the strip is fitted into, set by setPics: the full screen width and the screen height
     * minus 108dp.
     */
    private int width,height;
    private Bitmap[] horBitmaps;//横排后的Bitmap
    private Bitmap[] verBitmaps;//竖排后的bitmap
    private int mode;//模式  1：横排，2：竖排

    /**
     * 竖排时各子图实际的总高度
     */
    int realAllHeight = 1;


    public LongPuzzleView(@NonNull Context context) {

        super(context);
    }

    public LongPuzzleView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }


    public LongPuzzleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }


    /**
     * 长图拼接合成图片之后的整体高度及宽度
     * 用于确定里面控件是宽高比例，从而按照比例缩放，会更接近真正的大图效果，拼图效果
     */
    int allWidth = 1;


    /**
     * Picks a power-of-two decode factor that keeps the image at least as large as the request.
     * For 4000x3000 with a request of 500x400, wd=8 and hg=7, so min=7; scale goes 2, 4, 8, and
     * the method returns 4. It returns 0 unless the request is smaller in both dimensions, and
     * BitmapFactory treats 0 like 1, meaning no subsampling.
     */
    private int caculateSampleSize(int width, int height, int reqWidth, int reqHeight) {

        int rst = 0;

        if (reqWidth < width && reqHeight < height) {

            int wd = width / reqWidth;
            int hg = height / reqHeight;
            int min = Math.min(wd, hg);
            int scale = 2;
            while (min > scale) {
                scale = scale * 2;
            }

            rst = scale >> 1;
        }
        return rst;
    }

    /**
     * Uses the same arithmetic as caculateSampleSize and returns the same value for the same
     * arguments.
     */
    private int collateralize(int width, int height, int reqWidth, int reqHeight) {

        int rst = 0;

        if (reqWidth < width && reqHeight < height) {

            int wd = width / reqWidth;
            int hg = height / reqHeight;
            int min = Math.min(wd, hg);
            int scale = 2;
            while (min > scale) {
                scale = scale * 2;
            }

            rst = scale >> 1;
        }
        return rst;
    }


    /**
     * Number of files in pics, set by setPics; every loop over pics, imageViews and the bitmap
     * arrays runs to this count.
     */
    private int pathNum;


    /**
     * 预览图集合
     */
    private ArrayList<File> pics;

    /**
     * Rebuilds one ImageView per file and lays them out in proportion to the files' pixel sizes.
     * An empty pics list only resets the view and adds no children.
     */
    private void initPath() {

        //每次init之前，都将参数重置
        reset();
        // The totals start at 1, not 0, so the later divisions by allWidth and allHeight never
        // divide by zero, at the cost of one extra pixel in each sum.
        allHeight = 1;
        allWidth = 1;
        realAllHeight=1;

        ArrayList<Integer> integers = new ArrayList<>();
        ArrayList<Integer> integers2 = new ArrayList<>();
        imageViews = new ImageView[pathNum];
        // Allocated on the first call and whenever more files arrive; otherwise this array is reused.
        if (bitmaps == null || bitmaps.length < pathNum) {
            bitmaps = new Bitmap[pathNum];
        }


        // First pass decodes only bounds, so no pixel memory is used while summing widths and
        // heights across all files.
        for (int i = 0; i < pathNum; i++) {
            imageViews[i] = new ImageView(getContext());

            File file = pics.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int wdh = options.outWidth;
            int hgt = options.outHeight;
            Logger.exi(Logger.ljl, "LongPuzzleView-initPath-100-", "bmp wdh is", wdh);
            Logger.exi(Logger.ljl, "LongPuzzleView-initPath-100-", "bmp hgt is", hgt);
            allHeight += hgt;
            allWidth += wdh;
            integers.add(wdh);
            integers2.add(hgt);
            options.inJustDecodeBounds = false;

        }

        // Also covers pathNum 0: the view has just been reset, and no children are added.
        if (integers.isEmpty()) {
            return;
        }
        // The largest width is capped at the screen width and the largest height at the usable
        // height; these caps are the reference sizes for the strip.
        Integer integer = Collections.max(integers);
        int min = Math.min(integer,  ScreenUtils.getScreenWidth());
        Integer integer2 = Collections.max(integers2);
        int min1 = Math.min(integer2, height);

        // Any mode other than 1 or 2 keeps the full area as the view size but still takes the
        // side-by-side layout and cache below.
        viewWdh = this.width;
        viewHgt = this.height;


        if (mode == 1) {
            viewWdh = this.width;
            // Side by side: the height scales the tallest image by the ratio of the view width to
            // the summed widths. For 1000x2000 and 1000x1500 images on a 1080-wide, 2000-high
            // area, allWidth is 2001, so viewHgt = 2000*1080/2001 = 1079.
            viewHgt = (min1 * this.width / allWidth);

        } else if (mode == 2) {

            viewHgt = this.height;
            // Stacked: the width scales the widest image by the ratio of the area height to the
            // summed heights, capped at the area width. For 1080x1920 and 1080x960 images with
            // height 2000, allHeight is 2881, so viewWdh = 1080*2000/2881 = 749.
            viewWdh = (min * this.height / allHeight);

            if (viewWdh >= width) {
                viewWdh = width;
            }
        }


        // Reuse path: the cached bitmaps are shown as they are, and only the layout params are
        // recomputed from a fresh bounds-only decode.
        if (mode == 2 && verBitmaps != null && verBitmaps.length > 0) {
            for (int i = 0; i < pathNum; i++) {
                imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                File file = pics.get(i);
                //每次进入之前都要reset参与运算的参数
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int hgt = options.outHeight;
                // Each child's height is its share of the summed heights. In the stacked example,
                // 2000*1920/2881 = 1332 and 2000*960/2881 = 666.
                int itemSdewhHegt = (int) (height * (1.0f * hgt / allHeight * 1.0f));
                imageViews[i].setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSdewhHegt));
                options.inJustDecodeBounds = false;
                imageViews[i].setImageBitmap(verBitmaps[i]);
                addView(imageViews[i]);
            }
            requestLayout();

        } else if (mode != 2 && horBitmaps != null && horBitmaps.length > 0) {

            // Same reuse for every mode except 2, with each child's width taken as its share of
            // the summed widths.
            for (int i = 0; i < pathNum; i++) {
                imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                //每次进入之前都要reset参与运算的参数
                File file = pics.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int wdh = options.outWidth;

                int itemSdewhHegt = (int) (this.width * (1.0f * wdh / allWidth * 1.0f));
                Logger.exi(Logger.ljl, "LongPuzzleView-initPath-214-", "每张图片的宽=", wdh);
                Logger.exi(Logger.ljl, "LongPuzzleView-initPath-215-", "总宽=", allWidth);
                Logger.exi(Logger.ljl, "LongPuzzleView-initPath-216-", "比例=", 1.0f * wdh / allWidth * 1.0f);
                Logger.exi(Logger.ljl, "LongPuzzleView-initPath-217-", "计算后的宽=", itemSdewhHegt);
                imageViews[i].setLayoutParams(new LayoutParams(itemSdewhHegt, ViewGroup.LayoutParams.WRAP_CONTENT));
                options.inJustDecodeBounds = false;
                imageViews[i].setImageBitmap(horBitmaps[i]);
                addView(imageViews[i]);
                Logger.exi(Logger.ljl, "LongPuzzleView-initPath-172-", "horBitmaps is", i);
            }
            requestLayout();

        } else {


            // Decode path. Both scheduler calls use the main thread, so the decoding and scaling
            // below run on the UI thread. The emitter sends one array and never completes.
            Observable.create(emitter -> {
                // With a zero view size nothing is emitted, and no children are added.
                if (viewHgt != 0 && viewWdh != 0) {
                    for (int i = 0; i < pathNum; i++) {
                        imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

                        File file = pics.get(i);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int wdh = options.outWidth;
                        int hgt = options.outHeight;
                        int size;
                        // The sample-size request is the child's slot: viewWdh by the child's
                        // height when stacked, or the child's width by viewHgt when side by side.
                        if (mode == 2) {
                            int itemSdewhHegt = (int) (height * (1.0f * hgt / allHeight * 1.0f));
                            imageViews[i].setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSdewhHegt));

                            size = caculateSampleSize(wdh, hgt, viewWdh, itemSdewhHegt);
                        } else {
                            int itemSdewhHegt = (int) (this.width * (1.0f * wdh / allWidth * 1.0f));
                            size = caculateSampleSize(wdh, hgt, itemSdewhHegt, viewHgt);
                            imageViews[i].setLayoutParams(new LayoutParams(itemSdewhHegt, ViewGroup.LayoutParams.WRAP_CONTENT));

                        }
                        Logger.exi(Logger.ljl, "LongPuzzleView-initPath-253-", "the size is ", size);
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = size;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // The degree returned for the file's path is passed to scaleImage as a
                        // rotation applied after scaling.
                        int degree = BitmapUtils.readPictureDegree(pics.get(i).getPath());

                        Bitmap b =
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                        // Every bitmap is scaled to cover the whole view size, not just its own
                        // slot; the child's CENTER_CROP then fits it into the slot. If the decode
                        // returned null, this entry is null.
                        bitmaps[i] = scaleImage(b, viewWdh, viewHgt, i, degree);
                    }
                    emitter.onNext(bitmaps);
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // o1 is a copy of the bitmaps array, so the cached field keeps its
                            // elements when bitmaps is filled again later.
                            Bitmap[] o1 = ((Bitmap[]) o).clone();
                            // The copy is stored in the cache for the current mode only, so
                            // switching mode with the same files decodes again once.
                            if (mode == 2) {
                                verBitmaps = o1;
                            } else {
                                horBitmaps = o1;
                            }
                            // Children are added only here, after the array arrives, and in file
                            // order, which onLayout relies on.
                            for (int i = 0; i < pathNum; i++) {
                                imageViews[i].setImageBitmap(o1[i]);
                                addView(imageViews[i]);
                            }
                            requestLayout();
                        }
                    });
        }


    }

    /**
     * Scales by the larger of the two ratios so the result covers both target sides. For a
     * 500x1000 bitmap and a 749x2000 target, scaleW is about 1.5 and scaleH is 2, so the result is
     * 1000x2000 before rotation.
     */
    private Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight, int i, int degree) {
        if (bm == null) {
            return null;
        }
        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleW = (float) newWidth / width;
        float scaleH = (float) newHeight / height;
        float scale = scaleW >= scaleH ? scaleW : scaleH;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);

        Bitmap newbmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        // The source is recycled only when createBitmap produced a different object; when it
        // returns the same bitmap, that bitmap is still needed.
        if (!bm.isRecycled() && newbmp != bm) {
            bm.recycle();
        }

        return newbmp;
    }

    float ptx, pty; //手指选择的点坐标
    float pathOffsetX, pathOffsetY;

    @Override
    public boolean onDown(MotionEvent motionEvent) {


        // Raw screen coordinates are used because they do not shift as the view's own translation
        // changes during the drag.
        ptx = motionEvent.getRawX();
        pty = motionEvent.getRawY();
        pathOffsetX = 0;
        pathOffsetY = 0;
        // getX and getY include the current translation, so the drag continues from where the view
        // already sits.
        startx = (int) getX();
        statty = (int) getY();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

        // The offset is measured from the press point in onDown rather than from the previous
        // scroll event, so it does not accumulate error.
        pathOffsetX = motionEvent1.getRawX() - ptx;


        pathOffsetY = motionEvent1.getRawY() - pty;
        setTranslationY(statty + pathOffsetY);
        setTranslationX(startx + pathOffsetX);
        return false;
    }

    private int statty;
    private int startx;

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

        return false;
    }

    /**
     * Lays out the children again after FrameLayout has sized them, using the heights or widths
     * from the children's measured layout params.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Resets the vertical translation on every layout pass, which clears any vertical drag set
        // through setTranslationY. The translationY field keeps its own value.
        setTranslationY(0);

        if (imageViews != null && imageViews.length > 0) {
            // Stacked: each child is placed directly below the previous one at the full view
            // width, and realAllHeight is recomputed from the real child heights.
            if (mode == 2) {
                int childTop = 0;
                int childBottom = 0;

                realAllHeight=0;
                for (int i = 0; i < pathNum; i++) {
                    childTop = childBottom;
                    childBottom = childBottom + imageViews[i].getHeight();
                    imageViews[i].layout(0, childTop, viewWdh, childBottom);

                    childBottom = childTop + imageViews[i].getHeight();
                    realAllHeight+=imageViews[i].getHeight();
                }

                // Moves the strip down by half the gap between the area height and the content
                // height. For 2000 and 1998, the shift is 1. Because of the absolute value,
                // content 400px taller than the area also moves down by 200.
                setTranslationY(Math.abs((height - realAllHeight) / 2));

            } else {

                int childLeft = 0;
                int childRight = 0;

                // Side by side: each child starts at the previous child's right edge and spans the
                // full view height.
                for (int i = 0; i < pathNum; i++) {
                    childLeft = childRight;
                    childRight = childRight + imageViews[i].getWidth();
                    imageViews[i].layout(childLeft, 0, childRight, viewHgt);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent's measure specs allow, so the view is always exactly the
        // size initPath chose, or 0x0 before setPics.
        setMeasuredDimension(viewWdh, viewHgt);
    }

    /**
     * 两点的距离
     */
    private float getDistance(MotionEvent event) {

        // Requires at least two pointers in the event. The result equals getSpacing, because the
        // swapped sign disappears when squared.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 双指手势控制
     */
    private float getSpacing(MotionEvent event) {

        // Distance between the first two pointers in view coordinates; it needs at least two
        // pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    //计算MotionEvent的数学模型中的点
    private PointF getMidPoint(MotionEvent event) {
        // Midpoint of the first two pointers in view coordinates.
        float midx = (event.getX(0) + event.getX(1)) / 2;
        float midy = (event.getY(0) + event.getY(1)) / 2;

        return new PointF(midx, midy);
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from atan2, so it lies
     * between -180 and 180.
     */
    private float getDegree(MotionEvent event) {

        double deltax = event.getX(0) - event.getX(1);
        double deltay = event.getY(0) - event.getY(1);
        double radius = Math.atan2(deltay, deltax);

        return (float) Math.toDegrees(radius);
    }

    //获取旋转角度
    private float getRotation(MotionEvent event) {

        // Computes the same angle as getDegree.
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking strips the pointer index, so a second finger arrives as ACTION_POINTER_DOWN
        // rather than as a different action value.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new first finger starts a drag from its raw position. The accumulated
                // translation, scale and rotation are kept.
                moveType = 1;
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多指触摸
                // Records the spacing and angle that the next ACTION_MOVE is measured against;
                // each move then records its own.
                moveType = 2;
                spacing = getSpacing(event);
                degree = getDegree(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture. A remaining finger does nothing until a new
                // ACTION_DOWN or ACTION_POINTER_DOWN arrives.
                moveType = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (moveType == 1) {
                    // Adds the movement since the last event to the running offset, then stores
                    // the new position as the next reference.
                    translationX += event.getRawX() - actionX;
                    translationY += event.getRawY() - actionY;
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                    return true;
                } else if (moveType == 2) {

                    // Incremental scale step: if the spacing grows from 200 to 250, a scale of 1
                    // becomes 1.25, and the new spacing becomes the divisor for the next step.
                    scale = scale * getSpacing(event) / spacing;
                    spacing = getSpacing(event);
                    setScaleX(scale);
                    setScaleY(scale);
                    // Adds the change in finger angle since the last event. The checks below pull
                    // the total back by one full turn once it passes ±360.
                    rotation = rotation + getDegree(event) - degree;
                    degree = getDegree(event);
                    if (rotation > 360) {
                        rotation -= 360;
                    }
                    if (rotation < -360) {
                        rotation += 360;
                    }
                    setRotation(rotation);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture stream coming to this view.
        return true;
    }

    /**
     * Drops the references to the working array and both caches, so the next setPics decodes every
     * file again.
     */
    public void release() {
        if (bitmaps != null && bitmaps.length > 0) {
            for (int i = 0; i < bitmaps.length; i++) {
                if (bitmaps[i] != null) {
                    if (!bitmaps[i].isRecycled()) {
                        bitmaps[i].isRecycled();
                    }
                }
            }
            bitmaps = null;
        }

        if (horBitmaps != null && horBitmaps.length > 0) {
            for (int i = 0; i < horBitmaps.length; i++) {
                if (horBitmaps[i] != null) {
                    if (!horBitmaps[i].isRecycled()) {
                        horBitmaps[i].isRecycled();
                    }
                }
            }
            horBitmaps = null;
        }

        if (verBitmaps != null && verBitmaps.length > 0) {
            for (int i = 0; i < verBitmaps.length; i++) {
                if (verBitmaps[i] != null) {
                    if (!verBitmaps[i].isRecycled()) {
                        verBitmaps[i].isRecycled();
                    }
                }
            }
            verBitmaps = null;
        }

    }


    /**
     * 图片重置
     */
    public void reset() {

        // Resets both the stored totals and the view properties, so the next touch deltas build on
        // the identity transform.
        translationX = 0;
        translationY = 0;
        scale = 1;
        rotation = 0;
        setTranslationX(0);
        setTranslationY(0);
        setRotation(0);
        setScaleX(1);
        setScaleY(1);
    }

    /**
     * Changes only the field. onLayout and onTouchEvent read it at their next call, while children
     * and sizes stay as built until setPics, which overwrites mode with its own argument.
     */
    public void setMode(int mode) {

        this.mode = mode;
    }

    public void setPics(List<File> pics, int mode) {
        this.mode = mode;
        width=ScreenUtils.getScreenWidth();
        // The usable height is the screen height minus 108dp; initPath uses it to size stacked
        // children and to cap image heights.
        height=ScreenUtils.getScreenHeight()- DisplayUtil.dip2px(getContext(),108);
        ArrayList<File> oldPics = this.pics;
        this.pics = new ArrayList<>();
        if (pics!=null){
            this.pics.addAll(pics);
        }
        // ArrayList equality compares the files one by one. A different list, a new order, or the
        // first call (when oldPics is null) clears both caches. The same list keeps them, so only
        // a mode change can lead to a fresh decode.
        if (!this.pics.equals(oldPics)) {
            horBitmaps = null;
            verBitmaps = null;
        }
        // A null list becomes an empty copy, so pathNum is 0, and initPath resets and returns
        // without children.
        pathNum = this.pics.size();
        // Old children are removed first because initPath adds a new set each time it runs.
        removeAllViews();
        initPath();
    }
}
