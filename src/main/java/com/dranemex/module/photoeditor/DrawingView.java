/*
 * Custom view that turns touch gestures into shapes drawn over an image. Touch-down builds a shape
 * and paint from the current ShapeBuilder and pushes them onto drawnShapes, moves extend that
 * shape, and lift stops it and records it in finishedShapes, removing it from drawnShapes if it
 * reports itself discardable. onDraw paints drawnShapes in push order, so newer shapes cover older
 * ones. A touch starting within 500 ms of the previous lift is ignored. The touch listener hears
 * draw start, draw end and every handled event.
 */
package com.dranemex.module.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Stack;

import com.dranemex.module.photoeditor.shape.AbstractShape;
import com.dranemex.module.photoeditor.shape.BitmapShape;
import com.dranemex.module.photoeditor.shape.BrushShape;
import com.dranemex.module.photoeditor.shape.DashedBrushShape;
import com.dranemex.module.photoeditor.shape.LassoShape;
import com.dranemex.module.photoeditor.shape.LineShape;
import com.dranemex.module.photoeditor.shape.OvalShape;
import com.dranemex.module.photoeditor.shape.RectangleShape;
import com.dranemex.module.photoeditor.shape.ShapeAndPaint;
import com.dranemex.module.photoeditor.shape.ShapeBuilder;
import com.dranemex.module.photoeditor.shape.ShapeType;

/**
 * This custom class for adding paint and brush feature on image
 */

public class DrawingView extends View  {
  private static final String TAG = DrawingView.class.getSimpleName();

  /**
   * The shape in progress is pushed here at touch-down, so it is painted while the finger is still
   * moving.
   */
  private final Stack<ShapeAndPaint> drawnShapes = new Stack<>();
  /**
   * This class only ever clears this stack; it is exposed together with drawnShapes through
   * getDrawingPath.
   */
  private final Stack<ShapeAndPaint> redoShapes = new Stack<>();

  /**
   * Gains every shape that reaches a lift, including discardable ones already taken out of
   * drawnShapes.
   */
  private final Stack<ShapeAndPaint> finishedShapes = new Stack<>();


  private ShapeAndPaint currentShape; // current shape in draw

  private ShapeBuilder shapeBuilder; //ShapeBuilder instance variable

  private boolean drawingEnabled = false;

  private DrawingTouchListener listener; //listner of touch on draw view

  /**
   * With shape size 10, createDashedPaint makes 20-pixel dashes separated by 20-pixel gaps.
   */
  private int dashMultiplier = 2; // set dash relative to brush size

  private boolean eraserMode = false; // this will detect current mode is in eraser mode

  private float eraserSize = 50; //size of the eraser

  public DrawingView(Context context) {
    this(context, null);
  }

  public DrawingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @VisibleForTesting
  ShapeAndPaint getCurrentShape() {
    return currentShape;
  }

  @VisibleForTesting
  ShapeBuilder getCurrentShapeBuilder() {
    return shapeBuilder;
  }

  @VisibleForTesting
  Pair<Stack<ShapeAndPaint>, Stack<ShapeAndPaint>> getDrawingPath() {
    return new Pair<>(drawnShapes, redoShapes);
  }

  float getEraserSize() {
    return eraserSize;
  }

  /**
   * The view starts GONE, but setDrawingEnabled(true) immediately makes it VISIBLE with eraser
   * mode off and a default ShapeBuilder.
   */
  private void initView() {
    setVisibility(View.GONE);
    shapeBuilder = new ShapeBuilder();
    setDrawingEnabled(true);
  }

