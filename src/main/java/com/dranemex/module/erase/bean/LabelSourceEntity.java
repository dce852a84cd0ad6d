/*
 * A serializable data holder describing one label, template or material item: its identifiers,
 * thumbnail URLs and sizes, download and selection flags, and nested effect, image-parameter and
 * composition data. It is also a MultiItemEntity for the BaseRecyclerViewAdapterHelper library, so
 * a multi-type adapter reads getItemType to pick a layout per item. Identity rests on id alone:
 * equals and hashCode compare and hash only that field. The two download checks, getDownload and
 * getTemplateDownload, look at the file system on every call instead of returning stored fields.
 * Their answers therefore depend on id or templateName being set first.
 */
package com.dranemex.module.erase.bean;

import android.text.TextUtils;

import app.storage.StoragePaths;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Java serialization writes every non-transient field, so each nested type held here must also
 * implement Serializable. Otherwise serializing an instance throws NotSerializableException.
 */
public class LabelSourceEntity implements Serializable, MultiItemEntity {
    private int id;
    private int tempRes;
    private int accessTemplateConfigId;
    private int accessLabelId;
    private String labelIcon;
    private String labelName;
    private int labelId;
    private String homeThumbUrl;
    private String newHomeThumbUrl;
    private int editWidth;
    private int editHeight;
    private int newHomeThumbWidth;
    private int newHomeThumbHeight;
    /**
     * View type returned by getItemType. It starts at 0 and changes only through setType, so every
     * item shares one layout until setType assigns another value.
     */
    private int type = 0;//图片类型，默认0
    private String editThumbUrl;
    private String functionCover;
    private String packageMd5;//上传资源包后返回的MD5
    private int width;
    private int height;
    private int sort;//排序
    private int favorite;//是否收藏
    private String templateName;
    private int templateType;
    /**
     * Evaluated once during construction, from whatever templateName holds at that moment.
     * getTemplateDownload runs its own file check on each call rather than reading this field.
     */
    private boolean templateDownload = AppUtils.existsFile(new File(StoragePaths.templateDir + templateName));
    private Effectimage effectImage;
    private String downloadUrl;
    private String subType; //模板type
    private String templateDescription;//模板描述信息
    private int evaluate;//模板星级
    private LocationEntity templateJsonBean;
    private TemplateComposition templateComposition;
    private String thumbnailUrl; //处理后的素材图地址

    private String materialName; //本地保存的素材图名字
    /**
     * Evaluated once during construction, like templateDownload. getDownload runs its own check
     * against a different file name rather than reading this field.
     */
    private boolean download = AppUtils.existsFile(new File(StoragePaths.stickerDir, materialName + getId() + ".png"));
    private boolean selected = false;
    private boolean textureSelected = false;
    private boolean lutSelected = false;  //质感下的lut是否被选中
    /**
     * Starts at -1 rather than 0, so a caller can tell that no ad id was assigned.
     */
    private int adRes = -1;  //广告ID
    private boolean isAd;  //是否广告
    private float strength;  //质感的效果级别
    /**
     * Public as well as exposed through getter and setter, so code elsewhere may read or replace
     * it directly.
     */
    public ImageParameter imageParameter;
    private String detailUrl; //详情页的Url
    private String colorName; //颜色名称
    private String detailOriginalUrl; //详情页的原始图Url
    private String detailPageThumbnail; //详情页模板的缩略图
    private int unlockType;
    private int materialType; //素材类型
    private int detailType; //详情类型
    private int initDownload; //资源是否初始时下载
    private int realDownload; //是否下载过
    private boolean templateDownloading; //模板是否正在下载
    private boolean templateSelected; //模板是否被选择
    /**
     * The only selection or visibility flag here that starts out true.
     */
    private boolean templateDetailVisible = true; //详情是否可见
    private int originalLabelId;


