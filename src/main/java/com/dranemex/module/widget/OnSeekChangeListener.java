/*
 * Callbacks for a seek bar: each progress change while seeking, and the start and end of a touch
 * drag.
 */
package com.dranemex.module.widget;

public interface OnSeekChangeListener {

    /**
     * 滑动条滑动时的回调
     *
     * @param params        相关参数
     */
    void onSeeking(SeekParams params);

    /**
     * 开始滑动，手指已经触碰SeekBar
     */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /**
     * 停止滑动，手指已经离开SeekBar
     */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);

}
