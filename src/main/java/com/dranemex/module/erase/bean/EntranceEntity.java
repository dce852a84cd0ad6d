/*
 * Carries parameters from one entry point to the next as a single Serializable object, built
 * through setters that each return this. Most fields are plain values read back by matching
 * getters. Several setters write a field whose name differs from the setter's: setLutName fills
 * materName and setOrigenPath fills realFilePath, so trace values by field, not by setter name. A
 * few fields have non-zero declared defaults that a fresh entity already carries. It also holds a
 * permission callback and several nested entity objects by reference.
 */
package com.dranemex.module.erase.bean;

import permission.storage.PermissionJump;

import java.io.Serializable;

/**
 * Serializing an instance writes every field, including requsetListener and the LabelSourceEntity,
 * SourceEntity and RotationEntity.TopRotationListBean references, so if any object set there is
 * not Serializable, serialization throws NotSerializableException.
 */
public class EntranceEntity implements Serializable {

    private String path;
    private String originalUrl;
    private int position;
    private boolean isLongPuzzle;
    private String borderPath;
    private boolean puzzleType;
    private boolean matter;
    private String materName;
    private String typeName;
    private String displayId;
    private String displayName;
    private int size;
    private boolean smart;
    /**
     * featureType is public and has no getter or setter, so code reads and writes it directly.
     */
    public int featureType;
    private int bannerType;
    private boolean isWallerHead;
    private int topHeight;
    private boolean bCamera;
    private boolean bStorage;
    private int permissionType;
    private int jumpEntrance;
    /**
     * Starts as an empty string rather than null, so getFunctionName returns "" on a fresh entity;
     * setFunctionName(null) replaces that default with null.
     */
    private String functionName = "";
    private boolean isDetail;
    private LabelSourceEntity labelSourceEntity;
    private SourceEntity sourceEntity;
    private RotationEntity.TopRotationListBean topRotationListBean;
    private int resultCode;
    /**
     * Only stored and handed back by getRequsetListener; nothing in this class invokes it.
     */
    private PermissionJump.PermissionCallback requsetListener;
    private String realFilePath;
    private String adCode;
    /**
     * templateId, labelId, lutId and lutLabelId start at -1, while every other int field here
     * starts at 0, so a fresh entity reports -1 for these four until their setters run.
     */
    private int templateId = -1;
    private String templateName = "";
    private int templateType;
    private int insertType;
    /**
     * isRetouch and insertSmartEdit are the only booleans that start true; every other boolean
     * field starts false.
     */
    private boolean isRetouch = true;
    private boolean insertSmartEdit = true;
    private int labelId = -1;
    private String downloadUrl;
    private boolean collect;
    private LabelSourceEntity.LocationEntity locationEntity;
    private boolean finish;
    private boolean exception;
    private boolean selectFirstBoard;
    private boolean useLut;
    private int lutId = -1;
    private int lutLabelId = -1;
    private boolean jumpQQSkin;
    private boolean galleryCameraOption;
    private boolean checkNormalHead;
    private boolean volcano;
    private boolean homeResidentBeauty;

    /**
     * Leaves every field at its declared default. For example, new
     * EntranceEntity().setPath(p).setPosition(2) yields position 2, while templateId stays -1,
     * functionName stays "" and isRetouch stays true.
     */
    public EntranceEntity() {

    }

