package com.dranemex.module.safebox.mvp.ui.widget.photoview;

import android.widget.ImageView;

/**
 * 点击imageview以外区域的监听
 */
public interface OnOutsidePhotoTapListener {



    /**
     * 点击图片以外区域的回调
     *
     * @param imageView:这是触摸的imageview
     */
    void onOutsidePhotoTap(ImageView imageView);
}