    /**
     * Compares only id, so two entities with id 7 but different names, URLs or flags are equal.
     * Collections and adapter diffing that rely on equals treat them as the same item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LabelSourceEntity that = (LabelSourceEntity) o;
        return id == that.id;
    }

    /**
     * Returns the type field, the value the multi-type adapter uses to choose this item's layout.
     * An item never passed to setType reports 0.
     */
    @Override
    public int getItemType() {
        getEditWidth();
        getEditHeight();
        if(!TextUtils.isEmpty(getNewHomeThumbUrl())){
            getNewHomeThumbWidth();
            getNewHomeThumbHeight();
        }
        return type;
    }

    public int getAccessLabelId() {
        return accessLabelId;
    }

    public int getAccessTemplateConfigId() {
        return accessTemplateConfigId;
    }

    public int getAdRes() {
        return adRes;
    }

    /**
     * Reads the subType field; setCartoonType writes the same field, so the two names refer to one
     * value.
     */
    public String getCartoonType() {
        return subType;
    }

    public String getColorName() {
        return colorName;
    }

    public String getDetailOriginalUrl() {
        return detailOriginalUrl;
    }

    public String getDetailPageThumbnail() {
        return detailPageThumbnail;
    }

    public int getDetailType() {
        return detailType;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Checks the file system on each call for a file named by the id plus ".png" inside
     * StoragePaths.stickerDir. With id 42 it looks for "42.png" there. File(parent, child) inserts
     * the path separator, and the stored download field plays no part in the answer.
     */
    public boolean getDownload() {
        return AppUtils.existsFile(new File(StoragePaths.stickerDir, getId() + ".png"));
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getEditHeight() {
        return editHeight;
    }

    public String getEditThumbUrl() {
        return editThumbUrl;
    }

    public int getEditWidth() {
        return editWidth;
    }

    public Effectimage getEffectImage() {
        return effectImage;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getFunctionCover() {
        return functionCover;
    }

    public int getHeight() {
        return height;
    }

    public String getHomeThumbUrl() {
        return homeThumbUrl;
    }

    public int getId() {
        return id;
    }

    public ImageParameter getImageParameter() {
        return imageParameter;
    }

    public int getInitDownload() {
        return initDownload;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean getLutSelected() {
        return lutSelected;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getNewHomeThumbHeight() {
        return newHomeThumbHeight;
    }

    public String getNewHomeThumbUrl() {
        return newHomeThumbUrl;
    }

    public int getNewHomeThumbWidth() {
        return newHomeThumbWidth;
    }

    public int getOriginalLabelId() {
        return originalLabelId;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public int getRealDownload() {
        return realDownload;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getSort() {
        return sort;
    }

    public float getStrength() {
        return strength;
    }

    public int getTempRes() {
        return tempRes;
    }

    public TemplateComposition getTemplateComposition() {
        return templateComposition;
    }

    public String getTemplateDescription() {
        return templateDescription;
    }

    public boolean getTemplateDetailVisible() {
        return templateDetailVisible;
    }

    /**
     * Checks on each call whether a file exists at StoragePaths.templateDir joined to templateName
     * by plain string concatenation, with no separator added. The result follows the current
     * templateName and ignores the stored templateDownload field.
     */
    public boolean getTemplateDownload() {
        return AppUtils.existsFile(new File(StoragePaths.templateDir + templateName));
    }

    public boolean getTemplateDownloading() {
        return templateDownloading;
    }

    public LocationEntity getTemplateJsonBean() {
        return templateJsonBean;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean getTemplateSelected() {
        return templateSelected;
    }

    public int getTemplateType() {
        return templateType;
    }

    public boolean getTextureSelected() {
        return textureSelected;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getType() {
        return type;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Matches equals by hashing only id. Objects.hash(7) is 31 * 1 + 7 = 38, the same for every
     * entity with id 7.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAccessLabelId(int accessLabelId) {
        this.accessLabelId = accessLabelId;
    }

    public void setAccessTemplateConfigId(int accessTemplateConfigId) {
        this.accessTemplateConfigId = accessTemplateConfigId;
    }

    /**
     * Returns this so setAd, setAdRes, setTempRes and setType can be chained when building an item
     * in one expression.
     */
    public LabelSourceEntity setAd(boolean ad) {
        isAd = ad;
        return this;
    }

    public LabelSourceEntity setAdRes(int adRes) {
        this.adRes = adRes;
        return this;
    }

    /**
     * Writes subType, the same field getCartoonType reads.
     */
    public void setCartoonType(String cartoonType) {
        this.subType = cartoonType;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setDetailOriginalUrl(String detailOriginalUrl) {
        this.detailOriginalUrl = detailOriginalUrl;
    }

    public void setDetailPageThumbnail(String detailPageThumbnail) {
        this.detailPageThumbnail = detailPageThumbnail;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Stores the flag only; getDownload computes its answer from the sticker file, so this value
     * does not change what getDownload returns.
     */
    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEditHeight(int editHeight) {
        this.editHeight = editHeight;
    }

    public void setEditThumbUrl(String editThumbUrl) {
        this.editThumbUrl = editThumbUrl;
    }

    public void setEditWidth(int editWidth) {
        this.editWidth = editWidth;
    }

    public void setEffectImage(Effectimage effectImage) {
        this.effectImage = effectImage;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setFunctionCover(String functionCover) {
        this.functionCover = functionCover;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHomeThumbUrl(String homeThumbUrl) {
        this.homeThumbUrl = homeThumbUrl;
    }

    /**
     * id is the whole identity used by equals and hashCode, so changing it makes this object equal
     * to a different set of entities.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImageParameter(ImageParameter imageParameter) {
        this.imageParameter = imageParameter;
    }

    public void setInitDownload(int initDownload) {
        this.initDownload = initDownload;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLutSelected(boolean lutSelected) {
        this.lutSelected = lutSelected;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setNewHomeThumbHeight(int newHomeThumbHeight) {
        this.newHomeThumbHeight = newHomeThumbHeight;
    }

    public void setNewHomeThumbUrl(String newHomeThumbUrl) {
        this.newHomeThumbUrl = newHomeThumbUrl;
    }

    public void setNewHomeThumbWidth(int newHomeThumbWidth) {
        this.newHomeThumbWidth = newHomeThumbWidth;
    }

    public void setOriginalLabelId(int originalLabelId) {
        this.originalLabelId = originalLabelId;
    }

    public void setPackageMd5(String packageMd5) {
        this.packageMd5 = packageMd5;
    }

    public void setRealDownload(int realDownload) {
        this.realDownload = realDownload;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public LabelSourceEntity setTempRes(int tempRes) {
        this.tempRes = tempRes;
        return this;
    }

    public void setTemplateComposition(TemplateComposition templateComposition) {
        this.templateComposition = templateComposition;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public void setTemplateDetailVisible(boolean templateDetailVisible) {
        this.templateDetailVisible = templateDetailVisible;
    }

    /**
     * Stores the flag only; getTemplateDownload checks the template file instead, so this value
     * does not change what it returns.
     */
    public void setTemplateDownload(boolean templateDownload) {
        this.templateDownload = templateDownload;
    }

    public void setTemplateDownloading(boolean templateDownloading) {
        this.templateDownloading = templateDownloading;
    }

    public void setTemplateJsonBean(LocationEntity templateJsonBean) {
        this.templateJsonBean = templateJsonBean;
    }

    /**
     * Changes the path that getTemplateDownload checks, so that method's answer can change right
     * after this call.
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateSelected(boolean templateSelected) {
        this.templateSelected = templateSelected;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setTextureSelected(boolean textureSelected) {
        this.textureSelected = textureSelected;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Returns this for chaining. The value becomes the adapter view type through getItemType.
     */
    public LabelSourceEntity setType(int type) {
        this.type = type;
        return this;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Crop size and a border flag carried in templateJsonBean. border starts true while both crop
     * sizes start at 0.
     */
    public static class LocationEntity implements Serializable {
        private boolean border = true;
        private int cropHeight;
        private int cropWidth;

        public int getCropHeight() {
            return cropHeight;
        }

        public int getCropWidth() {
            return cropWidth;
        }

        public boolean isBorder() {
            return border;
        }

        public void setBorder(boolean border) {
            this.border = border;
        }

        public void setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
        }

        public void setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
        }
    }

    /**
     * Groups four URLs, for filter, sticker, word and special effect, held in the outer
     * effectImage field. Any of them may stay null if never set.
     */
    public static class Effectimage implements Serializable {
        private String filterUrl;
        private String stickerUrl;
        private String wordUrl;
        private String specialEffectUrl;

        public String getFilterUrl() {
            return filterUrl;
        }

        public String getSpecialEffectUrl() {
            return specialEffectUrl;
        }

        public String getStickerUrl() {
            return stickerUrl;
        }

        public String getWordUrl() {
            return wordUrl;
        }

        public void setFilterUrl(String filterUrl) {
            this.filterUrl = filterUrl;
        }

        public void setSpecialEffectUrl(String specialEffectUrl) {
            this.specialEffectUrl = specialEffectUrl;
        }

        public void setStickerUrl(String stickerUrl) {
            this.stickerUrl = stickerUrl;
        }

        public void setWordUrl(String wordUrl) {
            this.wordUrl = wordUrl;
        }
    }

    /**
     * Ten integer adjustment values, all starting at 0, reached through the outer imageParameter
     * field. The class neither checks nor clamps any range.
     */
    public static class ImageParameter implements Serializable {
        private int brightness;
        private int colorTemperature;
        private int contrast;
        private int definition;
        private int grain;
        private int highlight;
        private int saturation;
        private int shadow;
        private int sharpen;
        private int tone;

        public int getBrightness() {
            return brightness;
        }

        public int getColorTemperature() {
            return colorTemperature;
        }

        public int getContrast() {
            return contrast;
        }

        public int getDefinition() {
            return definition;
        }

        public int getGrain() {
            return grain;
        }

        public int getHighlight() {
            return highlight;
        }

        public int getSaturation() {
            return saturation;
        }

        public int getShadow() {
            return shadow;
        }

        public int getSharpen() {
            return sharpen;
        }

        public int getTone() {
            return tone;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public void setColorTemperature(int colorTemperature) {
            this.colorTemperature = colorTemperature;
        }

        public void setContrast(int contrast) {
            this.contrast = contrast;
        }

        public void setDefinition(int definition) {
            this.definition = definition;
        }

        public void setGrain(int grain) {
            this.grain = grain;
        }

        public void setHighlight(int highlight) {
            this.highlight = highlight;
        }

        public void setSaturation(int saturation) {
            this.saturation = saturation;
        }

        public void setShadow(int shadow) {
            this.shadow = shadow;
        }

        public void setSharpen(int sharpen) {
            this.sharpen = sharpen;
        }

        public void setTone(int tone) {
            this.tone = tone;
        }
    }

    /**
     * Four flags, all starting false, recording which parts make up a template: word, sticker,
     * filter and special effect.
     */
    public static class TemplateComposition implements Serializable {
        private boolean word;
        private boolean sticker;
        private boolean filter;
        private boolean specialEffect;

        public boolean isFilter() {
            return filter;
        }

        public boolean isSpecialEffect() {
            return specialEffect;
        }

        public boolean isSticker() {
            return sticker;
        }

        public boolean isWord() {
            return word;
        }

        public void setFilter(boolean filter) {
            this.filter = filter;
        }

        public void setSpecialEffect(boolean specialEffect) {
            this.specialEffect = specialEffect;
        }

        public void setSticker(boolean sticker) {
            this.sticker = sticker;
        }

        public void setWord(boolean word) {
            this.word = word;
        }
    }
}
