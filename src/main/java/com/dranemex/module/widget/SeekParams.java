/*
 * Holds the values that describe one progress change of an IndicatorSeekBar. The package-private
 * constructor records only the bar, and other code in the package fills in the remaining fields.
 */
package com.dranemex.module.widget;

/**
 * DESC：进度返回的参数实体类
 */
public class SeekParams
{
    /**
     * 当前进度
     */
    public int progress;
    /**
     * 当前进度的浮点值
     */
    public float progressFloat;
    /**
     * 是否由用户手动产生的滑动
     */
    public boolean fromUser;
    /**
     * 当前进度 thumb 中心点的位置
     */
    public int thumbPosition;
    /**
     * 当前进度的占位文字
     */
    public String tickText;
    /**
     * 进度控件本身
     */
    public IndicatorSeekBar seekBar;

    SeekParams(IndicatorSeekBar seekBar)
    {
        this.seekBar = seekBar;
    }
}
