/*
 * Shows a "mm:ss" countdown as the view's own text, driven by an Android CountDownTimer that ticks
 * once a second. startTimer always cancels any earlier timer before starting a new one, and keeps
 * a flag that isCountDowning reports. When the time runs out, the text shows "00:00" and the
 * optional listener is told.
 */
package com.cyranor.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text countdown ("mm:ss") for a limited-time offer: startTimer runs it from the given time,
 * stopTimer ends it, and the listener hears when it runs out.
 */
public class TradeCountDownView extends AppCompatTextView {

    public interface OnOverTimerListener {
        void onOverTimer();
    }

    /**
     * The running timer, or null when none runs; held only so stopTimer can cancel it.
     */
    private CountDownTimer timer;
    /**
     * True from startTimer until the timer finishes or stopTimer is called.
     */
    private boolean countDowning;
    private OnOverTimerListener onOverTimerListener;

    public TradeCountDownView(Context context) {
        super(context);
    }

    public TradeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (or restarts) the countdown from millis. */
    public void startTimer(long millis) {
        // Cancelling first keeps two timers from writing into the same text when startTimer is
        // called again.
        stopTimer();
        countDowning = true;
        // Shows the starting time right away instead of waiting for the first tick.
        showTime(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The flag is cleared before the listener runs, so a listener that calls
                // isCountDowning already sees false.
                countDowning = false;
                // Forces "00:00", since the last tick may have shown a value just above zero.
                showTime(0);
                if (onOverTimerListener != null) {
                    onOverTimerListener.onOverTimer();
                }
            }
        }.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cleared even when no timer was running, so the flag is false after any stop.
        countDowning = false;
    }

    public boolean isCountDowning() {
        return countDowning;
    }

    public void setOnOverTimerListener(OnOverTimerListener listener) {
        this.onOverTimerListener = listener;
    }

    private void showTime(long millis) {
        // Integer division drops partial seconds: 90,500 ms gives 90 s, shown as "01:30". Minutes
        // are not capped at 59: 3,700,000 ms gives 3700 s, shown as "61:40".
        long seconds = millis / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }
}
