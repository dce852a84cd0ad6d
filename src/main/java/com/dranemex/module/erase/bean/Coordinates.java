package com.dranemex.module.erase.bean;

import java.io.Serializable;

/**
 * One corner of a template cell, read from the template JSON ("x", "y").
 */
public class Coordinates implements Serializable {
    private float x;
    private float y;

    public Coordinates() {
    }

    public Coordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
