package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/**
 * Codes shared by routed screens.
 */
public class ARouterUtil {
    /** The result code of a picker screen that hands picked paths back to its caller. */
    public static final int PICK_IMG_RESULT_CODE = 1001;
}
