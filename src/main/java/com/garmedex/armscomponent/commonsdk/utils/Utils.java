/*
 * Static helpers that open a screen through ARouter by route path, optionally from a given Context
 * and with title and webView string extras.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class Utils {

    /**
     * Throwing here blocks instantiation even through reflection, so the class only serves its
     * static members.
     */
    private Utils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void navigation(String path){
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigation(Context context, String path){
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void navigation(Context context, String title, String webView, String path) {
        // Both extras go under the fixed keys "title" and "webView", so the target screen must
        // read exactly those names.
        ARouter.getInstance().build(path).withString("title", title).withString("webView", webView).navigation(context);
    }
}
