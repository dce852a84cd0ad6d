/*
 * Two independent flags: images start on and videos start off, so a new object asks for images
 * only. Nothing here stops both from being false.
 */
package com.dranemex.module.widget.albumloader;

/**
 * Which media AlbumDataScanner counts.
 */
public class MediaPickerParam {
    private boolean showImage = true;
    private boolean showVideo;

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
