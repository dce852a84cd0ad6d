package com.dranemex.module.erase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One cell of a template: its corners ("coordinates").
 */
public class ImageItem implements Serializable {
    private List<Coordinates> coordinates;

    public List<Coordinates> getCoordinates() {
        return coordinates;
    }
}
