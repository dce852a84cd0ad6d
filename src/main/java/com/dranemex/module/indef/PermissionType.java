/*
 * Numbers the PermissionType cases as int constants that cover 1 to 24, with each value used
 * exactly once.
 */
package com.dranemex.module.indef;

public @interface PermissionType {
    int HOME = 1;
    int FINISH = 2;
    int DETAIL = 3;
    int CATE = 4;
    int BANNER = 5;
    int PUZZLE = 6;
    int COLLECT = 7;
    int DETAIL_DOWNLOAD = 8;
    int CAMERA = 9;
    /**
     * WALLER is declared before FIND_BANNER but holds 11 against its 10, so the declaration order
     * does not follow the numeric order.
     */
    int WALLER = 11;
    int FIND_BANNER = 10;

    int VOLCANO = 12;
    int VOLCANO_FINISH = 13;
    int MY_SOURCE_STICKER = 14;
    int MY_SOURCE_FILTER = 15;
    int FIND_GRAFFITI = 16;
    int CARTOON_HEAD = 17;
    int DEAL_CARTOON_PAGE = 18;
    int HEAD_BORDER = 19;
    int NEW_WALLER = 20;
    int REPAIR = 21;
    int SKIN = 22;
    int WX_VIDEO_SHOW = 23;//推荐微信小程序/视频的时机
    int SETTING_SWITCH = 24;
}
