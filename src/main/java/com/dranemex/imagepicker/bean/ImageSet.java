package com.dranemex.imagepicker.bean;

import java.util.ArrayList;

/**
 * A folder of the media library (or the "all videos" set) and its items.
 */
public class ImageSet implements java.io.Serializable {
    public String id;
    public String name;
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    private boolean allVideo;
    public int count;
    public boolean isSelected;
    public int timePosition;
    public int sizePosition;
    private boolean allMedia;

    /** The set that holds every item of a query ("全部"). */
    public static ImageSet allMedia(String name, ArrayList<ImageItem> items) {
        ImageSet set = new ImageSet("all_media", name, false);
        set.allMedia = true;
        set.imageItems = items;
        set.count = items.size();
        return set;
    }

    public boolean isAllMedia() {
        return allMedia;
    }

    public ImageSet(String id, String name, boolean allVideo) {
        this.id = id;
        this.name = name;
        this.allVideo = allVideo;
    }

    public boolean isAllVideo() {
        return allVideo;
    }
}
