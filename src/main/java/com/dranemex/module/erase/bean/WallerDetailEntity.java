/*
 * Serializable detail record for one picture: URLs, original size, file extension and several int
 * codes. Identity rests only on id and labelId, because equals and hashCode both use exactly that
 * pair, so records that differ in any other field still count as the same in sets and maps. Every
 * field is mutable and starts at 0 or null, and only the no-arg constructor exists.
 */
package com.dranemex.module.erase.bean;

import java.io.Serializable;
import java.util.Objects;

public class WallerDetailEntity implements Serializable {
    private String detailPagePicture;
    private String fileExtension;
    private String homeRotationUrl;
    private int id;
    private int initDownload;
    private int labelId;
    private int originalLabelId;
    private String originalPicture;
    private int originalPictureHeight;
    private int originalPictureWidth;
    private int pictureType;
    private int realDownload;
    private String thumbnailUrl;
    private int unlockType;

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Using getClass rather than instanceof means a
        // subclass instance is never equal to a plain WallerDetailEntity, which keeps equals
        // symmetric. Example: two records with id 7 and labelId 3 but different thumbnailUrl are
        // equal.
        if (this==o) return true;
        if (o==null||getClass()!=o.getClass()) return false;
        WallerDetailEntity entity = (WallerDetailEntity) o;
        return id==entity.id&&labelId==entity.labelId;
    }

    public String getDetailPagePicture() {
        return this.detailPagePicture;
    }

    public String getFileExtension() {
        return this.fileExtension;
    }

    public String getHomeRotationUrl() {
        return this.homeRotationUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getInitDownload() {
        return this.initDownload;
    }

    public int getLabelId() {
        return this.labelId;
    }

    public int getOriginalLabelId() {
        return this.originalLabelId;
    }

    public String getOriginalPicture() {
        return this.originalPicture;
    }

    public int getOriginalPictureHeight() {
        return this.originalPictureHeight;
    }

    public int getOriginalPictureWidth() {
        return this.originalPictureWidth;
    }

    public int getPictureType() {
        return this.pictureType;
    }

    public int getRealDownload() {
        return this.realDownload;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public int getUnlockType() {
        return this.unlockType;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the boxed pair equals 31 * (31 + id) + labelId in int arithmetic, with
        // overflow wrapping, so id 1 and labelId 2 give 31 * 32 + 2 = 994. Changing id or labelId
        // while the object sits in a HashSet or serves as a HashMap key moves its hash, so later
        // lookups for it miss.
        return Objects.hash(new Object[]{Integer.valueOf(this.id), Integer.valueOf(this.labelId)});
    }

    public void setDetailPagePicture(String detailPagePicture) {
        this.detailPagePicture = detailPagePicture;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setHomeRotationUrl(String homeRotationUrl) {
        this.homeRotationUrl = homeRotationUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitDownload(int initDownload) {
        this.initDownload = initDownload;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setOriginalLabelId(int originalLabelId) {
        this.originalLabelId = originalLabelId;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public void setOriginalPictureHeight(int originalPictureHeight) {
        this.originalPictureHeight = originalPictureHeight;
    }

    public void setOriginalPictureWidth(int originalPictureWidth) {
        this.originalPictureWidth = originalPictureWidth;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    public void setRealDownload(int realDownload) {
        this.realDownload = realDownload;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    /**
     * Fields keep their defaults, so two freshly built instances are equal, since both have id 0
     * and labelId 0.
     */
    public WallerDetailEntity() {
    }
}
