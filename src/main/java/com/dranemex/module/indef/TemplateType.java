/*
 * Assigns template type ids from 1 to 17, then from 20 to 23, plus COMMON_TYPE at 10011.
 */
package com.dranemex.module.indef;

/**
 * 模板类型id
 */
public @interface TemplateType {
    int TEMPLATE = 1;
    int SMART = 2;
    int CAMERA = 3;
    int PUZZLE = 4;
    int WATTER = 5;
    int LUT = 6;
    int STICK = 7;
    int TEXTURE = 8;
    int VOLCANO_MEME = 9;
    int VOLCANO_CARTOON = 10;
    int WEB = 11;
    int CARTOON_STYLE = 12;
    int REPAIR_PAINT = 13;
    int POSITION_THE_CAMERA = 14;
    int PERSON_BEAUTY = 15;
    int PUZZLE_SORT = 16;
    int CAMERA_STICKER = 17;
    /**
     * The ids jump from 17 to 20 here, so 18 and 19 are not assigned in this list.
     */
    int NEW_WALLER = 20;
    int HEAD_BORDER = 21;
    int AUTO_BEAUTY = 22;
    int CAMERA_STICKER_FEATURE = 23;

    int COMMON_TYPE = 10011;//通用模板


}
