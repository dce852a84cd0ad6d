/*
 * Int tags 1, 2, 3, 4, 7 and 9; values 5, 6 and 8 are not defined here.
 */
package com.dranemex.module.indef;

public @interface PictureServerTag {
    int TAG_HOME = 1;
    int TAG_LUT = 2;
    int TAG_STICKER = 3;
    int TAG_TEXTURE = 4;
    int TAG_FILTER = 7;
    int TAG_CAMERA_STICKER = 9;


}
