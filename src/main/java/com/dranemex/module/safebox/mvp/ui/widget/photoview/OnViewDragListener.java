/*
 * Callback receiving a drag's horizontal and vertical movement as dx, dy.
 */
package com.dranemex.module.safebox.mvp.ui.widget.photoview;

/**
 * 拖动的监听
 */
public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
