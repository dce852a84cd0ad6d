/*
 * Lists entry scenes as int constants numbered 1 through 26 with no gaps or repeats, so each value
 * maps to exactly one scene.
 */
package com.dranemex.module.indef;

public @interface JumpEntranceMode {
    //弹窗完成界面上传成功后的进入场景
    int MY_FRAGMENT_COLLECT = 1;
    int PIC_FRAGMENT_LABEL = 2;
    int LEAD_FRAGMENT_ENTRANCE = 3;
    int PUZZLE_LEAD_FRAGMENT_ENTRANCE = 4;
    int PIC_FRAGMENT_LABEL_USER_GENEITY = 5;
    int HOME_FRAGMENT_BANNER = 6;
    int ICON_INSERT = 7;
    int PROTOCOL_INSERT = 8;
    int CHOICENESS_INSERT = 9;
    int GO_TO_RETOUCH = 10;
    int CUT_OUT_INSERT = 11;
    int SMART_TEMPLATE = 12;
    int CAMERA_INSERT = 13;
    int FIND_BANNER = 14;
    int DETAIL_SINGLE = 15;
    /**
     * WALLER is 16 here, while LabelProperty.WALLER is 0 and PermissionType.WALLER is 11, so
     * values from these types cannot be swapped.
     */
    int WALLER = 16;
    int VOLCANO = 17;
    int MY_SOURCE_STICKER = 18;
    int MY_SOURCE_FILTER = 19;
    int FIND_GRAFFITI = 20;
    int CARTOON_HEAD = 21;
    int DEAL_CARTOON_PAGE = 22;
    int PUZZLE_SINGLE_PICK_PICTURE = 23;
    int CAMERA_FINISH = 24;
    int HEAD_BORDER = 25;
    int ALONE_REPAIR = 26;

}
