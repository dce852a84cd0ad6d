/*
 * Shows a small corner image over a full-size centre image and lets the user enlarge it with an
 * animation, then fade it with an opacity slider. initView must run first: it inflates the layout,
 * looks up the child views and wires their click handlers, and until then most methods return
 * early or do nothing. Tapping the corner image runs startAnimation, which grows it fourfold from
 * its bottom-left corner and dims it. The close button runs stopAnimation, which reverses this.
 * The isZoom flag records the enlarged state and is read by closeZoom and setSeekBarTabVisible,
 * while OnZoomScaleListener is told of zoom changes and removal.
 */
package com.cyranor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyranor.design.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * 缩放因子图片类
 */
public class ZoomFactorImage extends RelativeLayout implements SeekBarTab.OnSeeBarTabListener {

    private static final String TAG = ZoomFactorImage.class.getSimpleName();

    private ImageView ivRemove;
    private ImageView ivClose;
    private ImageView ivLeft;
    private ImageView ivCenter;
    private SeekBarTab seekBarTab;

    private RelativeLayout rlLayout;
    private ImageView studyMe; // 引导页面
    private ImageView reZoom;
    private ImageView close;

    private View parentView;

    private int height;

    private int width;

    private OnZoomScaleListener listener;

    public static final String ZOOM_GUI_SHOW = "ZOOM_GUI_SHOW";

    /**
     * Serves both as the animation's end scale and as the divisor for the corner box size in
     * setLeftBitmap, so a fully enlarged corner image covers height by width: with height 1600 and
     * width 900 the box is 400x225, and 400x225 scaled by 4 gives 1600x900.
     */
    public static final float SCALE_VALUE = 4.0f;

    /**
     * Alpha reached at the end of the zoom-in, matching the slider's reset value of 40, which
     * onProgressChanged maps to 0.4.
     */
    public static final float ALPHA_VAlUE = 0.4f;

    private AnimatorSet startAnimationSet;
    private AnimatorSet stopAnimationSet;

    /**
     * Set true as soon as the zoom-in starts, but set false only when the zoom-out animation ends.
     */
    private boolean isZoom;

    /**
     * Zero, set in initView, so the pivot lands on the image's bottom-left corner and scaling
     * grows it up and to the right.
     */
    private int space;

    /**
     * Remembered so that a visibility choice made while not zoomed takes effect at the end of the
     * next zoom-in.
     */
    private boolean seekBarTabVisible = true;

    public ZoomFactorImage(@NonNull Context context) {
        super(context);
    }

    public ZoomFactorImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomFactorImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 放大动画
     */
    public void startAnimation() {
        if (ivLeft == null) {
            return;
        }

        if (studyMe != null && studyMe.getVisibility() == VISIBLE) {
            studyMe.setVisibility(GONE);
        }

        // Posted so getHeight returns the laid-out height; before layout it would be 0 and the
        // pivot would sit at the top.
        ivLeft.post(() -> {
            ivLeft.setPivotX(space);
            ivLeft.setPivotY(ivLeft.getHeight() - space);
            // Blocks further taps from restarting the zoom while enlarged; stopAnimation's end
            // listener enables the view again.
            ivLeft.setEnabled(false);
            ivLeft.setClickable(false);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ivLeft, "scaleX", 1.0f, SCALE_VALUE);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ivLeft, "scaleY", 1.0f, SCALE_VALUE);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ivLeft, "alpha", 1.0f, ALPHA_VAlUE);

            startAnimationSet = new AnimatorSet();
            startAnimationSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
            startAnimationSet.setDuration(330);
            startAnimationSet.start();

            if (reZoom != null) {
                reZoom.setVisibility(GONE);
            }

            if (close != null) {
                close.setVisibility(GONE);
            }

            if (listener != null) {
                listener.zoom(true);
            }
            isZoom = true;
            // Registered after start(), which still works because the animation runs over later
            // frames. Cancelling the set also ends it, so the controls still appear.
            startAnimationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (ivClose != null) {
                        ivClose.setVisibility(VISIBLE);
                    }

                    if (seekBarTab != null && seekBarTabVisible) {
                        seekBarTab.setVisibility(VISIBLE);
                    }

