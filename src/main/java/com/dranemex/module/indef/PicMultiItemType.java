/*
 * Picture list item kinds: NORMAL is 0, while the ad kinds AD_4 and AD_9 take 4 and 9.
 */
package com.dranemex.module.indef;

public @interface PicMultiItemType {

    int NORMAL = 0;
    int AD_4 = 4;
    int AD_9 = 9;
}
