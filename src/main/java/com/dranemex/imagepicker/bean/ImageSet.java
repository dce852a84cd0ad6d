package com.dranemex.imagepicker.bean;

import java.util.ArrayList;

/**
 * A folder of the media library (or the "all videos" set) and its items.
 */
public class ImageSet {
    public String id;
    public String name;
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    private boolean allVideo;

    public ImageSet(String id, String name, boolean allVideo) {
        this.id = id;
        this.name = name;
        this.allVideo = allVideo;
    }

    public boolean isAllVideo() {
        return allVideo;
    }
}
