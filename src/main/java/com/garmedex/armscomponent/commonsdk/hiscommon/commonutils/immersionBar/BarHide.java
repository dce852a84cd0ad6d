package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

/**
 * Which system bars ImmersionBar hides.
 */
public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_STATUS_BAR
}
