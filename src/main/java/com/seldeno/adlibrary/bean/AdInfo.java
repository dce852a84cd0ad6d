/*
 * The two factories fill disjoint sets of fields: create fills the request fields and createSelfAd
 * the display fields. Every field the chosen factory does not set keeps Java's default of null or
 * 0. After creation only appId and adsId can change. AdReportUtils builds a report from adCode,
 * appId, adsId, source and adType, so a self ad gives source 1, null code and ids, and type 0.
 */
package com.seldeno.adlibrary.bean;

import android.graphics.drawable.Drawable;

/**
 * One ad request as the display code reads it: the source (10 Pangle, 15 GDT), the style, the
 * SDK's app id and slot id (adsId), the app's ad code, how many ads, the ad type and the limit id.
 * A self-promotion ad instead carries the promoted app's package and what its entry shows.
 */
public class AdInfo {
    private int source;
    private int style;
    private int id;
    private String appId;
    private String adsId;
    private String adCode;
    private int adCount;
    private int adType;
    private int limitId;
    private String packageName;
    private String name;
    private String title;
    private String content;
    private String headTitle;
    private String headContent;
    private String buttonText;
    private String animationPath;
    private Drawable icon;
    private Drawable buttonBackground;
    private int buttonTextColor;

    /**
     * Arguments land one to one in the same-named fields with no checks, so null ids or a zero
     * count pass through as given.
     */
    public static AdInfo create(int source, int style, int id, String appId, String adsId, String adCode, int adCount, int adType, int limitId) {
        AdInfo info = new AdInfo();
        info.source = source;
        info.style = style;
        info.id = id;
        info.appId = appId;
        info.adsId = adsId;
        info.adCode = adCode;
        info.adCount = adCount;
        info.adType = adType;
        info.limitId = limitId;
        return info;
    }

    public static AdInfo createSelfAd(String packageName, String name, String title, String content, String headTitle,
                                      String headContent, String buttonText, String animationPath, Drawable icon,
                                      Drawable buttonBackground, int buttonTextColor) {
        AdInfo info = new AdInfo();
        // Source is fixed at 1, the self-run value listed for advertSource in
        // AdControllerInfo.DetailBean, while adCode, appId and adsId stay null.
        info.source = 1;
        info.packageName = packageName;
        info.name = name;
        info.title = title;
        info.content = content;
        info.headTitle = headTitle;
        info.headContent = headContent;
        info.buttonText = buttonText;
        info.animationPath = animationPath;
        info.icon = icon;
        info.buttonBackground = buttonBackground;
        info.buttonTextColor = buttonTextColor;
        return info;
    }

    public int getSource() {
        return source;
    }

    public int getStyle() {
        return style;
    }

    public int getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * appId and adsId are the only request fields with setters, so they can be swapped after
     * creation while source, code and type stay fixed.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdType() {
        return adType;
    }

    public int getLimitId() {
        return limitId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getHeadContent() {
        return headContent;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getAnimationPath() {
        return animationPath;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getButtonBackground() {
        return buttonBackground;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    @Override
    public String toString() {
        // Leaves out id, adCount, limitId and every self-ad field, so a self ad shows as source=1
        // with the other values null or 0.
        return "AdInfo{source=" + source + ", style=" + style + ", appId=" + appId + ", adsId=" + adsId
                + ", adCode=" + adCode + ", adType=" + adType + "}";
    }
}
