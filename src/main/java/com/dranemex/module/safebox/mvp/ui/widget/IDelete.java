package com.dranemex.module.safebox.mvp.ui.widget;

/**
 * 删除接口
 */
public interface IDelete {
    /**
     * 删除指定位置的项
     *
     * @param position
     */
    void delete(int position);
}
