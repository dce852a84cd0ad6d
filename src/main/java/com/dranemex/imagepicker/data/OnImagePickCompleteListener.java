/*
 * Defines the callback that receives the list of picked items when a pick completes.
 */
package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Receives the picked items.
 */
public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
