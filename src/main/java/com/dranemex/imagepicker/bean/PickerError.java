/*
 * Lists the reasons a pick can end without a result, each with a negative int code that
 * valueOf(int) maps back, falling back to CANCEL for any code it doesn't know.
 */
package com.dranemex.imagepicker.bean;

/**
 * Why a pick ended without a result.
 */
public enum PickerError {
    CANCEL(-1), PRESENTER_NOT_FOUND(-2), SELECT_CONFIG_NOT_FOUND(-3), MEDIA_NOT_FOUND(-4);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static PickerError valueOf(int code) {
        for (PickerError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return CANCEL;
    }
}
