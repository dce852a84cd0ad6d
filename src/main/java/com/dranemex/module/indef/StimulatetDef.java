/*
 * Holds Chinese text keys for four features; two of them repeat the RepairType strings exactly.
 */
package com.dranemex.module.indef;

public @interface StimulatetDef {
    String CARTOON_HEAD = "添加头像相框";
    String REPAIR_NORMAL = "消除笔变现前弹窗";
    String REPAIR_ALONE = "消除笔独立页面";
    String WALLER = "首页壁纸";



}
