/*
 * Pulses one view by scaling both axes from 1 to 1.08 and back, repeating without end. start stops
 * any earlier pulse first, and stop puts the view's scale back to 1 so it does not freeze
 * mid-beat.
 */
package com.garmedex.armscomponent.commonres.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A heartbeat on a button: the view grows a little and shrinks back, over and over, until stop.
 */
public class HeartBeatAnimation {
    private AnimatorSet animatorSet;
    private View target;

    public void start(View view) {
        // Calling stop first means one instance drives at most one view; starting on a new view
        // restores the old one to scale 1.
        stop();
        if (view == null) {
            return;
        }
        target = view;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.08f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.08f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        // The set's duration applies to both children, so each 1→1.08→1 cycle takes 800 ms. The
        // endless repeat comes from the child animators.
        animatorSet.setDuration(800);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    public void stop() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (target != null) {
            target.setScaleX(1f);
            target.setScaleY(1f);
            target = null;
        }
    }
}
