/*
 * Marks a long picture as LONG_HOR with 1 or LONG_VER with 2.
 */
package com.dranemex.module.indef;

public @interface LongPictureType {
    int LONG_HOR = 1;
    int LONG_VER = 2;
}
