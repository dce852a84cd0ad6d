/*
 * Declares a single callback, dismiss, that receives an item position.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

/**
 * 关闭接口
 */
public interface IDismiss {

     void dismiss(int position);
}
