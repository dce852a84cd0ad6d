package com.dranemex.imagepicker.bean;

import java.util.ArrayList;

/**
 * The sets of one media query, three ways: all folders, grouped by the day the items were taken
 * (time tab) and grouped by file size (size tab).
 */
public class MediaSetGroup {
    private final ArrayList<ImageSet> allSets;
    private final ArrayList<ImageSet> timeSets;
    private final ArrayList<ImageSet> sizeSets;

    public MediaSetGroup(ArrayList<ImageSet> allSets, ArrayList<ImageSet> timeSets, ArrayList<ImageSet> sizeSets) {
        this.allSets = allSets;
        this.timeSets = timeSets;
        this.sizeSets = sizeSets;
    }

    public ArrayList<ImageSet> getAllSets() {
        return allSets;
    }

    public ArrayList<ImageSet> getTimeSets() {
        return timeSets;
    }

    public ArrayList<ImageSet> getSizeSets() {
        return sizeSets;
    }
}
