/*
 * Gives the two eraser entries Chinese text values rather than numeric codes. StimulatetDef
 * repeats the same two strings.
 */
package com.dranemex.module.indef;

public @interface RepairType {
    String NORMAL = "消除笔变现前弹窗";
    String ALONE = "消除笔独立页面";

}
