package com.dranemex.module.safebox.mvp.ui.widget.photoview;

import android.graphics.RectF;

/**
 * matrix变化监听
 */
public interface OnMatrixChangedListener {

    /**
     * 矩阵改变的回调
     *
     * @param rect
     */
    void onMatrixChanged(RectF rect);
}
