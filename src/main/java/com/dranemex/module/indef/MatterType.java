/*
 * Numbers material kinds 1 to 3: MATTER_LUT, MATTER_STICKER and MATTER_TEXTURE.
 */
package com.dranemex.module.indef;

public @interface MatterType {
    int MATTER_LUT = 1;
    int MATTER_STICKER = 2;
    int MATTER_TEXTURE = 3;
}
