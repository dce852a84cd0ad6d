package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.PickerError;

/**
 * Receives the picked items, or why the pick ended without them.
 */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
