/*
 * Mutable holder pairing a cancel flag with a scanned-file count, which stay false and zero until
 * set.
 */
package com.dranemex.module.safebox.mvp.ui.bean;

public class PicPathSelectConfig {
    private boolean isCancel;
    private int scanFileNums;

    public int getScanFileNums() {
        return scanFileNums;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setScanFileNums(int scanFileNums) {
        this.scanFileNums = scanFileNums;
    }
}
