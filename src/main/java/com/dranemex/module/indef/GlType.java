/*
 * Numbers the GL modes as int constants from 0 to 7, with GL_TYPE_EMPTY taking 0.
 */
package com.dranemex.module.indef;

public @interface GlType {
    int GL_TYPE_EMPTY = 0;
    int GL_TYPE_TEXTURE_LUT_GL = 1;
    int GL_TYPE_TEXTURE_GL = 2;
    int GL_TYPE_LUT_GL = 3;
    int GL_TYPE_LUT_STICKER = 4;
    int GL_TYPE_SINGLE_LUT = 5;
    int GL_TYPE_SINGLE_TEXTURE = 6;
    int GL_TYPE_EMPTY_LUT_TEXTURE = 7;

}
