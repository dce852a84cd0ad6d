/*
 * Stand-in for the GDT ad SDK's express ad view (the SDK can't be had): a plain placeholder.
 * render() answers render success; the view is exposed when it is put on a window; a tap is a click.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.StandInGdt;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StandInGdt.placeholder(context, "Express ad"), new LayoutParams(LayoutParams.MATCH_PARENT, 200));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        StandInGdt.MAIN.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }
}
