package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the status/navigation bar styling library the app bundles (gyf ImmersionBar):
 * the called builder members, applied plainly to the window's colours and flags on init().
 */
public class ImmersionBar {

    private final Activity activity;
    private final Window window;
    private int statusBarColorRes;
    private boolean statusBarDarkFont;
    private boolean fitsSystemWindows;
    private int navigationBarColorRes;
    private boolean navigationBarEnable;
    private BarHide barHide;
    private View statusBarView;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    /** Styles a dialog's own window; the tag names the dialog for the library and is not needed here. */
    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** Paints the status bar area with a drawable: the bar turns transparent over the window background. */
    public static void setThisStatusBarDrawable(Activity activity, int drawableRes) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setBackgroundDrawableResource(drawableRes);
    }

    public ImmersionBar reset() {
        statusBarColorRes = 0;
        statusBarDarkFont = false;
        fitsSystemWindows = false;
        navigationBarColorRes = 0;
        navigationBarEnable = true;
        barHide = BarHide.FLAG_SHOW_BAR;
        statusBarView = null;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        statusBarDarkFont = darkFont;
        return this;
    }

    /** The alpha is the library's darkening for systems without dark icons; unneeded here. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    /** A view placed where the status bar is; it gets the status bar's colour. */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        return statusBarView(activity.findViewById(viewId));
    }

    public void init() {
        if (window == null) {
            return;
        }
        int statusColor = statusBarColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, statusBarColorRes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (navigationBarEnable && navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        visibility = statusBarDarkFont ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(visibility);
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(statusColor);
        }
    }

    /** Nothing is held beyond the window, so there is nothing to release. */
    public void destroy() {
    }
}
