/*
 * Holds cartoon style keys as string constants on an annotation type. Interface constants are
 * implicitly public static final, so callers compare against them as plain strings.
 */
package com.dranemex.module.indef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class retention keeps any use of this annotation in compiled classes but hides it from runtime
 * reflection.
 */
@Retention(RetentionPolicy.CLASS)
public @interface CartoonType {
    String TC_CARTOON = "tccartoon";  //特斯卡崔普那
    String CLASSIC_CARTOON = "classic_cartoon";  //经典油画
    String CARTOON_3D = "3d_cartoon";  //3D
    String AMERICAN_CARTOON = "amcartoon";  //美式卡通
    String HK_CARTOON = "hkcartoon";  //港式卡通
    String GAME_3D = "game_cartoon";  //游戏图
    String JP_CARTOON = "jpcartoon";  //日式卡通
    String BOPU_CARTOON = "bopu_cartoon";  //波普风格
    String UKIYOE_CARTOON = "ukiyoe_cartoon";  //浮世绘
    /**
     * NONE is the only uppercase value here; every other key is lowercase.
     */
    String NONE = "NONE";

    String ANGEL_CARTOON = "angel";  //天使哥特
    String PIXAR_CARTOON = "pixar";  //皮克斯卡通
    String DEMON_CARTOON = "demon";  //恶魔哥特
    String JP_CARTOON_HEAD = "jpcartoon_head";  //卡通头像
}
