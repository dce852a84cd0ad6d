/*
 * Holds one named colour style as a tree of serializable parts: a gradient, an inner and an
 * outside stroke, a shadow and text settings, each in its own static nested bean. Colours are kept
 * as plain strings, and widths, angles, offsets and alphas as ints. Nothing here parses, checks or
 * clamps them, so any conversion happens where the values are read. Only setName returns this for
 * chaining; the other setters return void, so a style is built with separate calls.
 */
package com.dranemex.module.erase.bean;

import java.io.Serializable;

/**
 * Each part is a separate reference that stays null until its setter runs, so callers of
 * getGradient, getShadow and the rest must handle a style with some parts missing. Serialization
 * covers the whole tree because every nested bean also implements Serializable.
 */
public class ColoursEntity implements Serializable {

    private GradientBean gradient;
    private String name;
    private OutSideStrokerBean outsideStroker;
    private ShadowBean shadow;
    private StrokerBean stroker;
    private TextBean text;

    public GradientBean getGradient() {
        return gradient;
    }

    public String getName() {
        return name;
    }

    public OutSideStrokerBean getOutsideStroker() {
        return outsideStroker;
    }

    public ShadowBean getShadow() {
        return shadow;
    }

    public StrokerBean getStroker() {
        return stroker;
    }

    public TextBean getText() {
        return text;
    }

    public void setGradient(GradientBean gradient) {
        this.gradient = gradient;
    }

    /**
     * Unlike the other setters it returns this, so a caller can write new
     * ColoursEntity().setName(n) and keep the result in one expression.
     */
    public ColoursEntity setName(String name) {
        this.name = name;
        return this;
    }

    public void setOutsideStroker(OutSideStrokerBean outsideStroker) {
        this.outsideStroker = outsideStroker;
    }

    public void setShadow(ShadowBean shadow) {
        this.shadow = shadow;
    }

    public void setStroker(StrokerBean stroker) {
        this.stroker = stroker;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    /**
     * If a bean is created and never set, gradientEngle reads 0 and both colour strings read null.
     */
    public static class GradientBean implements Serializable {

        private String gradientEndColor;
        private int gradientEngle;
        private String gradientStartColor;

        public String getGradientEndColor() {
            return gradientEndColor;
        }

        public int getGradientEngle() {
            return gradientEngle;
        }

        public String getGradientStartColor() {
            return gradientStartColor;
        }

        public void setGradientEndColor(String gradientEndColor) {
            this.gradientEndColor = gradientEndColor;
        }

        public void setGradientEngle(int gradientEngle) {
            this.gradientEngle = gradientEngle;
        }

        public void setGradientStartColor(String gradientStartColor) {
            this.gradientStartColor = gradientStartColor;
        }
    }

    public static class OutSideStrokerBean implements Serializable {

        private String outsideStrokerColor;
        private int outsideStrokerWidth;

        public String getOutsideStrokerColor() {
            return outsideStrokerColor;
        }

        public int getOutsideStrokerWidth() {
            return outsideStrokerWidth;
        }

        public void setOutsideStrokerColor(String outsideStrokerColor) {
            this.outsideStrokerColor = outsideStrokerColor;
        }

        public void setOutsideStrokerWidth(int outsideStrokerWidth) {
            this.outsideStrokerWidth = outsideStrokerWidth;
        }
    }

    /**
     * shadowAlpha, shadowOffsetX and shadowOffsetY are stored exactly as given, with no range
     * applied, so negative offsets or alphas outside any expected scale pass through unchanged.
     */
    public static class ShadowBean implements Serializable {

        private int shadowAlpha;
        private String shadowColor;
        private int shadowOffsetX;
        private int shadowOffsetY;

        public int getShadowAlpha() {
            return shadowAlpha;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public int getShadowOffsetX() {
            return shadowOffsetX;
        }

        public int getShadowOffsetY() {
            return shadowOffsetY;
        }

        public void setShadowAlpha(int shadowAlpha) {
            this.shadowAlpha = shadowAlpha;
        }

        public void setShadowColor(String shadowColor) {
            this.shadowColor = shadowColor;
        }

        public void setShadowOffsetX(int shadowOffsetX) {
            this.shadowOffsetX = shadowOffsetX;
        }

        public void setShadowOffsetY(int shadowOffsetY) {
            this.shadowOffsetY = shadowOffsetY;
        }
    }

    /**
     * Has the same colour-plus-width shape as OutSideStrokerBean but sits in a separate field of
     * ColoursEntity, so the two can be set independently; strokerWidth reads 0 until set.
     */
    public static class StrokerBean implements Serializable {

        private String strokerColor;
        private int strokerWidth;

        public String getStrokerColor() {
            return strokerColor;
        }

        public int getStrokerWidth() {
            return strokerWidth;
        }

        public void setStrokerColor(String strokerColor) {
            this.strokerColor = strokerColor;
        }

        public void setStrokerWidth(int strokerWidth) {
            this.strokerWidth = strokerWidth;
        }
    }

    /**
     * textAlpha is an int stored without bounds, and textColor stays null until setTextColor runs.
     */
    public static class TextBean implements Serializable {

        private int textAlpha;
        private String textColor;

        public int getTextAlpha() {
            return textAlpha;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextAlpha(int textAlpha) {
            this.textAlpha = textAlpha;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
