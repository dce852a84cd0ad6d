package com.dranemex.module.safebox.mvp.ui.widget.photoview;

import android.view.View;

/**
 * click事件的监听器，返回点击的坐标信息
 */
public interface OnViewTapListener {

    /**
     * 返回点击的事件
     * @param tapView
     * @param x:
     *            这是点击事件的X坐标，相当于全屏
     * @param y:
     *            这是点击事件的Y坐标，相当于全屏
     */
    void onViewTap(View tapView, float x, float y);
}
