package com.dranemex.module.safebox.mvp.ui.widget;

/**
 * 选择接口
 */
public interface ISelete {
    /**
     * 选择指定位置的项
     *
     * @param position
     */
    void check(int position);
}