  /**
   * this method will active or Deactivate draw view
   *
   * @param drawingEnabled is drawing enabled on {@link DrawingView}
   */
  public void setDrawingEnabled(boolean drawingEnabled) {
    this.drawingEnabled = drawingEnabled;
    // After every call, eraserMode is the inverse of drawingEnabled.
    this.eraserMode = !drawingEnabled;
    // Disabling leaves visibility as it is; only enabling changes it.
    if (drawingEnabled) setVisibility(View.VISIBLE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Log.d(TAG, "drawShapes SIZE" + drawnShapes.size());
    // Stack iteration follows push order, oldest first.
    for (ShapeAndPaint shape : drawnShapes) {
        shape.getShape().draw(canvas, shape.getPaint());
    }
  }

  /**
   * Copies the builder's size, opacity and colour at call time, so each new shape's paint reflects
   * the settings at its own touch-down.
   */
  private Paint createShapePaint() {
    Paint mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setDither(true);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeJoin(Paint.Join.ROUND);
    mPaint.setStrokeCap(Paint.Cap.ROUND);
    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    mPaint.setStrokeWidth(shapeBuilder.getShapeSize());
    mPaint.setAlpha(shapeBuilder.getShapeOpacity());
    mPaint.setColor(shapeBuilder.getShapeColor());
    return mPaint;
  }

  /**
   * Fixed white stroke of width 100 that ignores the builder's settings.
   */
  private Paint createBitmapPaint() {
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setAntiAlias(true);
    mPaint.setDither(true);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setColor(Color.WHITE);
    mPaint.setStrokeWidth(100);
    return mPaint;
  }

  private Paint createEraserPaint() {
    Paint eraserPaint = createShapePaint();
    // CLEAR mode makes the stroke wipe pixels already drawn on the canvas instead of adding
    // colour.
    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    return eraserPaint;
  }

  private Paint createDashedPaint() {
    Paint paint = createShapePaint();
    paint.setPathEffect(new DashPathEffect(
        new float[]{shapeBuilder.getShapeSize() * dashMultiplier, shapeBuilder.getShapeSize() * dashMultiplier}, 0));
    return paint;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    long nowUpTiem = System.currentTimeMillis();
    Log.d(TAG, "the time is" + (nowUpTiem - lastUpTime));
    // Debounce: a touch less than 500 ms after the last lift is refused. Returning false on the
    // down event also keeps the rest of that gesture away from this view. The posted reset zeroes
    // lastUpTime 100 ms later so that the next gesture is accepted.
    if(lastUpTime!=0 && nowUpTiem-lastUpTime<500){
      postDelayed(new Runnable() {
        @Override
        public void run() {
          lastUpTime=0;
        }
      },100);
      return false;
    }
    if (!drawingEnabled) {
      // Returning false lets a disabled view pass touches on to other views.
      return false;
    }
    float touchX = event.getX();
    float touchY = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Kept as the reference point for the movement threshold.
        downX = event.getX();
        downY = event.getY();
        startShape(touchX, touchY);
        Log.d(TAG, "the xxx down is" + System.currentTimeMillis());
        break;
      case MotionEvent.ACTION_MOVE:
        // Clears the lift time once a gesture is under way, so a later debounce check cannot block
        // this gesture.
        lastUpTime = 0;
        float moveTouchX = event.getX();
        float moveTouchY = event.getY();

        float absX = Math.abs(moveTouchX - downX);
        float absY = Math.abs(moveTouchY - downY);
        Log.d(TAG, "the absX is" + absX);
        Log.d(TAG, "the absY is" + absY);
        //if shape's movement less than stroke size.  lagre shape show line shape .
        if(absX>shapeBuilder.getShapeSize() || absY>shapeBuilder.getShapeSize()){
          hasMoved = true;
        }
        Log.d(TAG, "the xxx move is" + System.currentTimeMillis());
        updateShape(touchX, touchY);
        break;
      case MotionEvent.ACTION_UP:

        lastUpTime = System.currentTimeMillis();

        // A tap that never passed the threshold gets one extra point half a stroke width to the
        // right, so a non-lasso shape has a second point. For example, size 20 at x=100 adds a
        // point at x=110. This extra update also refreshes isShapeReady.
        if(!hasMoved && shapeBuilder != null && currentShape!=null && currentShape.getShape()!=null && ! (currentShape.getShape() instanceof LassoShape)){

          Log.d(TAG, "the xxx moveTouch is" + hasMoved);

          float moveTouchXx = shapeBuilder.getShapeSize()/2f +  touchX;
          updateShape(moveTouchXx, touchY);
        }
        finishShape(touchX, touchY);

        // Reset so that the next gesture starts its threshold test fresh.
        hasMoved = false;
        Log.d(TAG, "the xxx up is" + System.currentTimeMillis());
        break;
    }
    invalidate();
    Log.d(TAG, "the xxx moveTouch is" + canUndo());
    if (listener != null) {
      listener.onTouchEvent(event);
    }
    return true;
  }

  /**
   * Holds 0 when no recent lift blocks input; otherwise it holds the wall-clock time of the last
   * ACTION_UP.
   */
  private long lastUpTime = 0;

  boolean hasMoved = false;

  float startX;
  float startY;

  float downX = 0;
  float downY = 0;

