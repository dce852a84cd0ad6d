/*
 * Holds one picker screen's look as mutable fields with getters and setters: background and text
 * colours, a column count, a folder list margin, the status-bar and from-bottom flags, and the
 * PickerUiProvider that builds its views. The defaults are a white picker and folder list, a black
 * preview and black text, and four columns. This column count is separate from BaseSelectConfig's;
 * PickerItemAdapter sizes its cells from the select config's count. A style's presenter builds one
 * of these through getUiConfig.
 */
package com.dranemex.imagepicker.views;

import android.graphics.Color;

/**
 * Colours, columns and the bars and cells (through its ui provider) of one picker screen.
 */
public class PickerUiConfig {
    private int pickerBackgroundColor = Color.WHITE;
    private int folderListBackgroundColor = Color.WHITE;
    private int previewBackgroundColor = Color.BLACK;
    private int titleTextColor = Color.BLACK;
    private int countTextColor = Color.BLACK;
    private int folderNameTextColor = Color.BLACK;
    private int columnCount = 4;
    private int folderListMargin;
    private boolean showStatusBar;
    private boolean showFromBottom;
    /**
     * The plain provider by default; PickerItemAdapter calls getItemView on it for each cell it
     * creates, so a provider swapped in later only affects cells made afterwards.
     */
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public int getPickerBackgroundColor() { return pickerBackgroundColor; }
    public void setPickerBackgroundColor(int color) { this.pickerBackgroundColor = color; }
    public int getFolderListBackgroundColor() { return folderListBackgroundColor; }
    public void setFolderListBackgroundColor(int color) { this.folderListBackgroundColor = color; }
    public int getPreviewBackgroundColor() { return previewBackgroundColor; }
    public void setPreviewBackgroundColor(int color) { this.previewBackgroundColor = color; }
    public int getTitleTextColor() { return titleTextColor; }
    public void setTitleTextColor(int color) { this.titleTextColor = color; }
    public int getCountTextColor() { return countTextColor; }
    public void setCountTextColor(int color) { this.countTextColor = color; }
    public int getFolderNameTextColor() { return folderNameTextColor; }
    public void setFolderNameTextColor(int color) { this.folderNameTextColor = color; }
    public int getColumnCount() { return columnCount; }
    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
    public int getFolderListMargin() { return folderListMargin; }
    public void setFolderListMargin(int margin) { this.folderListMargin = margin; }
    public boolean isShowStatusBar() { return showStatusBar; }
    public void setShowStatusBar(boolean show) { this.showStatusBar = show; }
    public boolean isShowFromBottom() { return showFromBottom; }
    public PickerUiProvider getPickerUiProvider() { return pickerUiProvider; }
    public void setPickerUiProvider(PickerUiProvider provider) { this.pickerUiProvider = provider; }
}