    /**
     * A setter without the set prefix: it assigns checkNormalHead and returns this, and
     * isCheckNormalHead reads the value back.
     */
    public EntranceEntity checkNormalHead(boolean checkNormalHead) {
        this.checkNormalHead = checkNormalHead;
        return this;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBorderPath() {
        return borderPath;
    }

    /**
     * getCollect and isCollect both return the same collect field, so either accessor gives the
     * same answer.
     */
    public boolean getCollect() {
        return collect;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getInsertType() {
        return insertType;
    }

    public int getJumpEntrance() {
        return jumpEntrance;
    }

    public int getLabelId() {
        return labelId;
    }

    public LabelSourceEntity getLabelSourceEntity() {
        return labelSourceEntity;
    }

    public LabelSourceEntity.LocationEntity getLocationEntity() {
        return locationEntity;
    }

    public int getLutId() {
        return lutId;
    }

    public int getLutLabelId() {
        return lutLabelId;
    }

    public String getMaterName() {
        return materName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getPath() {
        return path;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public int getPosition() {
        return position;
    }

    public String getRealFilePath() {
        return realFilePath;
    }

    public PermissionJump.PermissionCallback getRequsetListener() {
        return requsetListener;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSize() {
        return size;
    }

    public SourceEntity getSourceEntity() {
        return sourceEntity;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTopHeight() {
        return topHeight;
    }

    public RotationEntity.TopRotationListBean getTopRotationListBean() {
        return topRotationListBean;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isCheckNormalHead() {
        return checkNormalHead;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public boolean isException() {
        return exception;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isGalleryCameraOption() {
        return galleryCameraOption;
    }

    public boolean isHomeResidentBeauty() {
        return homeResidentBeauty;
    }

    public boolean isInsertSmartEdit() {
        return insertSmartEdit;
    }

    public boolean isJumpQQSkin() {
        return jumpQQSkin;
    }

    public boolean isLongPuzzle() {
        return isLongPuzzle;
    }

    public boolean isMatter() {
        return matter;
    }

    public boolean isPuzzleType() {
        return puzzleType;
    }

    public boolean isRetouch() {
        return isRetouch;
    }

    public boolean isSelectFirstBoard() {
        return selectFirstBoard;
    }

    public boolean isSmart() {
        return smart;
    }

    public boolean isUseLut() {
        return useLut;
    }

    public boolean isVolcano() {
        return volcano;
    }

    public boolean isWallerHead() {
        return isWallerHead;
    }

    public boolean isbCamera() {
        return bCamera;
    }

    public boolean isbStorage() {
        return bStorage;
    }

    public EntranceEntity setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public EntranceEntity setBannerType(int bannerType) {
        this.bannerType = bannerType;
        return this;
    }

    public EntranceEntity setBorderPath(String borderPath) {
        this.borderPath = borderPath;
        return this;
    }

    /**
     * Writes originalUrl, which getOriginalUrl reads; no setter carries the originalUrl name.
     */
    public EntranceEntity setCartoonDisposePath(String originalUrl) {
        this.originalUrl = originalUrl;
        return this;
    }

    /**
     * Writes the exception field, which isException reads.
     */
    public EntranceEntity setCartoonException(boolean exception) {
        this.exception = exception;
        return this;
    }

    public EntranceEntity setCollect(boolean collect) {
        this.collect = collect;
        return this;
    }

    public EntranceEntity setDisplayId(String displayId) {
        this.displayId = displayId;
        return this;
    }

    public EntranceEntity setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public EntranceEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * Accepts null, which replaces the "" default so later reads of getFunctionName return null.
     */
    public EntranceEntity setFunctionName(String functionName) {
        this.functionName = functionName;
        return this;
    }

    public EntranceEntity setGalleryCameraOption(boolean galleryCameraOption) {
        this.galleryCameraOption = galleryCameraOption;
        return this;
    }

    public EntranceEntity setHomeResidentBeauty(boolean homeResidentBeauty) {
        this.homeResidentBeauty = homeResidentBeauty;
        return this;
    }

    public EntranceEntity setInsertSmartEdit(boolean insertSmartEdit) {
        this.insertSmartEdit = insertSmartEdit;
        return this;
    }

    public EntranceEntity setInsertType(int insertType) {
        this.insertType = insertType;
        return this;
    }

    /**
     * Writes finish, which isFinish reads.
     */
    public EntranceEntity setIsCartoonFinish(boolean finish) {
        this.finish = finish;
        return this;
    }

    /**
     * Writes isDetail, which isDetail() reads.
     */
    public EntranceEntity setIsDetail(boolean detail) {
        isDetail = detail;
        return this;
    }

    /**
     * Writes isLongPuzzle, which the isLongPuzzle() getter reads.
     */
    public EntranceEntity setIsLongPuzzle(boolean isLong) {
        this.isLongPuzzle = isLong;
        return this;
    }

    public EntranceEntity setIsWallerHead(boolean wallerHead) {
        this.isWallerHead = wallerHead;
        return this;
    }

    public EntranceEntity setJumpEntrance(int jumpEntrance) {
        this.jumpEntrance = jumpEntrance;
        return this;
    }

    public EntranceEntity setJumpQQSkin(boolean jumpQQSkin) {
        this.jumpQQSkin = jumpQQSkin;
        return this;
    }

    public EntranceEntity setLabelId(int labelId) {
        this.labelId = labelId;
        return this;
    }

    /**
     * Writes labelSourceEntity, which getLabelSourceEntity reads; sourceEntity is a separate field
     * set through setSourceEntity.
     */
    public EntranceEntity setLabelSource(LabelSourceEntity sourceEntity) {
        this.labelSourceEntity = sourceEntity;
        return this;
    }

    public EntranceEntity setLocationEntity(LabelSourceEntity.LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
        return this;
    }

    /**
     * Writes topHeight, which getTopHeight reads.
     */
    public EntranceEntity setLocationTop(int height) {
        topHeight = height;
        return this;
    }

    public EntranceEntity setLutId(int lutId) {
        this.lutId = lutId;
        return this;
    }

    public EntranceEntity setLutLabelId(int lutLabelId) {
        this.lutLabelId = lutLabelId;
        return this;
    }

    /**
     * Writes materName, which getMaterName reads; it leaves lutId, lutLabelId and useLut
     * untouched.
     */
    public EntranceEntity setLutName(String materName) {
        this.materName = materName;
        return this;
    }

    public EntranceEntity setMatter(boolean matter) {
        this.matter = matter;
        return this;
    }

    /**
     * Writes realFilePath, which getRealFilePath reads; path and originalUrl are separate fields
     * with their own setters.
     */
    public EntranceEntity setOrigenPath(String realFilePath) {
        this.realFilePath = realFilePath;
        return this;
    }

    public EntranceEntity setPath(String path) {
        this.path = path;
        return this;
    }

    public EntranceEntity setPermissionType(int type) {
        this.permissionType = type;
        return this;
    }

    public EntranceEntity setPosition(int position) {
        this.position = position;
        return this;
    }

    public EntranceEntity setPuzzleType(boolean puzzType) {
        this.puzzleType = puzzType;
        return this;
    }

    public EntranceEntity setRequsetListener(PermissionJump.PermissionCallback requsetListener) {
        this.requsetListener = requsetListener;
        return this;
    }

    /**
     * The argument, named requestCode, is stored in resultCode and read back by getResultCode.
     */
    public EntranceEntity setResultCode(int requestCode) {
        this.resultCode = requestCode;
        return this;
    }

    public EntranceEntity setRetouch(boolean retouch) {
        isRetouch = retouch;
        return this;
    }

    public EntranceEntity setSelectFirstBoard(boolean selectFirstBoard) {
        this.selectFirstBoard = selectFirstBoard;
        return this;
    }

    public EntranceEntity setSize(int size) {
        this.size = size;
        return this;
    }

    public EntranceEntity setSmart(boolean smart) {
        this.smart = smart;
        return this;
    }

    public EntranceEntity setSourceEntity(SourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
        return this;
    }

    public EntranceEntity setTemplateId(int templateId) {
        this.templateId = templateId;
        return this;
    }

    /**
     * As with setFunctionName, passing null here replaces the "" default with null.
     */
    public EntranceEntity setTemplateName(String templateName) {
        this.templateName = templateName;
        return this;
    }

    public EntranceEntity setTemplateType(int templateType) {
        this.templateType = templateType;
        return this;
    }

    public EntranceEntity setTopRotationListBean(RotationEntity.TopRotationListBean topRotationListBean) {
        this.topRotationListBean = topRotationListBean;
        return this;
    }

    public EntranceEntity setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    /**
     * Writes useLut, which isUseLut reads.
     */
    public EntranceEntity setUserLut(boolean userLut) {
        this.useLut = userLut;
        return this;
    }

    public EntranceEntity setVolcano(boolean volcano) {
        this.volcano = volcano;
        return this;
    }

    /**
     * Writes bCamera, which isbCamera reads; setbStorage and isbStorage pair the same way for
     * bStorage.
     */
    public EntranceEntity setbCamera(boolean camera) {
        this.bCamera = camera;
        return this;
    }

    public EntranceEntity setbStorage(boolean storage) {
        this.bStorage = storage;
        return this;
    }
}
