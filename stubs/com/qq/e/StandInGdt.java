/*
 * Part of the GDT (com.qq.e) ad SDK stand-in (the SDK can't be had). Loads answer on the main thread:
 * a position id it knows (digits only, as the app's server hands them out) loads; any other answers
 * the error callback with code 5004. Showing puts a plain placeholder over the activity and runs the
 * given steps in order: show at once, the video's end after VIDEO_MS, close right after; a tap on the
 * placeholder is a click.
 */
package com.qq.e;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class StandInGdt {
    public static final int ERROR_UNKNOWN_POSITION = 5004;
    public static final long VIDEO_MS = 1000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInGdt() {
    }

    /** The error for this position id, or null when the stand-in serves it. */
    public static AdError check(String posId) {
        if (posId == null || !posId.matches("\\d+")) {
            return new AdError(ERROR_UNKNOWN_POSITION, "unknown position id: " + posId);
        }
        return null;
    }

    public static View placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFEF6C00);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static void play(Activity activity, String word, Runnable onShow, Runnable onClick, Runnable onComplete, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View placeholder = placeholder(activity, word);
        placeholder.setOnClickListener(v -> onClick.run());
        if (content != null) {
            content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        MAIN.post(onShow);
        MAIN.postDelayed(() -> {
            onComplete.run();
            if (content != null) {
                content.removeView(placeholder);
            }
            onClose.run();
        }, VIDEO_MS);
    }
}
