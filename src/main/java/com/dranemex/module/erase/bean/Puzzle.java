package com.dranemex.module.erase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The templates for one picture count, read from its num_*_style asset ("style": one Type each).
 */
public class Puzzle implements Serializable {
    private List<Type> style;

    public List<Type> getStyle() {
        return style;
    }
}
