package com.dranemex.imagepicker.data;

/**
 * What a progress dialog waits for.
 */
public enum ProgressSceneEnum {
    loadMediaItem, crop
}
