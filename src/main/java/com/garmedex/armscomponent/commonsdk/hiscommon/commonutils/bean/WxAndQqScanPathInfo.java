package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * A scan root of the WeChat/QQ scanners: the kind of folder (which file filter applies) and its
 * path.
 */
public class WxAndQqScanPathInfo {
    private final int type;
    private final String filePath;

    public WxAndQqScanPathInfo(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }
}