  /**
   * Eraser mode wins over the shape type. BITMAP falls back to a plain brush with the normal paint
   * when the builder has no bitmaps, and any other unlisted type also gets a brush. The new pair
   * becomes currentShape and is pushed at once.
   */
  private void createShape() {
    Paint paint = createShapePaint();
    AbstractShape shape;
    if (eraserMode) {
      shape = new BrushShape();
      paint = createEraserPaint();
    } else if (shapeBuilder.getShapeType() == ShapeType.OVAL) {
      shape = new OvalShape();
    } else if (shapeBuilder.getShapeType() == ShapeType.RECTANGLE) {
      shape = new RectangleShape();
    } else if (shapeBuilder.getShapeType() == ShapeType.LINE) {
      shape = new LineShape();
    } else if (shapeBuilder.getShapeType() == ShapeType.BITMAP) {

      Bitmap[] bitmap = shapeBuilder.getBitmaps();
      if (null != bitmap && bitmap.length > 0) {
        shape = new BitmapShape();
        ((BitmapShape) shape).setBitmaps(bitmap);
        ((BitmapShape) shape).setBitmapStyle(shapeBuilder.getBitmapStyle());
        paint = createBitmapPaint();
      } else {
        shape = new BrushShape();
      }

    } else if (shapeBuilder.getShapeType() == ShapeType.STROKE_BRUSH) {
      shape = new DashedBrushShape();
      paint = createDashedPaint();
    } else if (shapeBuilder.getShapeType() == ShapeType.LASSO) {
      shape = new LassoShape();
      paint = createDashedPaint();
    } else {
      shape = new BrushShape();
    }

    currentShape = new ShapeAndPaint(shape, paint);
    drawnShapes.push(currentShape);
    if (listener != null) {
      listener.onDrawStart();
    }
  }

  private void startShape(float touchX, float touchY) {
    createShape();
    if (currentShape != null && currentShape.getShape() != null) {
      startX = touchX;
      startY = touchY;
      currentShape.getShape().startShape(touchX, touchY);
      Log.d(TAG, "isEndShape is start" + drawingEnabled + "touchY" + touchY + "touchX" + touchX);
    }
  }

  /**
   * Holds the last moved shape's isReady. Touch-down does not reset it, so it keeps the previous
   * shape's value until the new shape moves.
   */
  boolean isShapeReady;

  private void updateShape(float touchX, float touchY) {
    if (currentShape != null && currentShape.getShape() != null) {
      currentShape.getShape().moveShape(touchX, touchY);
      isShapeReady = currentShape.getShape().isReady();
    }
  }

  private void finishShape(float touchX, float touchY) {
    if (currentShape != null && currentShape.getShape() != null) {
      currentShape.getShape().stopShape();
      AbstractShape shape = currentShape.getShape();
      // Recorded before endShape may discard the shape from drawnShapes.
      finishedShapes.add(currentShape);
      if (shape instanceof BrushShape) {
        endShape(touchX, touchY, ((BrushShape) shape).getBounds());
      } else {
        endShape(touchX, touchY, null);
      }
    }
  }

  private void endShape(float touchX, float touchY, RectF rectF) {
    Log.d(TAG, "DrawingView-endShape-293-end shape" + System.currentTimeMillis());
    // A discardable shape disappears on the next redraw but stays in finishedShapes.
    if (currentShape.getShape().isDiscardable()) {
      drawnShapes.remove(currentShape);
    }

    if (listener != null) {
      // The listener hears onDrawEnd first, then receives this view through bindDrawingView.
      listener.onDrawEnd();
      listener.bindDrawingView(this);
    }
  }

  /**
   * Method to check is there any shape which can be undone
   *
   * @return true if there is any shape which can be undo
   */
  public boolean canUndo() {
    // Requires at least one drawn shape and a ready last-moved shape. After clearDrawing this is
    // false because drawnShapes is empty.
    return !drawnShapes.empty() && isShapeReady;
  }

  /**
   * @return true while a finished shape is still drawn, i.e. a stroke waits to be repaired
   */
  public boolean hasDrawing() {
    // A shape pushed at touch-down does not count until its lift adds it to finishedShapes.
    for (ShapeAndPaint shape : drawnShapes) {
      if (finishedShapes.contains(shape)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes every shape, finished or in progress, and redraws the empty view.
   */
  public void clearDrawing() {
    drawnShapes.clear();
    redoShapes.clear();
    finishedShapes.clear();
    // With currentShape null, a move or lift before the next touch-down does nothing, because
    // update and finish both check for null.
    currentShape = null;
    invalidate();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

  }

  /**
   * Set size of eraser to erase paths
   *
   * @param brushEraserSize size of brush eraser
   */
  void setBrushEraserSize(float brushEraserSize) {
    eraserSize = brushEraserSize;
  }

  /**
   * Set brush view touch callback listener
   *
   * @param listener listener for know brush is in use
   */
  public void setBrushViewChangeListener(DrawingTouchListener listener) {
    this.listener = listener;
  }

  /**
   * Set shape builder which can be used to draw shapes on canvas
   *
   * @param shapeBuilder instance of {@link ShapeBuilder}
   */
  public void setShapeBuilder(ShapeBuilder shapeBuilder) {
    // Affects only shapes started after this call. It must not be null, because both
    // createShapePaint and the move threshold read it without a check.
    this.shapeBuilder = shapeBuilder;
  }
}
