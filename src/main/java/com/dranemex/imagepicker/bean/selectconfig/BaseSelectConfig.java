/*
 * Holds a picker's options as Serializable fields with getters and setters, so one instance can go
 * into a Bundle with the presenter. MultiPickerBuilder fills one with its chained setters and
 * passes it to the fragment or screen. The defaults allow up to 9 items, 4 columns, images only,
 * preview on and no size or video duration limit. Subclasses override isShowImport to add the
 * leading import cell, which shifts every grid position in PickerItemAdapter by one.
 */
package com.dranemex.imagepicker.bean.selectconfig;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * What a picker shows and lets the user pick. interceptType is the host's privacy mode (1 crop,
 * 2 picture import, 3 video import); pageKeyFrom is the host's fromFunc.
 */
public class BaseSelectConfig implements Serializable {
    /**
     * Shown as the denominator of the complete button's count, e.g. 3 picked of the default 9
     * gives (3/9).
     */
    private int maxCount = 9;
    private int minCount;
    /**
     * Long.MAX_VALUE means there is no size limit.
     */
    private long maxSize = Long.MAX_VALUE;
    /**
     * PickerItemAdapter divides the grid width by this count and treats values below 1 as 1.
     */
    private int columnCount = 4;
    private int selectMode;
    private int interceptType;
    private String pageKeyFrom;
    /**
     * Images only by default; setting null makes isShowVideo false rather than throwing.
     */
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private boolean singlePickAutoComplete;
    private boolean videoSinglePickAndAutoComplete;
    private boolean showCamera;
    private boolean showCameraInAllMedia;
    private boolean preview = true;
    private boolean canPreviewVideo = true;
    private boolean defaultOriginal;
    private boolean checkAll;
    /**
     * The minimum 0 and maximum Long.MAX_VALUE mean no duration filter by default.
     */
    private long maxVideoDuration = Long.MAX_VALUE;
    private long minVideoDuration;
    /**
     * Null until MultiPickerBuilder.setSelectedList fills it.
     */
    private ArrayList<ImageItem> lastImageList;

    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
    public int getMinCount() { return minCount; }
    public void setMinCount(int minCount) { this.minCount = minCount; }
    public long getMaxSize() { return maxSize; }
    public void setMaxSize(long maxSize) { this.maxSize = maxSize; }
    public int getColumnCount() { return columnCount; }
    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
    public int getSelectMode() { return selectMode; }
    public void setSelectMode(int selectMode) { this.selectMode = selectMode; }
    public int getInterceptType() { return interceptType; }
    public void setInterceptType(int interceptType) { this.interceptType = interceptType; }
    public String getPageKeyFrom() { return pageKeyFrom; }
    public void setPageKeyFrom(String pageKeyFrom) { this.pageKeyFrom = pageKeyFrom; }
    public Set<MimeType> getMimeTypes() { return mimeTypes; }
    public void setMimeTypes(Set<MimeType> mimeTypes) { this.mimeTypes = mimeTypes; }
    public boolean isShowVideo() { return mimeTypes != null && mimeTypes.contains(MimeType.VIDEO); }
    public boolean isSinglePickAutoComplete() { return singlePickAutoComplete; }
    public void setSinglePickAutoComplete(boolean value) { this.singlePickAutoComplete = value; }
    public boolean isVideoSinglePickAndAutoComplete() { return videoSinglePickAndAutoComplete; }
    public void setVideoSinglePickAndAutoComplete(boolean value) { this.videoSinglePickAndAutoComplete = value; }
    /**
     * When true, PickerItemAdapter adds one leading camera cell, after the import cell if there is
     * one.
     */
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isShowCameraInAllMedia() { return showCameraInAllMedia; }
    public boolean isPreview() { return preview; }
    public void setPreview(boolean preview) { this.preview = preview; }
    public boolean isCanPreviewVideo() { return canPreviewVideo; }
    public void setCanPreviewVideo(boolean value) { this.canPreviewVideo = value; }
    public boolean isDefaultOriginal() { return defaultOriginal; }
    public void setDefaultOriginal(boolean value) { this.defaultOriginal = value; }
    public boolean isCheckAll() { return checkAll; }
    public void setCheckAll(boolean checkAll) { this.checkAll = checkAll; }
    public long getMaxVideoDuration() { return maxVideoDuration; }
    public void setMaxVideoDuration(long value) { this.maxVideoDuration = value; }
    public long getMinVideoDuration() { return minVideoDuration; }
    public void setMinVideoDuration(long value) { this.minVideoDuration = value; }
    public ArrayList<ImageItem> getLastImageList() { return lastImageList; }
    public void setLastImageList(ArrayList<ImageItem> list) { this.lastImageList = list; }
    /** No leading import cell in a plain picker. */
    public boolean isShowImport() { return false; }
}
