/*
 * Callbacks for a dialog's confirm, cancel, dismiss and close events, each with a payload.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

public interface DialogListener {
    void confirm(Object data);//确定

    void cancel(Object data);//取消

    void dismiss(Object data);

    void close(Object data);
}
