/*
 * Mutable holder for one material record: ids, label data, names, image URLs and several int
 * codes, layered on the state inherited from CommonEntity. Its only constructor calls the
 * inherited setType with 1, so every SourceEntity, including any built through a subclass, has had
 * that call made before its own setters run. The remaining fields start at 0 or null.
 */
package com.dranemex.module.erase.bean;

public class SourceEntity extends CommonEntity {
    private String detailUrl;
    /**
     * Plain int, so an id that was never set reads 0 and cannot be told apart from an id that
     * really is 0.
     */
    private int id;
    private int initDownload;
    private int labelId;
    private String labelName;
    private String largerImageUrl;
    private String materialName;
    private int materialType;
    private int originalLabelId;
    private int realDownload;
    private String thumbnailUrl;
    private int unlockType;

    /**
     * This is the sole constructor, so each instance passes through it and the setType(1) call is
     * made exactly once per object at creation.
     */
    public SourceEntity(){
        setType(1);
    }
    /**
     * Getters return the stored values unchanged, and the String ones give null until their setter
     * has run.
     */
    public String getDetailUrl() {
        return this.detailUrl;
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

    public String getLabelName() {
        return this.labelName;
    }

    public String getLargerImageUrl() {
        return this.largerImageUrl;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public int getMaterialType() {
        return this.materialType;
    }

    public int getOriginalLabelId() {
        return this.originalLabelId;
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

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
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

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLargerImageUrl(String largerImageUrl) {
        this.largerImageUrl = largerImageUrl;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setOriginalLabelId(int originalLabelId) {
        this.originalLabelId = originalLabelId;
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
}