                    if (ivRemove != null) {
                        ivRemove.setVisibility(VISIBLE);
                    }
                }
            });
        });
    }

    /**
     * 缩小动画
     */
    private void stopAnimation() {

        if (ivLeft == null) {
            return;
        }

        ivLeft.post(() -> {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ivLeft, "scaleX", SCALE_VALUE, 1.0f);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ivLeft, "scaleY", SCALE_VALUE, 1.0f);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ivLeft, "alpha", ALPHA_VAlUE, 1.0f);

            stopAnimationSet = new AnimatorSet();
            stopAnimationSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
            stopAnimationSet.setDuration(330);
            stopAnimationSet.start();

            if (ivClose != null) {
                ivClose.setVisibility(INVISIBLE);
            }
            if (seekBarTab != null) {
                // Puts the slider back to 40 so it agrees with ALPHA_VAlUE when the next zoom-in
                // starts from alpha 1.0 to 0.4.
                seekBarTab.setSeekBarProgress(40);
                seekBarTab.setVisibility(INVISIBLE);
            }

            if (ivRemove != null) {
                ivRemove.setVisibility(INVISIBLE);
            }
            if (listener != null) {
                listener.zoom(false);
            }
            stopAnimationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (ivLeft != null) {
                        ivLeft.setEnabled(true);
                        ivLeft.setClickable(true);
                    }
                    if (reZoom != null) {
                        reZoom.setVisibility(VISIBLE);
                    }
                    if (close != null) {
                        close.setVisibility(VISIBLE);
                    }
                    // Cleared only here, so isZoom stays true during the 330 ms shrink.
                    isZoom = false;
                }
            });
        });

    }

    /**
     * Stops whichever set is still running. initView calls this before inflating the layout again.
     */
    public void cancelAnimation() {
        if (startAnimationSet != null && startAnimationSet.isRunning()) {
            startAnimationSet.cancel();
        }
        if (stopAnimationSet != null && stopAnimationSet.isRunning()) {
            stopAnimationSet.cancel();
        }
    }

    public void closeZoom() {
        if (isZoom) {
            stopAnimation();
        }
    }

    /**
     * Picks one uniform scale factor. If the bitmap is wider than the screen, it is fitted to the
     * screen width. Otherwise, if it is taller than the height parameter, which shadows the field,
     * it is fitted to that height. Otherwise it is stretched to the screen width. On a 1080-pixel
     * screen, 2160x3840 scales by 0.5. With height 1600, 720x1800 scales by about 0.889, and
     * 540x900 scales by 2.0.
     */
    public Bitmap getCameraImageThumbnail(Bitmap bitmap, int height) {
        if (bitmap == null) {
            return null;
        }
        int width = getScreenWidth(getContext());
        float scaleWidth = 1.0f;
        if (bitmap.getWidth() > width) {
            scaleWidth = width * 1.0f / (bitmap.getWidth()) * 1.0f;
        } else if (bitmap.getHeight() > height) {
            scaleWidth = height * 1.0f / (bitmap.getHeight()) * 1.0f;
        } else {
            scaleWidth = width * 1.0f / (bitmap.getWidth()) * 1.0f;
        }

        //缩放图片动作
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleWidth);

        // With an identity matrix, createBitmap can return the source itself, which is why callers
        // compare the result with the input before recycling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the width in pixels of the default display, not of this view.
     */
    public static int getScreenWidth(Context contex) {
        WindowManager wm = (WindowManager) contex.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(Context context) {
        cancelAnimation();
        // Attaches the inflated layout to this view, so the returned view is this layout itself.
        parentView = LayoutInflater.from(context).inflate(R.layout.zoom_factor_layout, this, true);
        studyMe = parentView.findViewById(R.id.study_to_me);
        // The guide image is shown only on the first run; the preference flag is then set so later
        // calls leave it hidden.
        if (!isShow()) {
            studyMe.setVisibility(VISIBLE);
            setShow();
        }

        // Any touch on the layout hides the guide, and returning false lets the touch continue to
        // the child views.
        parentView.findViewById(R.id.layout).setOnTouchListener((view, motionEvent) -> {
            if (studyMe != null && studyMe.getVisibility() == VISIBLE) {
                studyMe.setVisibility(GONE);
            }
            return false;
        });

        isZoom = false;
        reZoom = parentView.findViewById(R.id.re_zoom);
        ivClose = parentView.findViewById(R.id.iv_close);
        ivRemove = parentView.findViewById(R.id.iv_remove);
        close = parentView.findViewById(R.id.close);
        // Configures the slider with a range of 0 to 100 and a start of 40, which
        // onProgressChanged turns into alpha 0.4.
        seekBarTab = (SeekBarTab) parentView.findViewById(R.id.layout_progress);
        seekBarTab.setCompareVisible(false);
        seekBarTab.setSeekBarMax(100); //进度条最大值
        seekBarTab.setSeekBarProgress(40); //进度条初始值
        seekBarTab.setSeekVisible(false);
        seekBarTab.setOnSeeBarTabListener(this);
        seekBarTab.setTvName("透明度");

        space = 0;

        rlLayout = parentView.findViewById(R.id.left_layout);
        ivLeft = parentView.findViewById(R.id.iv_left);
        ivCenter = parentView.findViewById(R.id.iv_center);
        ivRemove.setOnClickListener(v -> removeAll());
        close.setOnClickListener(v -> removeAll());
        ivLeft.setOnClickListener(v -> startAnimation());
        ivClose.setOnClickListener(v -> stopAnimation());
    }

    @Override
    public void compareUp() {

    }

    @Override
    public void compareDown() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        // Turns the slider range into an alpha from 0 to 1: progress 40 gives 0.4 and 100 gives
        // fully opaque.
        float value = progress / 100.0f;//为0-100，动态改变image透明度
        if (ivLeft != null) {
            ivLeft.setAlpha(value);
        }
    }

    /**
     * Detaches every child view, but the fields still point at the detached views, so later calls
     * act on views that are no longer shown.
     */
    public void removeAll() {
        removeAllViews();
        if (listener != null) {
            listener.removeAll();
        }
    }

    /**
     * False until setShow has stored true under ZOOM_GUI_SHOW.
     */
    public boolean isShow() {
        return PrefsUtil.getInstance().getBoolean(ZOOM_GUI_SHOW, false);
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOnZoomScaleListener(OnZoomScaleListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing to the image until initView has run and setHeight has been given a nonzero
     * value; width should also be set first. Only a bitmap narrower than width is rescaled, and
     * its original is recycled once it has been replaced.
     */
    public void setLeftBitmap(Bitmap bitmap) {
        try {
            if (ivLeft != null && height != 0) {
                if (bitmap.getWidth() < width) {
                    Bitmap cBitmap = getCameraImageThumbnail(bitmap, height);
                    ivLeft.setImageBitmap(cBitmap);
                    if (!bitmap.isRecycled() && bitmap != cBitmap) {
                        bitmap.recycle();
                    }
                } else {
                    ivLeft.setImageBitmap(bitmap);
                }

            }
        } catch (Exception e) {
            // Catches failures such as a null bitmap, so the corner box is still resized below.
            e.printStackTrace();
        }
        if (rlLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) rlLayout.getLayoutParams();
            // The box is a quarter of height by width in each dimension, so that scaling by
            // SCALE_VALUE fills the full area. This runs even when height is still 0.
            layoutParams.height = (int) (height / SCALE_VALUE);
            layoutParams.width = (int) (width / SCALE_VALUE);
            rlLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sizes the centre image to width by height before showing the bitmap. The rescaled copy is
     * used only when the bitmap is narrower than width, and only then is the original recycled.
     */
    public void setCenterBitmap(Bitmap bitmap) {
        try {
            if (ivCenter != null && height != 0) {
                ViewGroup.LayoutParams params = ivCenter.getLayoutParams();
                params.height = height;
                params.width = width;
                ivCenter.setLayoutParams(params);

                Bitmap cBitmap = getCameraImageThumbnail(bitmap, height);
                if (bitmap.getWidth() < width) {
                    ivCenter.setImageBitmap(cBitmap);
                    if (!bitmap.isRecycled() && bitmap != cBitmap) {
                        bitmap.recycle();
                    }
                } else {
                    ivCenter.setImageBitmap(bitmap);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applied to the slider at once only while zoomed; otherwise it is stored for the end of the
     * next zoom-in.
     */
    public void setSeekBarTabVisible(boolean seekBarTabVisible) {
        this.seekBarTabVisible = seekBarTabVisible;
        if (seekBarTab != null && isZoom) {
            seekBarTab.setVisibility(seekBarTabVisible ? VISIBLE : INVISIBLE);
        }
    }

    public void setShow() {
        PrefsUtil.getInstance().putBoolean(ZOOM_GUI_SHOW, true);
    }

    /**
     * zoom receives true when the zoom-in starts and false when the zoom-out starts. removeAll is
     * called after the children have been removed.
     */
    public interface OnZoomScaleListener {

        void removeAll();

        void zoom(boolean isZoomIn);
    }

}
