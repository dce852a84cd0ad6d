package com.dranemex.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media kinds a picker query asks for.
 */
public enum MimeType {
    IMAGE, VIDEO;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }
}
