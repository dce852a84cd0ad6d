package com.dranemex.module.widget.albumloader.entity;

import java.io.Serializable;

/**
 * One album of the drop-down, as AlbumDataScanner reads it from MediaStore. displayName "0" means
 * "query by bucket id"; the album of every picture has the display name "全部图片" and sorts first.
 */
public class AlbumData implements Serializable {
    private final String id;
    private final String displayName;
    private final String albumName;
    private final String coverUri;
    private final long count;
    private final Integer sort;
    private boolean selected;

    public AlbumData(String id, String displayName, String albumName, String coverUri, long count, int sort) {
        this.id = id;
        this.displayName = displayName;
        this.albumName = albumName;
        this.coverUri = coverUri;
        this.count = count;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public long getCount() {
        return count;
    }

    public Integer getSort() {
        return sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
