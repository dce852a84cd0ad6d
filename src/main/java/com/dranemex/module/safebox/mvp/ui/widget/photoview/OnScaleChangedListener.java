package com.dranemex.module.safebox.mvp.ui.widget.photoview;

/**
 * 放大缩小的监听
 */
public interface OnScaleChangedListener {

    /**
     * 缩放变化的回调
     * @param scaleFactor
     * @param focusX
     * @param focusY
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
