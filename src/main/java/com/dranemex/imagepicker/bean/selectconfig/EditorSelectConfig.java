package com.dranemex.imagepicker.bean.selectconfig;

/**
 * The safe box's media browser: the folder under external storage it lists (scanPath), the
 * leading import cell, and the VIP state that gates that import.
 */
public class EditorSelectConfig extends BaseSelectConfig {
    private String scanPath;
    private boolean vip;
    private boolean showVipIcon;
    private boolean showVipOrAds;

    public String getScanPath() { return scanPath; }
    public void setScanPath(String scanPath) { this.scanPath = scanPath; }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
    public boolean isShowVipIcon() { return showVipIcon; }
    public void setShowVipIcon(boolean showVipIcon) { this.showVipIcon = showVipIcon; }
    public boolean isShowVipOrAds() { return showVipOrAds; }
    /** The browser lists time groups (mode 4) of the privacy import's media (list type 2 or 3). */
    public int getMediaSetListType() { return getInterceptType(); }

    @Override
    public boolean isShowImport() { return true; }
}
