/*
 * Two-button confirm dialog whose title and message a subclass can replace. The listener hears
 * which button closed it and, through the dismiss listener, that it closed at all.
 */
package com.dranemex.module.quadazo;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Asks before the checked pictures are deleted for good.
 */
public class DeleteConfirmDialog extends Dialog {

    public DeleteConfirmDialog(Context context, DeleteConfirmListener listener) {
        this(context, listener, "删除照片", "删除后将无法恢复，确定删除吗？");
    }

    protected DeleteConfirmDialog(Context context, final DeleteConfirmListener listener, String title, String message) {
        super(context);
        setContentView(R.layout.restore_confirm_dialog);
        ((TextView) findViewById(R.id.restore_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.restore_confirm_message)).setText(message);
        // Each button closes the dialog before it reports, and null is always passed as data.
        findViewById(R.id.restore_confirm_ok).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm(null);
        });
        findViewById(R.id.restore_confirm_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel(null);
        });
        // Fires on any close, the two buttons included. So onDismiss is not a third alternative to
        // confirm or cancel; it comes alongside them.
        setOnDismissListener(dialog -> listener.onDismiss(null));
    }
}
