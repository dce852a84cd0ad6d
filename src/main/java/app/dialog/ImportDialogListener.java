package app.dialog;

/**
 * The answers of an ImportDialog.
 */
public interface ImportDialogListener {
    void onConfirm(Object parameter);

    void onCancel(Object parameter);

    void onDismiss(Object parameter);
}
