package com.dranemex.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media kinds a picker query asks for.
 */
public enum MimeType {
    VIDEO;

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }
}
