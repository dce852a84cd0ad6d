/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): draws a PuzzleLayout with
 * one picture per area (padding between areas, rounded corners), lets the user pick a piece by a
 * tap, move it by a drag and zoom it by a pinch, and flips, rotates or replaces the picked piece.
 */
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;
    private OnPieceSelectedListener onPieceSelectedListener;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.BLUE;
    private int handleBarColor = Color.BLUE;
    private int animateDuration = 300;
    private float piecePadding;
    private float pieceRadian;
    private final RectF bounds = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private boolean moved;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        pieces.clear();
        handlingPiece = null;
        layoutAreas();
        invalidate();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    private void layoutAreas() {
        if (puzzleLayout != null && bounds.width() > 0 && !bounds.equals(puzzleLayout.getOuterBounds())) {
            puzzleLayout.setOuterBounds(bounds);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        layoutAreas();
    }

    /** Puts the bitmap into the next empty area; nothing happens when every area is filled. */
    public void addPiece(Bitmap bitmap) {
        addPiece(bitmap, null);
    }

    public void addPiece(Bitmap bitmap, String path) {
        if (puzzleLayout == null || bitmap == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        pieces.add(new PuzzlePiece(bitmap, path));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    public boolean hasHandlingPiece() {
        return handlingPiece != null;
    }

    public int getHandlingPiecePosition() {
        return handlingPiece == null ? -1 : pieces.indexOf(handlingPiece);
    }

    public void clearHandlingPieces() {
        handlingPiece = null;
        invalidate();
    }

    public void flipHorizontally() {
        if (handlingPiece != null) {
            handlingPiece.flipHorizontal = !handlingPiece.flipHorizontal;
            invalidate();
        }
    }

    public void flipVertically() {
        if (handlingPiece != null) {
            handlingPiece.flipVertical = !handlingPiece.flipVertical;
            invalidate();
        }
    }

    public void rotate(float degree) {
        if (handlingPiece != null) {
            handlingPiece.rotation = (handlingPiece.rotation + degree) % 360;
            invalidate();
        }
    }

    public void replace(Bitmap bitmap, String path) {
        if (handlingPiece != null && bitmap != null) {
            handlingPiece.replace(bitmap, path);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null || bounds.width() <= 0) {
            return;
        }
        layoutAreas();
        piecePaint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
        for (int i = 0; i < pieces.size() && i < puzzleLayout.getAreaCount(); i++) {
            PuzzlePiece piece = pieces.get(i);
            Area area = puzzleLayout.getArea(i);
            BitmapShader shader = new BitmapShader(piece.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(piece.getMatrix(area.getBounds()));
            piecePaint.setShader(shader);
            canvas.drawPath(area.getPath(piecePadding), piecePaint);
        }
        linePaint.setStrokeWidth(lineSize);
        if (needDrawLine) {
            linePaint.setColor(lineColor);
            for (Line line : puzzleLayout.getLines()) {
                canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint);
            }
        }
        if (needDrawOuterLine) {
            linePaint.setColor(lineColor);
            canvas.drawRect(bounds, linePaint);
        }
        int position = getHandlingPiecePosition();
        if (position >= 0 && position < puzzleLayout.getAreaCount()) {
            linePaint.setColor(selectedLineColor);
            linePaint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
            Path path = puzzleLayout.getArea(position).getPath(piecePadding);
            canvas.drawPath(path, linePaint);
            linePaint.setPathEffect(null);
        }
    }

    private int pieceAt(float x, float y) {
        for (int i = 0; i < pieces.size() && i < puzzleLayout.getAreaCount(); i++) {
            if (puzzleLayout.getArea(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles only tap-to-select, one-finger drag and pinch zoom; the library's view also lets the
     * user drag the lines between areas to resize them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null && event.getPointerCount() > 1 && lastSpan > 0) {
                    float s = span(event);
                    handlingPiece.zoom = Math.max(1f, handlingPiece.zoom * s / lastSpan);
                    lastSpan = s;
                    moved = true;
                    invalidate();
                } else if (handlingPiece != null
                        && (moved || Math.hypot(event.getX() - downX, event.getY() - downY) > lineSize * 2)) {
                    handlingPiece.offsetX += event.getX() - lastX;
                    handlingPiece.offsetY += event.getY() - lastY;
                    moved = true;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int position = pieceAt(event.getX(), event.getY());
                    handlingPiece = position < 0 ? null : pieces.get(position);
                    if (handlingPiece != null && onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(handlingPiece, position);
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    /**
     * Stored but never drawn in this stub; the library's view uses this colour for the handle bars
     * it draws on the selected piece's lines.
     */
    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
    }

    /**
     * Stored but never read in this stub, where each flip, rotation or replacement shows at once;
     * the library's view uses this duration for its piece animations.
     */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }
}
