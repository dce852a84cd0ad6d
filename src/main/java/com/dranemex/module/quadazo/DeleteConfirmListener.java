package com.dranemex.module.quadazo;

/**
 * The answer of a confirm dialog; data is what the dialog was asked about, if anything.
 */
public interface DeleteConfirmListener {
    void onConfirm(Object data);

    void onCancel(Object data);

    void onDismiss(Object data);
}
