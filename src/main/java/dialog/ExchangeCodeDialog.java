/*
 * Builds a two-button, non-cancelable dialog once in the constructor; show displays it, and either
 * button closes it and reports true or false to the listener set beforehand.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to redeem the exchange code found on the clipboard; the answer goes to the
 * listener, true for yes.
 */
public class ExchangeCodeDialog {
    public interface OnConfirmListener {
        void onConfirm(boolean confirmed);
    }

    private final AlertDialog dialog;
    private OnConfirmListener onConfirmListener;

    public ExchangeCodeDialog(Context context) {
        // The dialog is built once here, so every show reuses the same title, message and buttons.
        dialog = new AlertDialog.Builder(context)
                .setTitle("领取免费会员")
                .setMessage("检测到兑换码，是否立即领取免费会员？")
                .setPositiveButton("领取", (d, which) -> answer(true))
                .setNegativeButton("取消", (d, which) -> answer(false))
                .setCancelable(false)
                .create();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * With no listener set, the answer is dropped and the dialog still closes.
     */
    private void answer(boolean confirmed) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(confirmed);
        }
    }
}
