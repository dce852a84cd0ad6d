package com.dranemex.module.widget;

/**
 * DESC：刻度标记的类型
 */

public interface TickMarkType
{
    /**
     * 无
     */
    int NONE = 0x00;
    /**
     * 椭圆
     */
    int OVAL = 0x01;
    /**
     * 矩形
     */
    int SQUARE = 0x02;
    /**
     * 分割块
     */
    int DIVIDER = 0x03;
}
