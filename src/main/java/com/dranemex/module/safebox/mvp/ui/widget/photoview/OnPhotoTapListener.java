package com.dranemex.module.safebox.mvp.ui.widget.photoview;

import android.widget.ImageView;

/**
 * 点击图片事件的监听
 */
public interface OnPhotoTapListener {

    /**
     * 点击的事件的返回
     *
     * @param view
     * @param x
     *            图片中的坐标，范围是0-1
     * @param y
     *            图片中的坐标，范围是0-1
     */
    void onPhotoTap(ImageView view, float x, float y);
}
