/*
 * A ring image that is sized and scaled from XML attributes, and that can fade in and then back
 * out. initView reads a default scale (1.5) and a default size (20dp in pixels) and applies them
 * to the inflated ring. show() runs a 400 ms alpha 0→1 animator whose end listener calls hide(),
 * which runs a 400 ms alpha 1→0 animator; both animators are created on first use and then reused.
 * scale() and scaleGone() set the ring's scale directly, and onDestroy() cancels both animators
 * and drops their listeners.
 */
package com.dranemex.module.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranemex.module.erase.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

public class RepairRingView extends RelativeLayout {

    private ImageView ivRing;
    private ObjectAnimator objectAnimatorShow, objectAnimatorhide;
    private static final String TAG = RepairRingView.class.getSimpleName();
    /**
     * Last value passed to scale(); it starts at 1.0 and is what scaleGone() applies again.
     */
    private float scale = 1.0f;

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.repair_ring_layout, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RepairRingView);
        float scaleDefault = attributes.getFloat(R.styleable.RepairRingView_repair_default_scale, 1.5f);
        float sizeDefault = attributes.getDimension(R.styleable.RepairRingView_repair_default_size, DisplayUtil.dip2px(context, 20f));
        ivRing = view.findViewById(R.id.iv_ring);
        ViewGroup.LayoutParams layoutParams= ivRing.getLayoutParams();
        // Width and height both take the size attribute, so the ring is square; the cast drops
        // fractions, e.g. 52.5px becomes 52.
        layoutParams.width=layoutParams.height=(int)sizeDefault;
        ivRing.setLayoutParams(layoutParams);
        // Scale acts on top of the layout size, so the defaults draw a ring about 30dp across.
        ivRing.setScaleX(scaleDefault);
        ivRing.setScaleY(scaleDefault);

        Log.d(TAG, "the default scale is" + scaleDefault);
        // The TypedArray is recycled only after both values have been copied into locals.
        attributes.recycle();
    }

    public void hide() {
        // Cancelling a running fade-out lets start() replay it from alpha 1.
        if (objectAnimatorhide != null) {
            objectAnimatorhide.cancel();
            objectAnimatorhide.removeAllListeners();
        }

        if (objectAnimatorhide == null) {
            objectAnimatorhide = ObjectAnimator.ofFloat(ivRing, "alpha", 1f, 0f);
            objectAnimatorhide.setDuration(400);
        }
        objectAnimatorhide.start();

    }

    public void onDestroy() {
        // ivRing stays null when the one-argument constructor was used, because only the other two
        // call initView.
        if (ivRing == null) {
            return;
        }
        if (objectAnimatorShow != null) {
            objectAnimatorShow.cancel();
            objectAnimatorShow.removeAllListeners();
        }

        if (objectAnimatorhide != null) {
            objectAnimatorhide.cancel();
            objectAnimatorhide.removeAllListeners();
        }

    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ivRing != null) {
            ivRing.animate().cancel();
        }
    }

    public void scale(float scaled) {
        if (ivRing == null) {
            return;
        }
        this.scale = scaled;
        // Forces full opacity and stores the scale for a later scaleGone().
        ivRing.setAlpha(1f);
        Log.d(TAG, "scale" + scaled);
        Log.d(TAG, "ivRing.getWidth()*scale" + ivRing.getWidth() * scaled);
        ivRing.setScaleX(scaled);
        ivRing.setScaleY(scaled);
    }

    public void scaleGone() {
        if (ivRing == null) {
            return;
        }
        // Hides the ring at once, but keeps the last scale passed to scale().
        ivRing.setAlpha(0f);
        Log.d(TAG, "scale" + scale);
        Log.d(TAG, "ivRing.getWidth()*scale" + ivRing.getWidth() * scale);
        ivRing.setScaleX(scale);
        ivRing.setScaleY(scale);
    }


    public void show() {
        if (ivRing == null) {
            return;
        }

        // cancel() runs before the listeners are removed, so a fade-in cut off midway still fires
        // its end listener and so calls hide(). After the removal, each start carries exactly one
        // end listener.
        if (objectAnimatorShow != null) {
            objectAnimatorShow.cancel();
            objectAnimatorShow.removeAllListeners();
        }

        if (objectAnimatorShow == null) {
            objectAnimatorShow = ObjectAnimator.ofFloat(ivRing, "alpha", 0f, 1f);
            objectAnimatorShow.setDuration(400);
        }
        // fade out again once the fade-in has finished
        objectAnimatorShow.addListener(new AnimatorListenerAdapter() {

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hide();
            }
        });

        objectAnimatorShow.start();

    }

    public RepairRingView(Context context) {
        super(context);
    }

    public RepairRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RepairRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
