/*
 * Serializable data holder grouping three lists: an untyped bottom card list, a list of
 * FunctionEntity and a list of the nested TopRotationListBean records. Each list is stored and
 * handed out by reference through plain getters and setters, with no copying, checks or defaults,
 * so a field read before its setter runs is null. The nested bean carries per-item ints, strings
 * and a LabelSourceEntity.LocationEntity. Most of its setters return void, while three return the
 * bean so those calls can be chained.
 */
package com.dranemex.module.erase.bean;

import com.dranemex.module.widget.entity.FunctionEntity;

import java.io.Serializable;
import java.util.List;

public class RotationEntity implements Serializable {

    /**
     * Elements are typed as Object, so callers must cast each one themselves, and the compiler
     * checks nothing about what is put in.
     */
    private List<Object> bottomCardFunctionList;
    private List<FunctionEntity> bottomFunctionList;
    private List<TopRotationListBean> topRotationList;

    /**
     * Returns the same list instance that was set, so changes made through it also show in this
     * entity.
     */
    public List<Object> getBottomCardFunctionList() {
        return bottomCardFunctionList;
    }

    public List<FunctionEntity> getBottomFunctionList() {
        return bottomFunctionList;
    }

    public List<TopRotationListBean> getTopRotationList() {
        return topRotationList;
    }

    public void setBottomCardFunctionList(List<Object> bottomCardFunctionList) {
        this.bottomCardFunctionList = bottomCardFunctionList;
    }

    public void setBottomFunctionList(List<FunctionEntity> bottomFunctionList) {
        this.bottomFunctionList = bottomFunctionList;
    }

    public void setTopRotationList(List<TopRotationListBean> topRotationList) {
        this.topRotationList = topRotationList;
    }

    /**
     * Serializable record for one entry of topRotationList. Its int fields read 0, and its String
     * and object fields read null, until set, and a caller cannot tell an unset int from a real 0.
     */
    public static class TopRotationListBean implements Serializable {

        private String accessLink;
        private String cartoonType;
        private int displayOrder;
        private int functionLocation;
        private int functionType;
        private String homeRotationUrl;
        private int id;
        private int initDownload;
        private int labelId;
        private int originalLabelId;
        private int realDownload;
        private int serviceChoice;
        /**
         * Default Java serialization writes this field along with the rest, so serializing the
         * bean throws NotSerializableException if the referenced object's class is not
         * serializable. A null value is written without trouble.
         */
        private LabelSourceEntity.LocationEntity templateJsonBean;
        private String templateName;
        private int templateType;
        private String title;

        public String getAccessLink() {
            return accessLink;
        }

        public String getCartoonType() {
            return cartoonType;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getFunctionLocation() {
            return functionLocation;
        }

        public int getFunctionType() {
            return functionType;
        }

        public String getHomeRotationUrl() {
            return homeRotationUrl;
        }

        public int getId() {
            return id;
        }

        public int getInitDownload() {
            return initDownload;
        }

        public int getLabelId() {
            return labelId;
        }

        public int getOriginalLabelId() {
            return originalLabelId;
        }

        public int getRealDownload() {
            return realDownload;
        }

        public int getServiceChoice() {
            return serviceChoice;
        }

        public LabelSourceEntity.LocationEntity getTemplateJsonBean() {
            return templateJsonBean;
        }

        public String getTemplateName() {
            return templateName;
        }

        public int getTemplateType() {
            return templateType;
        }

        public String getTitle() {
            return title;
        }

        public void setAccessLink(String accessLink) {
            this.accessLink = accessLink;
        }

        /**
         * This setter, setServiceChoice and setTemplateType return this, unlike the others here.
         * For example, new
         * TopRotationListBean().setCartoonType(c).setServiceChoice(2).setTemplateType(1) fills
         * three fields in one expression, while a void setter cannot sit inside such a chain.
         */
        public TopRotationListBean setCartoonType(String cartoonType) {
            this.cartoonType = cartoonType;
            return this;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setFunctionLocation(int functionLocation) {
            this.functionLocation = functionLocation;
        }

        public void setFunctionType(int functionType) {
            this.functionType = functionType;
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

        public void setRealDownload(int realDownload) {
            this.realDownload = realDownload;
        }

        public TopRotationListBean setServiceChoice(int serviceChoice) {
            this.serviceChoice = serviceChoice;
            return this;
        }

        public void setTemplateJsonBean(LabelSourceEntity.LocationEntity templateJsonBean) {
            this.templateJsonBean = templateJsonBean;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public TopRotationListBean setTemplateType(int templateType) {
            this.templateType = templateType;
            return this;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
