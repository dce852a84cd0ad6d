/*
 * A mutable holder for one picture folder: its name, its directory path, the list of its pictures
 * and a flag for the all-pictures album. Every setter returns this, so a folder can be built in
 * one chained expression.
 */
package com.dranemex.module.widget.albumloader.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of pictures as the gallery screens group them; "all" marks the album of every picture.
 */
public class AlbumInfoEntity implements Serializable {
    private String albumName;
    private String dirPath;
    /**
     * Null until setGalleryInfo is called. The getter hands back this same list reference, so
     * changes made through it show here.
     */
    private List<GalleryInfoEntity> galleryInfo;
    private boolean all;

    public String getAlbumName() {
        return albumName;
    }

    public AlbumInfoEntity setAlbumName(String albumName) {
        this.albumName = albumName;
        return this;
    }

    public String getDirPath() {
        return dirPath;
    }

    public AlbumInfoEntity setDirPath(String dirPath) {
        this.dirPath = dirPath;
        return this;
    }

    public List<GalleryInfoEntity> getGalleryInfo() {
        return galleryInfo;
    }

    public AlbumInfoEntity setGalleryInfo(List<GalleryInfoEntity> galleryInfo) {
        this.galleryInfo = galleryInfo;
        return this;
    }

    public boolean isAll() {
        return all;
    }

    public AlbumInfoEntity setAll(boolean all) {
        this.all = all;
        return this;
    }
}
