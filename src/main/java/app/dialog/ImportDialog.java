/*
 * Builds its view tree in code: a vertical white panel holding the title, the text, and a
 * right-aligned row with cancel then confirm. Each button reports the dialog's type to the
 * listener and then dismisses. The dismiss listener reports the type once more, so a button tap
 * gives two calls in a row, such as onConfirm then onDismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The safe box's confirm dialog (import, delete or move out): a title, a text (holding the item
 * count where it has "%d"), a confirm and a cancel button.
 */
public class ImportDialog extends Dialog {
    /** 0 delete, 1 import, 2 move out. */
    public final int type;

    public ImportDialog(Context context, int type, String ok, String cancel, String title, String info, ImportDialogListener listener) {
        // A count of -1 means there is no count, so the text is shown unformatted.
        this(context, type, ok, cancel, title, info, -1, listener);
    }

    public ImportDialog(Context context, int type, String ok, String cancel, String title, String info, int count,
                        ImportDialogListener listener) {
        super(context);
        this.type = type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // setPadding takes raw pixels, so this spacing does not scale with screen density.
        root.setPadding(48, 48, 48, 24);
        TextView titleView = text(context, title, 18);
        root.addView(titleView);
        // The text is formatted only when a count is given and the text holds "%d", e.g. "Delete
        // %d items" with count 3 shows "Delete 3 items". Any other text is shown as is.
        root.addView(text(context, count >= 0 && info.contains("%d") ? String.format(info, count) : info, 14));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancelView = text(context, cancel, 16);
        cancelView.setTextColor(0xFF666666);
        cancelView.setOnClickListener(v -> {
            listener.onCancel(type);
            dismiss();
        });
        TextView okView = text(context, ok, 16);
        okView.setTextColor(0xFF807EFF);
        // The listener is called before dismiss(), so onConfirm comes before onDismiss.
        okView.setOnClickListener(v -> {
            listener.onConfirm(type);
            dismiss();
        });
        buttons.addView(cancelView);
        buttons.addView(okView);
        root.addView(buttons);
        setContentView(root);
        // This also fires when the dialog is closed without a button, for example by Back. In that
        // case onDismiss is the only call the listener gets.
        setOnDismissListener(d -> listener.onDismiss(type));
    }

    private static TextView text(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        // setTextSize(float) takes scaled pixels (sp), so 18, 14 and 16 follow the user's font
        // size.
        view.setTextSize(size);
        view.setTextColor(Color.BLACK);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
