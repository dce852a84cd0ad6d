/*
 * Numbers SINGLE_GL_TYPE_LUT, TEXTURE and TEMPLATE as 0, 1 and 2, separate from the GlType
 * numbering.
 */
package com.dranemex.module.indef;

public @interface SingleGlType {
    int SINGLE_GL_TYPE_LUT = 0;
    int SINGLE_GL_TYPE_TEXTURE = 1;
    int SINGLE_GL_TYPE_TEMPLATE = 2;

}
