package com.prilaren.hotdl.gleffect.big;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows, while a finger draws, a round lens with its children magnified around the touch point.
 * The lens sits just below the anchor view, at the left edge, or at the right edge while the
 * finger is under the left one.
 */
public class MagnifierLayout extends FrameLayout {
    private static final float ZOOM = 2f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path lens = new Path();
    private View anchor;
    private boolean touching;
    private float touchX;
    private float touchY;

    public MagnifierLayout(Context context) {
        this(context, null);
    }

    public MagnifierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * @param event  touch on the drawing, in screen coordinates through its raw position
     * @param anchor view whose bottom edge the lens sits under
     */
    public void setTouch(MotionEvent event, View anchor) {
        this.anchor = anchor;
        int[] location = new int[2];
        getLocationOnScreen(location);
        touchX = event.getRawX() - location[0];
        touchY = event.getRawY() - location[1];
        int action = event.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        invalidate();
    }

    public void release() {
        touching = false;
        anchor = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!touching || getWidth() == 0) {
            return;
        }
        float radius = getWidth() / 6f;
        float top = 0;
        if (anchor != null) {
            int[] own = new int[2];
            int[] anchored = new int[2];
            getLocationOnScreen(own);
            anchor.getLocationOnScreen(anchored);
            top = Math.max(0, anchored[1] + anchor.getHeight() - own[1]);
        }
        float centerX = touchX < 3 * radius && touchY < top + 3 * radius ? getWidth() - radius - 8 : radius + 8;
        float centerY = top + radius + 8;
        lens.reset();
        lens.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(lens);
        canvas.drawColor(Color.WHITE);
        canvas.translate(centerX - touchX * ZOOM, centerY - touchY * ZOOM);
        canvas.scale(ZOOM, ZOOM);
        super.dispatchDraw(canvas);
        canvas.restore();
        canvas.drawCircle(centerX, centerY, radius, borderPaint);
    }
}
