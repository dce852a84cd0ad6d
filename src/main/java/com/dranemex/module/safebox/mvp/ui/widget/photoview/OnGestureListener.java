package com.dranemex.module.safebox.mvp.ui.widget.photoview;

/**
 * 双指和单指操作的监听
 */
interface OnGestureListener {

    /**
     * 单指拖动回调
     *
     * @param dx
     * @param dy
     */
    void onDrag(float dx, float dy);

    /**
     * 惯性滚动的回调
     *
     * @param startX
     * @param startY
     * @param velocityX
     * @param velocityY
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * 手势放大缩小的回调
     *
     * @param scaleFactor
     *            放大因子
     * @param focusX
     *            放大焦点X
     * @param focusY
     *            放大焦点Y
     */
    void onScale(float scaleFactor, float focusX, float focusY);

}
