/*
 * Animates a float toward a target over a time span that grows with how far apart start and target
 * are. start() records the start time, the interpolator and a duration. Each update() call then
 * moves the current value and reports whether it is still animating. The minimum and maximum are
 * only stored for the getters and play no part in the stepping.
 */
package app.image;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class EasedValue {
    // start time of the animation
    private long startTime;
    // interpolator to ease the scaling
    private Interpolator interpolator;

    private float currentValue;
    private float targetValue;
    private int minValue;

    private int maxValue;

    private int duration;
    private boolean finished = true;

    public boolean update() {
        if (isFinished())
            return false;

        // Elapsed time is measured on the animation clock from the moment start() was called.
        long curTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
        if (curTime < duration)
        {
            float percentage = (float) curTime / duration;
            float scale = interpolator.getInterpolation(percentage);
            // Each call moves the value by a fraction of the distance that is left, not from the
            // original start, so the steps compound across frames.
            currentValue = currentValue + scale * (targetValue - currentValue);
        } else {
            // Once the duration has passed, the value snaps exactly onto the target and later
            // calls return false.
            currentValue = targetValue;
            finished = true;
        }
        return true;
    }

    //the algorithm about the duration
    public void start(float currentValue, float targetValue, int minValue, int maxValue
            , Interpolator interpolator) {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.interpolator = interpolator;
        this.currentValue = currentValue;
        this.targetValue = targetValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        float scale;
        if (this.targetValue > currentValue) {
            scale = this.targetValue / currentValue;
        } else {
            scale = currentValue / this.targetValue;
        }
        float diff = scale;
        int ratio = 4;
        if (diff > ratio) {
            diff = ratio;
        }
        // The duration is sqrt(3600*diff)+220 ms, with diff clamped to at most 4. A 2x change
        // gives sqrt(7200)+220 ≈ 304 ms, and 4x or more gives 340 ms. A start value of 0 with a
        // nonzero target divides to infinity, which is clamped to 340 ms. Both values at 0 yield
        // NaN, which casts to a duration of 0.
        duration = (int) (Math.sqrt(900 * ratio * diff) + 220);
        finished = false;
    }


    /*************************** Getters ***************************/

    private boolean isFinished() {
        return finished;
    }


    public float getCurrentValue() {
        return currentValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
