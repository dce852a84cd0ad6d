/*
 * Part of the Pangle ad SDK stand-in (the SDK can't be had): plays no video. Showing puts a
 * placeholder over the activity, then runs the given steps in order: show at once, the video's end
 * after VIDEO_MS, close right after. A tap on the placeholder runs the click step.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

final class StandInVideo {
    static final long VIDEO_MS = 1000;

    private StandInVideo() {
    }

    static void play(Activity activity, String word, Runnable onShow, Runnable onClick, Runnable onComplete, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View placeholder = StandInAdNative.placeholder(activity, word, 0xFFC62828);
        placeholder.setOnClickListener(v -> onClick.run());
        if (content != null) {
            content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        StandInAdNative.MAIN.post(onShow);
        StandInAdNative.MAIN.postDelayed(() -> {
            onComplete.run();
            if (content != null) {
                content.removeView(placeholder);
            }
            onClose.run();
        }, VIDEO_MS);
    }
}
