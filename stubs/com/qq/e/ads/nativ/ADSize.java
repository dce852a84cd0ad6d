/*
 * Stand-in for the GDT ad SDK's express ad size (the SDK can't be had). The stand-in's express views
 * take the width of their parent, so the size is not kept.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
