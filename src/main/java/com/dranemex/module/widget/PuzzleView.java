/*
 * Lays out a photo collage in which each picture file is decoded, downsampled and shown inside a
 * polygonal cell. Each cell's corners come from a coordinate list that is scaled from a reference
 * width and height to this view's pixel size. setPics must run before setPathCoordinate: the first
 * sets the cell count and drops old bitmaps, and the second sizes the view and runs initPath to
 * build the paths, containers, outline views and bitmaps. onLayout then places one white container
 * per cell with an outline view above it. The cell whose outline is VISIBLE counts as selected: a
 * tap toggles it, one-finger scroll pans it, a pinch scales it and the rotate detector turns it. A
 * long press drags the touched image, and ending the drag after entering another cell's image
 * swaps the two cells' containers, image views and bitmaps.
 */
package com.dranemex.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.Coordinates;
import com.dranemex.module.erase.bean.ImageItem;
import com.dranemex.module.widget.guse.RotateGestureDetector;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import app.image.BitmapUtils;
import app.storage.StoragePaths;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener, RotateGestureDetector.OnRotateGestureListener {

    private final static String TAG = PuzzleView.class.getSimpleName();
    /**
     * Horizontal offset in dp that onDown and onScroll subtract from raw touch x; every
     * constructor sets it to 0.
     */
    private final int leftMargin;
    /**
     * One shared instance reused for every corner: setParams loads a corner, one invoke method
     * shifts it, and the getters read it back before the next corner overwrites it. Nothing here
     * is safe to call from two threads at once.
     */
    private final ToOnePercent toOnePercent;
    /**
     * Each initPath call appends that call's newly created image views to this list.
     */
    private final List<View> mOrderedChildren;
    /**
     * Per cell, the last scale factor that onScale actually applied to the image view. onLayout
     * resets it to 1 for the two cells of a swap, and onScale uses it for the size limit check.
     */
    private float[] mLastScale;
    /**
     * Pixel width of the collage, first set by setPics and then by setPathCoordinate. onMeasure
     * reports it as the measured width, and every coordinate conversion multiplies the reference
     * fraction by it.
     */
    private int viewWdh;
    /**
     * Pixel height of the collage, set like viewWdh; setPathCoordinate caps it at maxHeight.
     */
    private int viewHgt;
    /**
     * Y position of the selected cell's image, captured in onDown; onScroll adds the finger's
     * vertical travel to it.
     */
    private int statty;
    /**
     * Vertical offset in dp that onDown and onScroll subtract from raw touch y. setPathCoordinate
     * replaces the initial value with half the height left over between maxHeight and the collage
     * height.
     */
    private int MARGIN_HEIGHT = 130;
    /**
     * X position of the selected cell's image, captured in onDown as the base for horizontal
     * panning in onScroll.
     */
    private int startx;
    /**
     * One closed polygon per cell, in this view's pixels, built by initPath. onDown and
     * onSingleTapUp use it for hit tests, and startDraw uses it for the white fill.
     */
    private Path[] path;
    /**
     * Image view per cell. sort swaps entries, so index i always names whichever image currently
     * fills cell i.
     */
    private ImageView[] imageViews;
    /**
     * White container per cell that holds imageViews[i]. onLayout positions it at the cell's inset
     * bounding box, and sort swaps it together with the image view.
     */
    private RelativeLayout[] frameLayout;
    /**
     * Set to a cell index when a down or a tap lands again on the cell that is already selected.
     */
    int select = -1;
    /**
     * Per cell rotation in degrees last applied by onRotate; initPath and a swap reset it to 0.
     */
    private float[] rotation;
    /**
     * Per cell scale computed by the latest onScale step, whether or not that step passed the size
     * limits.
     */
    private float[] scale;
    /**
     * Copy of the picture files given to setPics; index i feeds cell i.
     */
    private List<File> pics;
    /**
     * Decoded picture per cell. setPics clears the whole array, and initPath decodes only the
     * entries that are still null.
     */
    private Bitmap[] bitmaps;
    /**
     * Outline view per cell, drawn above the containers. The gesture callbacks treat the one that
     * is VISIBLE as the selected cell; both INVISIBLE and GONE count as unselected.
     */
    private View[] shape;
    /**
     * Per cell flag, set in onDown and onSingleTapUp only for the cell under the touch, so at most
     * one is true. onLongPress drags the flagged cell, and sort treats it as the dragged one.
     */
    private boolean[] bitmapsFlag;
    /**
     * Finger travel in pixels since the last onDown; onDown zeroes it and onScroll recomputes it
     * from the down point.
     */
    float pathOffsetX;
    float pathOffsetY;
    /**
     * Pixel width of each cell's bounding box from caculateViewSize. It sizes the image view in
     * onLayout and bounds the decode sample size in initPath, and it stays with the index across
     * swaps.
     */
    private int[] viewPointX;
    private int[] viewPointY;
    /**
     * Number of cells, equal to the number of pictures passed to setPics. At 0 initPath returns at
     * once, and the ToOnePercent dispatch handles only counts from 2 to 9.
     */
    private int pathNum;
    /**
     * Layout variant read by ToOnePercent; its invoke methods act on 0 to 3 and leave corners
     * unchanged for any other value.
     */
    private int position;
    /**
     * Scale of the selected cell captured in onScaleBegin, the base that onScale multiplies by the
     * detector's factor.
     */
    private float lastScale;
    /**
     * Rotation of the selected cell captured in onRotateBegin, the base that onRotate subtracts
     * the detector's delta from.
     */
    private float lastRotation;
    /**
     * Gap size in dp. Outer-edge corners are pulled in by twice this value, and a shared edge is
     * inset by it on each side, so two neighbours end up 2 * space apart.
     */
    private float space = 1;
    /**
     * Reference width that the coordinate lists are expressed in. It starts at 1 until
     * setPathCoordinate supplies the real value, and each stored x is divided by it to get a
     * fraction of the width.
     */
    private int oldViewWdh = 1;
    private int oldViewHgt = 1;
    /**
     * Tallest allowed collage in dp: the screen height minus 180 dp, converted to dp. getContext
     * is usable in this field initializer because Java runs field initializers after the super
     * constructor call that stores the context. For example, a 2400 px screen at density 3 gives
     * 2400 - 540 = 1860 px, which is 620 dp.
     */
    private final int maxHeight=DisplayUtil.px2dip(ScreenUtils.getScreenHeight()-DisplayUtil.dip2px(getContext(),180));
    /**
     * Created in initPath, so it stays null until the first initPath with cells; onTouchEvent
     * checks for that.
     */
    private GestureDetector gestureDetector;

    private ScaleGestureDetector scaleGestureDetector;

    private RotateGestureDetector rotateGestureDetector;

    /**
     * Per cell corner lists in reference units. Entry i pairs with pics.get(i) and path[i], and it
     * needs at least pathNum entries, each with at least one corner.
     */
    private List<ImageItem> coordinateSetList;

    /**
     * Unlike the other two constructors this one does not call initPath, which would return at
     * once anyway because pathNum is still 0.
     */
    public PuzzleView(Context context) {
        super(context);

        leftMargin = 0;
        mOrderedChildren = new ArrayList<>();
        screenWidth = ScreenUtils.getScreenWidth();
        this.toOnePercent = new ToOnePercent();
    }

    /**
     * Converts dp to pixels with this view's context; the path and layout code uses it to turn dp
     * corner values back into pixels.
     */
    private int dp2px(float value) {
        return DisplayUtil.dip2px(getContext(), value);
    }

    /**
     * Inflation constructor. initPath runs here but does nothing, because no pictures are set yet.
     */
    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftMargin = 0;

        mOrderedChildren = new ArrayList<>();
        screenWidth = ScreenUtils.getScreenWidth();
        this.toOnePercent = new ToOnePercent();
        initPath();
    }

    /**
     * Same setup as the two-argument constructor, plus a default style attribute.
     */
    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftMargin = 0;

        mOrderedChildren = new ArrayList<>();
        screenWidth = ScreenUtils.getScreenWidth();
        this.toOnePercent = new ToOnePercent();
        initPath();
    }

    /**
     * Maps each x to a fraction of the reference width, scales it to viewWdh pixels and converts
     * the result to dp. It returns the largest value plus the result of DisplayUtil.dp2px for 2.
     * Example: with reference 360 and corners at 0 and 180, viewWdh 1080 px at density 3 gives 0
     * and 180 dp, so the result is 180 plus that extra.
     */
    private float caculateMaxCoordinateX(List<Coordinates> cor) {
        float max_x = (cor.get(0).getX() * 1.0f / oldViewWdh)*1.0f;
        float max = DisplayUtil.px2dip(viewWdh * max_x);
        for (int i = 1; i < cor.size(); i++) {
            float i1 = (cor.get(i).getX() * 1.0f / oldViewWdh*1.0f);
            float cur = DisplayUtil.px2dip(viewWdh * i1);
            if (cur > max) {
                max = cur;
            }
        }
        return max + DisplayUtil.dp2px(CommonApplication.getAppContext(), 2);
    }

    /**
     * Same conversion as caculateMaxCoordinateX, applied to y with the reference height and
     * viewHgt, but nothing is added to the maximum.
     */
    private float caculateMaxCoordinateY(List<Coordinates> cor) {
        float maxY = (cor.get(0).getY() * 1.0f / oldViewHgt)*1.0f;
        float max = DisplayUtil.px2dip(viewHgt * maxY);
        for (int i = 1; i < cor.size(); i++) {
            float i1 = (cor.get(i).getY() * 1.0f / oldViewHgt*1.0f);
            float cur = DisplayUtil.px2dip(viewHgt * i1 );
            if (cur > max) {
                max = cur;
            }
        }
        return max;
    }

    /**
     * Smallest x of the cell in dp, using the same conversion as caculateMaxCoordinateX.
     */
    private float caculateMinCoordinateX(List<Coordinates> cor) {
        float minx = (cor.get(0).getX() * 1.0f / oldViewWdh*1.0f);
        float min = DisplayUtil.px2dip(viewWdh * minx );
        for (int i = 1; i < cor.size(); i++) {
            float i1 = (cor.get(i).getX() * 1.0f / oldViewWdh)*1.0f;
            float cur = DisplayUtil.px2dip(viewWdh * i1);
            if (cur < min){
                min = cur;
            }
        }
        return min;
    }

    /**
     * Smallest y of the cell in dp, using the same conversion as caculateMaxCoordinateY.
     */
    private float caculateMinCoordinateY(List<Coordinates> cor) {
        float miny = (cor.get(0).getY() * 1.0f / oldViewHgt)*1.0f;
        float min = DisplayUtil.px2dip(viewHgt * miny);
        for (int i = 1; i < cor.size(); i++) {
            float i1 = (cor.get(i).getY() * 1.0f / oldViewHgt)*1.0f;
            float cur = DisplayUtil.px2dip(viewHgt * i1);
            if (cur < min) {
                min = cur;
            }
        }
        return min;
    }

    /**
     * Returns the cell's bounding box size in dp as a Coordinates holding (width, height);
     * initPath turns it into pixels for viewPointX, viewPointY and the decode target. The list
     * must not be empty, because each helper reads element 0 first.
     */
    private Coordinates caculateViewSize(List<Coordinates> cor) {
        float viewWidth = caculateMaxCoordinateX(cor) - caculateMinCoordinateX(cor);
        float viewHeight = caculateMaxCoordinateY(cor) - caculateMinCoordinateY(cor);
        Logger.exi(Logger.ljl, "PuzzleView-caculateViewSize-467-", "viewWidth is", viewWidth, "viewHeight=", viewHeight);
        return new Coordinates(viewWidth, viewHeight);
    }


    /**
     * Returns 2 when the picture fits inside the target in both directions. Otherwise it returns
     * the larger of the two rounded size ratios. Example: 4000 x 3000 against 1000 x 1000 gives
     * ratios 4 and 3, so the result is 4.
     */
    private int calculateSampleSize(int bmpwidth, int bmpheight, int bmpdefw, int bmpdefh) {
        Logger.exi(Logger.ljl, "PuzzleView-caculateSampleSize-340-", "the picWdh is", bmpwidth, "the picHgt is",
                bmpheight, "the showWdh is", bmpdefw, "showHgt", bmpdefh);
        int tmpsize = 2;
        if (bmpwidth > bmpdefw || bmpheight > bmpdefh) {
            int sampleSizeX = Math.round((float) bmpheight / (float) bmpdefh);
            int sampleSizeY = Math.round((float) bmpwidth / (float) bmpdefw);
            tmpsize = Math.max(sampleSizeX, sampleSizeY);
        }
        return tmpsize;
    }


    /**
     * Polygon hit test. The path becomes a Region clipped to the path's own bounds, and the point
     * is truncated to whole pixels before the lookup. A point in the gap between cells lies in no
     * region, so the callers find no cell there.
     */
    private boolean contains(Path lst, float x, float y) {
        RectF r = new RectF();
        lst.computeBounds(r, true);
        Region region = new Region();
        region.setPath(lst, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return region.contains((int) x, (int) y);
    }

    /**
     * Creates the StoragePaths.lubanDir directory when it is absent; the boolean result of mkdirs
     * is not checked.
     */
    private void mkdir() {
        File file = new File(StoragePaths.lubanDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Down point in view pixels, stored by onDown. onSingleTapUp repeats its hit test with it, and
     * onScroll measures the drag distance from it.
     */
    float ptx, pty;
    /**
     * Per cell flag that onLayout sets to true on the first layout after initPath.
     */
    Boolean[] isFirst;
    /**
     * Screen width in pixels. When the reference width is 360, it replaces the scaled width so the
     * collage spans the screen.
     */
    int screenWidth;
    private final int pointNum = 0;
    /**
     * Guards the swap in the drag listener. ACTION_DRAG_ENDED reaches the listener of every image
     * view; onLongPress clears this flag and the first listener that swaps sets it, so sort runs
     * at most once per drag.
     */
    public boolean sort;

    @SuppressLint("CheckResult")
    public void initPath() {
        Logger.exi(Logger.ljl, "PuzzleView-initPath-166-", "path num is" + pathNum);
        // The constructors call this before any pictures exist; with no cells there is nothing to
        // build.
        if (pathNum == 0) return;
        mkdir();
        frameLayout = new RelativeLayout[pathNum];
        imageViews = new ImageView[pathNum];
        shape = new View[pathNum];
        rotation = new float[pathNum];
        scale = new float[pathNum];

        mLastScale = new float[pathNum];
        viewPointX = new int[pathNum];
        viewPointY = new int[pathNum];
        isFirst = new Boolean[pathNum];

        // The detectors are created here rather than in the constructors, so touch input does
        // nothing until the first initPath that has cells.
        this.rotateGestureDetector = new RotateGestureDetector(getContext(), this);
        this.scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        this.gestureDetector = new GestureDetector(getContext(), this);

        try {
            // Sets the platform detector's private minimum-span field to 1 by reflection, so a
            // pinch with the fingers close together still scales. If the field is absent or access
            // is refused, the exception is printed and the default stays.
            Field mscaleGesture = scaleGestureDetector.getClass().getDeclaredField("mMinSpan");
            mscaleGesture.setAccessible(true);
            mscaleGesture.set(scaleGestureDetector, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        path = new Path[pathNum];
        // Every cell starts unrotated at scale 1 with an empty path that the corner loop below
        // fills.
        for (int k = 0; k < pathNum; k++) {
            rotation[k] = 0.0f;
            isFirst[k] = false;
            scale[k] = 1.0f;
            path[k] = new Path();
        }

        bitmapsFlag = new boolean[pathNum];
        pathLT = new float[pathNum][2];
        pathOffset = new float[pathNum][2];

        for (int i = 0; i < pathNum; i++) {
            frameLayout[i] = new RelativeLayout(getContext());
            frameLayout[i].setBackgroundColor(Color.WHITE);
            // The container takes no input and does not clip its child, so an image that has been
            // scaled, rotated or panned can draw past the container's edges.
            frameLayout[i].setEnabled(false);
            frameLayout[i].setClipChildren(false);

            imageViews[i] = new ImageView(getContext());
            // CENTER_CROP fills the whole image view with the bitmap and crops whatever overflows.
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

            mOrderedChildren.add(imageViews[i]);

            // Each image view gets its own listener, so every cell can receive drag events as a
            // drop target.
            imageViews[i].setOnDragListener(new TestDragListener());

            shape[i] = new View(getContext());
            shape[i].setBackground(getResources().getDrawable(R.drawable.corner_f5f5f5_shape));
            // The outline starts GONE, so no cell is selected after a rebuild.
            shape[i].setVisibility(View.GONE);
            bitmapsFlag[i] = false;

            pathLT[i][0] = 0.0f;
            pathLT[i][1] = 0.0f;

            pathOffset[i][0] = 0.0f;
            pathOffset[i][1] = 0.0f;
        }
        for (int i = 0; i < pathNum; i++) {
            //由数据库中的坐标点转换后的坐标所代表的线合成图形
            for (int j = 0; j < coordinateSetList.get(i).getCoordinates().size(); j++) {
                // Each corner goes from reference units to a fraction, then to viewWdh or viewHgt
                // pixels, then to dp. It is pulled off the outer border, inset by ToOnePercent and
                // converted back to pixels for the path. Example: x 0 with any reference becomes 0
                // dp and is then moved to 2 * space.
                float positionX = coordinateSetList.get(i).getCoordinates().get(j).getX() * 1.0f / oldViewWdh*1.0f;
                float positionY = coordinateSetList.get(i).getCoordinates().get(j).getY() * 1.0f / oldViewHgt*1.0f;
                float setx = DisplayUtil.px2dip(viewWdh * positionX);
                float sety = DisplayUtil.px2dip(viewHgt * positionY);
                coordinateSetList.get(i).getCoordinates().get(j).getX();
                coordinateSetList.get(i).getCoordinates().get(j).getY();

                // Corners on the left or top border move inward by 2 * space. Corners whose pixel
                // value equals the full width or height move back by the same amount, so the outer
                // border also gets a gap.
                if (setx <= 0f) {
                    setx += space * 2f;
                }
                if (dp2px(setx) == viewWdh) {
                    setx -= space * 2f;
                }
                if (sety == 0f) {
                    sety += space * 2f;
                }
                if (dp2px(sety) == viewHgt) {
                    sety -= space * 2f;
                }
                // pathNum picks the inset table. For a count outside 2 to 9, no invoke method runs
                // and the corner keeps its border-adjusted value.
                toOnePercent.setParams(i, j, setx, sety);
                if (pathNum == 2) {
                    toOnePercent.invokeTwo();
                } else if (pathNum == 3) {
                    toOnePercent.invokeThree();
                } else if (pathNum == 4) {
                    toOnePercent.invokeFour();
                } else if (pathNum == 5) {
                    toOnePercent.invokeFive();
                } else if (pathNum == 6) {
                    toOnePercent.invokeSex();
                } else if (pathNum == 7) {
                    toOnePercent.invokeSeven();
                } else if (pathNum == 8) {
                    toOnePercent.invokeEight();
                }else if (pathNum == 9) {
                    toOnePercent.invokeNight();
                }

                float px = toOnePercent.getX();
                float py = toOnePercent.getY();
                // Corner 0 starts the polygon and each later corner adds a straight edge; close
                // joins the last corner back to the first.
                if (j == 0) {
                    path[i].moveTo(dp2px(px), dp2px(py));
                } else {
                    path[i].lineTo(dp2px(px), dp2px(py));
                }
            }
            path[i].close();
        }
        // The array is reused while it exists, and setPics sets it to null, so only a new picture
        // list forces a full decode.
        if (bitmaps == null || bitmaps.length <= 0) {
            bitmaps = new Bitmap[pathNum];
        }
        // The bounds-only pass fills options with the image size. The second decodeFile then
        // decodes the file at ARGB_8888, halved while it still covers the cell either way round.
        for (int k = 0; k < pathNum; k++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pics.get(k).getAbsolutePath(), options);
            Coordinates coordinates = caculateViewSize(coordinateSetList.get(k).getCoordinates());
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            viewPointX[k] = dp2px(coordinates.getX());
            viewPointY[k] = dp2px(coordinates.getY());
            options.inSampleSize = 1;
            // The sample size doubles while the picture's short side, divided by twice the current
            // size, still exceeds the cell's longer pixel side. Example: a 4000 x 3000 picture for
            // a 500 x 400 cell has short side 3000. Size 1 gives 1500, so it doubles; size 2 gives
            // 750, so it doubles again; size 4 gives 375, so it stops at 4, decoding about 1000 x
            // 750.
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) > Math.max(viewPointX[k], viewPointY[k])) {
                options.inSampleSize *= 2;
            }
            Logger.exi(Logger.ljl, "PuzzleView-initPath-293-", "the view point X is", viewPointX[k], "y", viewPointY[k]);
            // Only missing bitmaps are decoded, so calling initPath again without setPics keeps
            // the images already rotated and scaled.
            if (bitmaps[k] == null) {
                Bitmap showbitmap = null;
                // The orientation in degrees read from the file is passed to zoomBitmap, which
                // rotates the decoded image by it.
                int degree = BitmapUtils.readPictureDegree(pics.get(k).getPath());
                showbitmap = scaleImage(BitmapFactory.decodeFile(pics.get(k).getAbsolutePath(), options),
                        dp2px(coordinates.getX()), dp2px(coordinates.getY()), degree);
                bitmaps[k] = showbitmap;
            }
            imageViews[k].setImageBitmap(bitmaps[k]);
        }
        // Triggers onLayout, which places the newly created containers and outlines.
        requestLayout();
    }

    /**
     * Works like calculateSampleSize, but divides both picture sides by the larger view side.
     * Example: 4000 x 3000 against 800 x 600 divides by 800, giving round(3.75) = 4 and 5, so the
     * result is 5. A picture that fits returns 2.
     */
    public int calculateSecondSampleSize(int outWidth, int outHeight, int viewWdh, int viewHgt) {
        int tmpSize = 2;
        if (outHeight > viewHgt || outWidth > viewWdh) {
            int demensionwdh = viewHgt > viewWdh ? viewHgt : viewWdh;
            int sampleSizeX = Math.round((float) outHeight / (float) demensionwdh);
            int sampleSizeY = Math.round((float) outWidth / (float) demensionwdh);
            tmpSize = Math.max(sampleSizeX, sampleSizeY);
        }
        return tmpSize;
    }

    /**
     * Scales the bitmap by one uniform factor taken from the side that falls short of the target.
     * When both sides fall short, the factor comes from the longer side of the bitmap. When
     * neither falls short, only the rotation is applied. A null input, such as a failed decode,
     * returns null.
     */
    private static Bitmap scaleImage(Bitmap friendImage, int dstWidth,
                                     int dstHeight, int degree) {
        if (friendImage == null) {
            return null;
        }
        // Width short, height large enough. Example: a 300 x 800 bitmap for a 600 x 400 target
        // scales by 2 to 600 x 1600.
        if (friendImage.getWidth() < dstWidth
                && friendImage.getHeight() >= dstHeight) {
            float scaleWidth = ((float) dstWidth / (float) friendImage
                    .getWidth())
                    * 1.0f;
            float scaleHeight = scaleWidth;
            return zoomBitmap(friendImage, scaleWidth, scaleHeight, degree);
        }
        // Height short, width large enough. Example: an 800 x 200 bitmap for a 600 x 400 target
        // scales by 2 to 1600 x 400.
        if (friendImage.getHeight() < dstHeight
                && friendImage.getWidth() >= dstWidth) {
            float h = friendImage.getHeight();
            float scaleHeight = ((float) dstHeight / h) * 1.0f;
            float scaleWidth = scaleHeight;
            return zoomBitmap(friendImage, scaleWidth, scaleHeight, degree);
        }
        // Both sides short. Example: a 200 x 300 bitmap for a 600 x 400 target is taller than
        // wide, so it uses 400 / 300 and becomes about 267 x 400.
        if (friendImage.getHeight() < dstHeight
                && friendImage.getWidth() < dstWidth) {
            float h2 = friendImage.getHeight();
            float scaleHeight = ((float) dstHeight / h2) * 1.0f;
            float w = friendImage.getWidth();
            float scaleWidth = ((float) dstWidth / w) * 1.0f;
            if (h2 > w) {
                return zoomBitmap(friendImage, scaleHeight, scaleHeight, degree);
            }
            return zoomBitmap(friendImage, scaleWidth, scaleWidth, degree);
        }
        return zoomBitmap(friendImage, 1.0f, 1.0f, degree);
    }

    /**
     * Scales first and then rotates about the origin. Bitmap.createBitmap moves the rotated result
     * so its bounds start at 0, and the filter flag smooths the resampling.
     */
    private static Bitmap zoomBitmap(Bitmap bitmap, float widthScale,
                                     float heightScale, int rotation) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        matrix.postRotate(rotation);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // createBitmap can return the source itself when the matrix changes nothing, for example
        // scale 1 with no rotation. The source is recycled only when a new bitmap came back, so
        // the returned image is never recycled here.
        if (newbmp != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return newbmp;
    }

    /**
     * Per cell pairs of floats, zeroed by initPath.
     */
    private float[][] pathLT;
    private float[][] pathOffset;

    /**
     * Turns only the first selected cell's image. The new angle is the angle captured in
     * onRotateBegin minus the detector's delta, not an increment on the current angle.
     */
    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        float rotationDegreesDelta = detector.getRotationDegreesDelta();
        Logger.exi(Logger.ljl,"PuzzleView-onRotate-758-","the rotationDegreesDelta is",rotationDegreesDelta);
        for (int k = 0; k < pathNum; k++) {
            if (shape[k].getVisibility() == View.VISIBLE) {
                rotation[k] = lastRotation - rotationDegreesDelta;
                imageViews[k].setRotation(rotation[k]);
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
        for (int k = 0; k < pathNum; k++) {
            if (shape[k].getVisibility() == View.VISIBLE) {
                lastRotation = rotation[k];
                break;
            }
        }
        return true;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector scaleRotateDetector) {

    }

    /**
     * The children measured by super are kept, but this view reports viewWdh x viewHgt whatever
     * the parent offers; both are 0 until setPics.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWdh,viewHgt);
    }

    /**
     * Fills each cell's polygon with white by clipping the canvas to the path. save and restore
     * undo each clip, so every path clips the full canvas and not the previous clip.
     */
    private void startDraw(Canvas canvas,Paint paint){
        if(pathNum>0){
            for(int k=0;k<pathNum;k++){
                canvas.save();
                canvas.clipPath(path[k]);
                canvas.drawColor(Color.WHITE);
                canvas.restore();

            }
        }

    }

    /**
     * Uses bitmapsFlag from the onDown of the same press. The flagged cell gets its outline and
     * starts a drag that uses its image view as both shadow and local state. With no flagged cell,
     * all outlines are hidden and no drag starts.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        sort = false;
        for (int j = 0; j < pathNum; j++) {
            shape[j].setVisibility(INVISIBLE);
        }
        for (int j = 0; j < pathNum; j++) {

            if (bitmapsFlag[j]) {
                ImageView image = imageViews[j];
                Logger.exi(Logger.ljl, "PuzzleView-onLongPress-757-", "start Drag");
                shape[j].setVisibility(VISIBLE);
                // The null ClipData means the drag carries no data; the listener learns the
                // dragged cell from bitmapsFlag and the local state.
                imageViews[j].startDrag(null, new View.DragShadowBuilder(imageViews[j]), imageViews[j], 0);
                break;
            }
        }
    }

    /**
     * Cell indices of the last swap. onLayout reads them to reset the two swapped images and then
     * sets both back to -1.
     */
    int draggedIndex=-1, targetIndex=-1;

    /**
     * Swaps the dragged cell's image with the given target image. The view comes from the drag
     * listener, which has already checked that it is not null.
     */
    private void sort(View image) {
        if (image == null) return;
        Logger.exi(Logger.ljl, "PuzzleView-sort-1860-", "sort Time", System.currentTimeMillis());
        draggedIndex=-1;
        targetIndex=-1;
        // The dragged cell is the flagged one, and the target is the unflagged cell whose image
        // view is the given view. If the drag last left a cell, targetView is the dragged image
        // itself, so no unflagged cell matches, targetIndex stays -1 and nothing is swapped.
        for (int i = 0; i < pathNum; i++) {
            if (bitmapsFlag[i]) {
                draggedIndex = i;
            } else {
                if (imageViews[i] == image) {
                    targetIndex = i;
                }
            }
        }
        Logger.exi(Logger.ljl, "PuzzleView-sort-1885-", "the dragedIndex", draggedIndex, "tagetIndex", targetIndex);
        if (draggedIndex != -1 && targetIndex != -1) {
            // Only the containers, images and bitmaps trade array slots; path[i] and shape[i] stay with
            // index i. After the next layout pass the moved image therefore sits in the other
            // cell's frame and polygon.
            swap(frameLayout, targetIndex, draggedIndex);
            swap(imageViews, targetIndex, draggedIndex);
            Bitmap tempBitmap = bitmaps[targetIndex];
            bitmaps[targetIndex] = bitmaps[draggedIndex];
            bitmaps[draggedIndex] = tempBitmap;
            // The layout pass reads draggedIndex and targetIndex to reset the zoom, rotation and pan of the
            // two swapped images, then sets both back to -1.
            requestLayout();
        }
        // Cleared so that a later drag starts without a stale target.
        targetView = null;
    }

    /**
     * Places every cell on each layout pass. Each corner is converted as in initPath, and the
     * inset corners give the container's box. The corners before nudge and inset give the
     * outline's box, so the outline spans the full cell around the inset container.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before setPathCoordinate or initPath there is nothing to place, and the super layout
        // alone is kept.
        if(coordinateSetList==null){
            return;
        }
        if (this.frameLayout == null || this.imageViews == null || this.frameLayout.length <= 0 ||
                this.imageViews.length <= 0 || this.shape == null || this.shape.length <= 0) {
            return;
        }

        // All children are removed and added again on every pass, so the child order is rebuilt as
        // container i then outline i, with later cells drawn on top.
        removeAllViews();
        float shapeLeft = 0.0f;
        float shapeTop = 0.0f;
        float shapeRight = 0.0f;
        float shapeBottom = 0.0f;

        for (int i = 0; i < this.pathNum; i++) {
            float second = 0.0f;
            float third = 0.0f;
            float fourth = 0.0f;
            float first = 0.0f;

            for (int j = 0; j < this.coordinateSetList.get(i).getCoordinates().size(); j++) {
                float positionX = this.coordinateSetList.get(i).getCoordinates().get(j).getX() * 1.0f / this.oldViewWdh*1.0f ;
                float positionY = this.coordinateSetList.get(i).getCoordinates().get(j).getY() * 1.0f / this.oldViewHgt*1.0f;
                float setX = DisplayUtil.px2dip( viewWdh * positionX);
                float setY = DisplayUtil.px2dip(viewHgt * positionY);
                Logger.exi(Logger.ljl, "PuzzleView-onLayout-334-", "x is", setX);
                Logger.exi(Logger.ljl, "PuzzleView-onLayout-335-", "y is", setY);

                // A converted x of exactly 360 dp is replaced by the screen width in dp; a y above
                // maxHeight is replaced by dp2px(maxHeight).
                if (setX == 360.0f) {
                    setX = DisplayUtil.px2dp(getContext(),screenWidth);
                }
                if(setY>maxHeight){
                    setY=dp2px(maxHeight);
                }
                Logger.exi(Logger.ljl,"PuzzleView-onLayout-306-","x",setX,"y",setY,"i1",setX);
                // shapeX and shapeY keep the values from before the border nudge and the
                // ToOnePercent inset, so the outline box covers the cell including its gap.
                float shapeX;
                if(setX==360.0f){
                    shapeX=DisplayUtil.px2dp(getContext(),screenWidth);
                } else {
                    shapeX=setX;
                }
                float shapeY;
                if(setY>maxHeight){
                    shapeY=dp2px(maxHeight);
                } else {
                    shapeY=setY;
                }
                if (setX <= 0f) {
                    setX += space * 2f;
                }
                if (dp2px(setX) == viewWdh) {
                    setX -= space * 2f;
                }
                if (setY == 0f) {
                    setY += space * 2f;
                }
                if (dp2px(setY) ==viewHgt) {
                    setY -= space * 2f;
                }
                this.toOnePercent.setParams(i, j, setX, setY);
                if (this.pathNum == 2) {
                    this.toOnePercent.invokeTwo();
                } else if (this.pathNum == 3) {
                    this.toOnePercent.invokeThree();
                } else if (this.pathNum == 4) {
                    this.toOnePercent.invokeFour();
                } else if (this.pathNum == 5) {
                    this.toOnePercent.invokeFive();
                } else if (this.pathNum == 6) {
                    this.toOnePercent.invokeSex();
                } else if (this.pathNum == 7) {
                    this.toOnePercent.invokeSeven();
                } else if (this.pathNum == 8) {
                    this.toOnePercent.invokeEight();
                }else if (this.pathNum == 9) {
                    this.toOnePercent.invokeNight();
                }
                float posX = this.toOnePercent.getX();
                float posY = this.toOnePercent.getY();

                // points 0..3 run clockwise from the top-left corner
                if (j == 0 || j == 3) {
                    // With four corners, the box takes left from corner 3, right from corner 2,
                    // top from corner 1 and bottom from corner 3, because each later corner
                    // overwrites the same variable. Corners past index 3 do not affect the box.
                    fourth = dp2px(posX);
                }
                if (j == 1 || j == 2) {
                    second = dp2px(posX);
                }
                if (j == 2 || j == 3) {
                    third = dp2px(posY);
                }
                if (j == 0 || j == 1) {
                    first = dp2px(posY);
                }
                if (j == 0 || j == 3) {
                    shapeLeft = dp2px(shapeX);
                }
                if (j == 1 || j == 2) {
                    shapeRight = dp2px(shapeX);
                }
                if (j == 2 || j == 3) {
                    shapeBottom = dp2px(shapeY);
                }
                if (j == 0 || j == 1) {
                    shapeTop = dp2px(shapeY);
                }
            }
            Log.d(TAG,"the right is"+second+"bottom"+third);
            // The container is positioned in this view's pixels at the inset bounding box of the
            // cell's polygon.
            this.frameLayout[i].layout((int) fourth, (int) first, (int) second, (int) third);
            //重新加载了布局
            if(targetIndex==i||draggedIndex==i){
                // Only the two cells of the latest swap lose their zoom, rotation and pan; every
                // other cell keeps its transform across layouts.
                this.mLastScale[i] = 1.0f;
                this.scale[i] = 1.0f;
                this.rotation[i] = 0.0f;
                this.imageViews[i].setRotation(0.0f);
                this.imageViews[i].setScaleX(1.0f);
                this.imageViews[i].setScaleY(1.0f);
                this.imageViews[i].setTranslationX(0.0f);
                this.imageViews[i].setTranslationY(0.0f);
            }
            // The image view is sized to the cell's full bounding box from viewPointX and
            // viewPointY, which stay with the index. After a swap, the moved image therefore takes
            // the size of its new cell.
            this.imageViews[i].layout(0, 0, this.viewPointX[i], this.viewPointY[i]);
            // A view can have only one parent, and removeAllViews above removes only the
            // containers. The image is detached from its current container before it is added to
            // container i.
            if (this.imageViews[i].getParent() != null) {
                ((RelativeLayout) this.imageViews[i].getParent()).removeView(this.imageViews[i]);
            }
            this.frameLayout[i].addView(this.imageViews[i]);
            this.shape[i].layout((int) shapeLeft, (int) shapeTop, (int) shapeRight, (int) shapeBottom);

            if (!this.isFirst[i]) {
                this.isFirst[i] = true;
            }
            // The outline is added after its container, so it draws above that cell's image.
            addView(frameLayout[i]);
            addView(shape[i]);

        }
        // Cleared so that later layout passes keep each cell's transform.
        this.targetIndex=-1;
        this.draggedIndex=-1;
    }

    /**
     * Image view last entered during a drag, or the dragged image after the shadow leaves a cell.
     * The drag end passes it to sort, which clears it.
     */
    ImageView targetView;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        startDraw(canvas,paint);
    }

    /**
     * Shared logic for the drag listener of every image view. It tracks the cell under the shadow
     * through targetView and the outlines, and starts the swap when the drag ends.
     */
    private class TestDragListener implements OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            Logger.exi(Logger.ljl, "TestDragListener-onDrag-2068-", "action is", event.getAction());
            switch (event.getAction()) {
     /** 事件类型。
     * public static final int ACTION_DRAG_ENDED = 4;
     * 拖动操作完成的时候触发该事件。
     * public static final int ACTION_DRAG_ENTERED = 5;
     * 有拖动阴影的View进入到监听view范围的时候触发该事件。
     * public static final int ACTION_DRAG_EXITED = 6;
     * 有拖动阴影的View离开监听view范围的时候触发该事件。
     * public static final int ACTION_DRAG_LOCATION = 2;
     * 在拖动操作进行的时候拖动阴影处于监听view范围以内的时候触发该事件。
     * public static final int ACTION_DRAG_STARTED = 1;
     * 用View的startDrag()方法启动拖放操作时触发该事件。
     * public static final int ACTION_DROP = 3;
     * 拖动结束时，在View释放阴影的时候触发该事件。*/
                case DragEvent.ACTION_DRAG_STARTED:
                    // Hides the dragged image while its shadow moves. Returning true, as every
                    // branch here does, tells the platform that this view wants the later events
                    // of the drag.
                    for (int i = 0; i < pathNum; i++) {
                        if (bitmapsFlag[i]) {
                            imageViews[i].setVisibility(INVISIBLE);
                            return true;
                        }
                    }
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Highlights only the cell whose image the shadow entered and records that
                    // image as the swap target.
                    for (int i = 0; i < pathNum; i++) {
                        ImageView imageView=imageViews[i];
                        ImageView localView = (ImageView) event.getLocalState();
                        if(v==imageView){
                            Logger.exi(Logger.ljl, "TestDragListener-onDrag-1840-", "相等的view"
                                    ,i);
                            targetView = imageView;
                            shape[i].setVisibility(VISIBLE);
                        }else{
                            Logger.exi(Logger.ljl, "TestDragListener-onDrag-1840-", "相等的viewxxx", bitmapsFlag[i]);
                            shape[i].setVisibility(INVISIBLE);
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED: {
                    // Leaving a cell moves the highlight back to the dragged cell and makes the
                    // dragged image the target, which cancels the swap unless another cell is
                    // entered.
                    for (int i = 0; i < pathNum; i++) {
                        if (bitmapsFlag[i]) {
                            Logger.exi(Logger.ljl, "TestDragListener-onDrag-2056-", "the exited is", i);
                            shape[i].setVisibility(VISIBLE);
                            targetView = imageViews[i];
                        } else {
                            shape[i].setVisibility(INVISIBLE);
                        }
                    }
                    break;
                }
                case DragEvent.ACTION_DRAG_ENDED:

                    // Every listener restores all images and hides all outlines, so no cell stays
                    // selected after a drag. The swap uses the last entered image whether or not
                    // the shadow was dropped on it.
                    for (int i = 0; i < pathNum; i++) {
                        shape[i].setVisibility(INVISIBLE);
                        imageViews[i].setVisibility(VISIBLE);
                    }
                    Logger.exi(Logger.ljl, "TestDragListener-onDrag-2122-", "sort is", sort);
                    // Skips the swap in the dragged view's own listener; the listeners of the
                    // other image views can run it.
                    if (event.getLocalState() == v) {

                    }else {
                        if (!sort) {
                            if (targetView != null) {
                                sort = true;
                                sort(targetView);
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Deselects every cell by hiding all outlines. It does nothing before initPath, or when the
     * outline array is shorter than the cell count.
     */
    public void reset() {
        if (shape ==null|| shape.length < this.pathNum) {
            return;
        }
        for (int i = 0; i < pathNum; i++) {
            shape[i].setVisibility(GONE);
        }
    }


    /**
     * Swaps two entries in place. Callers pass a RelativeLayout[] or an ImageView[] as View[], and
     * swapping within the same array keeps every element of its runtime type.
     */
    public void swap(View[] views, int id1, int id2) {
        View temp = views[id1];
        views[id1] = views[id2];
        views[id2] = temp;
    }

    /**
     * 获取触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }

        if (this.scaleGestureDetector != null) {
            this.scaleGestureDetector.onTouchEvent(event);
        }

        if (this.rotateGestureDetector != null) {
            rotateGestureDetector.onTouchEvent(event);
        }

        return true;
    }

    /**
     * Call first. It stores a copy of the list, sets the cell count to its size and clears the
     * bitmaps; nothing is built until setPathCoordinate runs. A null list gives zero cells.
     */
    public void setPics(List<File> pics) {
        // Provisional square size; setPathCoordinate replaces both values.
        this.viewWdh = dp2px(360.0f);
        this.viewHgt = dp2px(360.0f);
        this.pics = new ArrayList<>();
        if (pics != null) {
            this.pics.addAll(pics);
        }
        Logger.exi(Logger.ljl, "PuzzleView-initPath-135-", "pics size is", this.pics.size());
        this.pathNum = this.pics.size();
        this.bitmaps = null;
    }

    /**
     * Recycles every decoded bitmap but leaves the array and the image views holding them. Call it
     * only once this view will no longer draw, since drawing a recycled bitmap throws.
     */
    public void release() {
        Bitmap[] bitmapArr = this.bitmaps;
        if (bitmapArr != null && bitmapArr.length > 0) {
            for (Bitmap bitmap : this.bitmaps) {
                if (!(bitmap == null || bitmap.isRecycled())) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Read by every initPath and onLayout pass. Set it before setPathCoordinate so the paths and
     * the containers use the same inset table.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Call after setPics. It stores the corner lists and their reference size, derives the pixel
     * size of the collage and the vertical touch offset, then rebuilds everything through
     * initPath.
     */
    public void setPathCoordinate(List<ImageItem> coordinateSetList, int oldViewWdh, int oldViewHgt) {
        this.coordinateSetList = coordinateSetList;
        // A reference width of 360 maps the collage to the full screen width. Any other value is
        // taken as dp and converted to pixels.
        if(oldViewWdh==360){

            viewWdh= dp2px(DisplayUtil.px2dp(getContext(),screenWidth));
        }else{
            viewWdh=dp2px(oldViewWdh);
        }
        Logger.exi(Logger.ljl,"PuzzleView-setPathCoordinate-119-",oldViewHgt,"max ",maxHeight);
        this.oldViewWdh = oldViewWdh;
        this.oldViewHgt = oldViewHgt;
        // The height is capped at maxHeight dp, and the corner fractions are later stretched over
        // this capped height.
        if(oldViewHgt>maxHeight){
            viewHgt=dp2px(maxHeight);
        }else{
            viewHgt=dp2px(oldViewHgt);
        }

        // The touch offset is half the leftover height, converted back to dp. Example at density
        // 3: maxHeight 620 dp is 1860 px, a reference height of 500 gives viewHgt 1500 px, and
        // (1860 - 1500) / 2 = 180 px, which is 60 dp.
        MARGIN_HEIGHT=((dp2px(maxHeight)-viewHgt)/2);
        MARGIN_HEIGHT=DisplayUtil.px2dip(MARGIN_HEIGHT);
        Logger.exi(Logger.ljl,"PuzzleView-setPathCoordinate-133-","margin_height",maxHeight);
        Logger.exi(Logger.ljl,"PuzzleView-setPathCoordinate-133-","maxHeight",dp2px(maxHeight),"viewHgt",viewHgt);
        // Runs last so that the paths and bitmaps use the sizes just computed.
        initPath();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        try {
            int k = -1;
            for (int j = 0; j < pathNum; j++) {
                bitmapsFlag[j] = false;
                if (shape[j].getVisibility() == VISIBLE) {
                    k = j;
                }
            }

            // Converts raw screen coordinates to path coordinates by subtracting leftMargin and
            // MARGIN_HEIGHT in pixels; the hit test uses this point.
            ptx = e.getRawX() - dp2px(leftMargin);
            pty = e.getRawY() - dp2px(MARGIN_HEIGHT);

            pathOffsetX = 0.0f;
            pathOffsetY = 0.0f;

            // The first cell whose polygon contains the point wins. The count restarts at 1 for a
            // different cell and rises for a repeat touch on the selected one.
            for (int j = 0; j < pathNum; j++) {
                if (contains(path[j], ptx, pty)) {
                    bitmapsFlag[j] = true;
                    if (j != k) {
                        downCount = 1;
                    } else {

                        downCount++;
                        select = j;
                    }
                    break;
                }
            }
            // Captures the pan base from the selected image, not the touched one. The image is
            // laid out at 0, 0 in its container, so getX and getY equal its current translation.
            for (int j = 0; j < pathNum; j++) {
                if (j == k) {
                    startx = (int) (imageViews[j].getX());
                    statty = (int) (imageViews[j].getY());
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.exi(Logger.ljl, "PuzzleView-onDown-789-", "ex is", ex.getMessage());
        }
        // This result is ignored, because onTouchEvent discards the detector's return value.
        return false;
    }

    /**
     * Count of consecutive downs and taps on the selected cell; a touch on any other cell sets it
     * back to 1.
     */
    int downCount = 0;

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int k = -1;
        for (int j = 0; j < pathNum; j++) {
            bitmapsFlag[j] = false;
            // All visible outlines are set to GONE first; k keeps the last one, which was the
            // selected cell.
            if (shape[j].getVisibility() == VISIBLE) {
                shape[j].setVisibility(GONE);
                k = j;
            }
        }
        for (int j = 0; j < pathNum; j++) {
            if (contains(path[j], ptx, pty)) {
                bitmapsFlag[j] = true;
                if (j != k) {

                    shape[j].setVisibility(VISIBLE);
                    downCount = 1;
                    if (k != -1) {
                        shape[k].setVisibility(INVISIBLE);
                    }
                } else {
                    select = j;
                    downCount++;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Sets the gap size. It takes effect at the next initPath or layout pass, so it must be set
     * before setPathCoordinate for the paths and the containers to match.
     */
    public void setSpace(float space) {
        this.space = space;
    }

    /**
     * Insets one corner of one cell so that neighbouring cells leave a gap between them. Corners
     * run 0 to 3 clockwise from top-left, so moving corners 2 and 3 up raises the bottom edge, 0
     * and 1 down lowers the top edge, 1 and 2 left pulls in the right edge, and 0 and 3 right
     * pulls in the left edge. Each method covers one cell count, and the tables give which edges
     * of cell i move for each position.
     */
    private class ToOnePercent {
        private int j;
        private float x, y;
        private int i;

        public ToOnePercent() {
        }

        /**
         * For positions 0 and 2 the two cells are stacked: cell 0's bottom rises and cell 1's top
         * drops by space. For positions 1 and 3 they sit side by side: cell 0's right edge and
         * cell 1's left edge move inward.
         */
        public void invokeTwo() {
            if (position == 0) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                }
            } else if (position == 1) {
                if (i == 0) {
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                }
            } else if (position == 3) {
                if (i == 0) {
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Positions 0 and 2 inset cell 0's bottom, cell 1's top and right, and cell 2's top and
         * left. Position 1 insets only vertical edges, giving three cells in a row. Position 3
         * insets cell 0's right and bottom, cell 1's top and right, and cell 2's left.
         */
        public void invokeThree() {
            if (position == 0) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                }
            } else if (position == 1) {
                if (i == 0) {
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 3) {
                if (i == 0) {
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Position 0 is a two by two grid filled row by row, and position 2 is the same grid
         * filled column by column. Positions 1 and 3 inset only cell 0's right edge, with cells 1
         * to 3 stacked on the right: the middle cell loses top and bottom, the outer ones one of
         * them.
         */
        public void invokeFour() {
            if (position == 0) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 1 || position == 3) {
                if (i == 0) {
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                }
            } else if (position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Five cells. Positions 0 and 2 share one table, while positions 1 and 3 each have their
         * own. In every table, cell 0 gives up its bottom and right edges, and cell 4 its top and
         * left edges.
         */
        public void invokeFive() {
            if (position == 0 || position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 1) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 3) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Six cells. Positions 0 and 2 share one table, and 1 and 3 share another. Cells 3 and 4
         * receive identical insets under positions 1 and 3.
         */
        public void invokeSex() {
            if (position == 0 || position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 1 || position == 3) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 3 || i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Seven cells. Positions 0 and 2 share one table, and 1 and 3 share another. Cell 0 always
         * loses its bottom and right edges, and cell 6 its top and left edges.
         */
        public void invokeSeven() {
            if (position == 0 || position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 6) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 1 || position == 3) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 6) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                }
            }
        }

        /**
         * Eight cells. Positions 0 and 3 share one table, where cells 2 and 4 match and so do
         * cells 3 and 5. Positions 1 and 2 each have their own table.
         */
        public void invokeEight() {
            if (position == 0 || position == 3) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2 || i == 4) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3 || i == 5) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 6) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 7) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 1) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 6) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 7) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                } else if (i == 6) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 7) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Nine cells. Positions 0 and 2 share one table, and 1 and 3 share another. In the second
         * table cell 0 loses only its bottom edge, and cells 3 and 5, and 4 and 6, are inset
         * alike.
         */
        public void invokeNight() {
            if (position == 0 || position == 2) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 5) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 6) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 7) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 8) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            } else if (position == 1 || position == 3) {
                if (i == 0) {
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                } else if (i == 1) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 2) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 3 || i == 5) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 4 || i == 6) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                    if (j == 1 || j == 2) {
                        x -= space;
                    }
                } else if (i == 7) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 2 || j == 3) {
                        y -= space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                } else if (i == 8) {
                    if (j == 0 || j == 1) {
                        y += space;
                    }
                    if (j == 0 || j == 3) {
                        x += space;
                    }
                }
            }
        }

        /**
         * Loads a cell index, a corner index and the corner's position in dp; call it before each
         * invoke method.
         */
        public void setParams(int i, int j, float x, float y) {
            this.i = i;
            this.j = j;
            this.x = x;
            this.y = y;
        }

        /**
         * Fills all four fields at once; initPath and onLayout use the no-argument constructor and
         * setParams instead.
         */
        public ToOnePercent(int i, int j, float x, float y) {
            this.i = i;
            this.j = j;
            this.x = x;
            this.y = y;
        }

        /**
         * Corner x after the inset, still in dp.
         */
        public float getX() {
            return x;
        }

        /**
         * Corner y after the inset, still in dp.
         */
        public float getY() {
            return y;
        }

    }

    /**
     * Captures the selected cell's scale as the base for this pinch. Returning true lets the
     * detector go on to deliver onScale.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        for (int k = 0; k < pathNum; k++) {
            if (shape[k].getVisibility() == View.VISIBLE) {
                lastScale = scale[k];
                break;
            }
        }
        return true;
    }

    /**
     * The size check uses mLastScale, the last scale actually applied, so the step that crosses a
     * limit still goes through. Example: a 1000 px wide bitmap at mLastScale 0.19 is 190 px, below
     * 200, so further shrinking is refused while growing still works. A cell with no bitmap is
     * left unscaled.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        for (int k = 0; k < pathNum; k++) {
            if (shape[k].getVisibility() == View.VISIBLE) {
                // A cell whose decode failed has no size to check, so the pinch does nothing.
                if (bitmaps[k] == null) {
                    break;
                }
                int bitmapWidth = bitmaps[k].getWidth();
                int bitmapHeight = bitmaps[k].getHeight();
                int width = (int) (bitmapWidth * mLastScale[k]);
                int height = (int) (bitmapHeight * mLastScale[k]);

                // The platform detector keeps its previous span while onScale returns false, so
                // getScaleFactor measures from the start of the pinch. That is why it multiplies
                // lastScale and not the current scale.
                scale[k] = lastScale * detector.getScaleFactor();
                // shrink no further than a fifth, grow no further than twice the bitmap size
                if (scale[k] < mLastScale[k]) {
                    if (width < bitmapWidth / 5 || height < bitmapHeight / 5) {

                    } else {
                        mLastScale[k] = this.scale[k];
                        imageViews[k].setScaleX(this.scale[k]);
                        imageViews[k].setScaleY(this.scale[k]);
                    }
                } else {
                    if (width > bitmapWidth * 2 || height > bitmapHeight * 2) {

                    } else {
                        mLastScale[k] = this.scale[k];
                        imageViews[k].setScaleX(this.scale[k]);
                        imageViews[k].setScaleY(this.scale[k]);
                    }
                }
                break;
            }
        }
        // Returning false keeps the detector's base span at the start of the gesture, which the
        // multiplication above depends on.
        return false;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.d(TAG, "the current scale end is" + System.currentTimeMillis());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }
    /**
     * Time of the last scroll event that carried two or more pointers, used to ignore one-finger
     * scrolls right after a pinch.
     */
    public long doublePointCountTime;
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        //进行判断 双指缩放 或者单指拖动
        if(e2.getPointerCount()>=2){
            doublePointCountTime=System.currentTimeMillis();
            return false;
        }else if(e2.getPointerCount()==1&&System.currentTimeMillis()-doublePointCountTime<=100){
            return false;
        }

        // The subtracted margins cancel with those in ptx and pty, leaving plain screen travel.
        // Example: a down at raw x 300 and a move to 350 give 50, so an image starting at
        // translation 20 moves to 70.
        pathOffsetX = e2.getRawX() - dp2px(leftMargin) - ptx;
        pathOffsetY = e2.getRawY() - dp2px(MARGIN_HEIGHT) - pty;
        for (int k = 0; k < pathNum; k++) {
            if (shape[k].getVisibility() == View.VISIBLE) {
                imageViews[k].setTranslationY(statty + pathOffsetY);
                imageViews[k].setTranslationX(startx + pathOffsetX);
                break;
            }
        }
        return false;
    }
}
