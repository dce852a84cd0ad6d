package app.dialog;

/**
 * The answers of an ImportDialog; parameter is the dialog's type.
 */
public interface ImportDialogListener {
    void onConfirm(Object parameter);

    void onCancel(Object parameter);

    void onDismiss(Object parameter);
}
