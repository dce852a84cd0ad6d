package com.garmedex.armscomponent.commonservice.generalswitch.bean;

/**
 * Limits attached to a switch (the scan function's free uses).
 */
public class GeneralatachBeanInfo {

    private int dailyScanCount;
    private int totalScanCount;

    public int getDailyScanCount() {
        return dailyScanCount;
    }

    public int getTotalScanCount() {
        return totalScanCount;
    }
}
