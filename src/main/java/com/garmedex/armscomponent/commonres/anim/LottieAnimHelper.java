/*
 * Static helpers around a LottieAnimationView. play makes the view visible, loads the named asset
 * and loops it; pause halts it where it is. Both ignore a null view, and neither reads its context
 * argument.
 */
package com.garmedex.armscomponent.commonres.anim;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * Plays the app's Lottie animations from assets (looping) and pauses them.
 */
public class LottieAnimHelper {

    public static void play(Context context, LottieAnimationView view, String assetName) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAnimation(assetName);
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.playAnimation();
    }

    public static void pause(Context context, LottieAnimationView view, String assetName) {
        if (view != null) {
            view.pauseAnimation();
        }
    }
}
