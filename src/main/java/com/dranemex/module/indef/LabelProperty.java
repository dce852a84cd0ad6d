/*
 * Numbers label kinds from 0: WALLER 0, STICKER 1, FILTER 2, HEAD 3.
 */
package com.dranemex.module.indef;

public @interface LabelProperty {
    int WALLER = 0;
    int STICKER = 1;
    int FILTER = 2;
    int HEAD = 3;

}
