package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A notice with a title, its text and one button that closes it. "\n" written out in the text
 * (as a backslash and an n) is shown as a line break.
 */
public class ComplianceDialog {
    private final AlertDialog dialog;

    public ComplianceDialog(Context context, String title, String content) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content.replace("\\n", "\n"))
                .setPositiveButton("我知道了", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
