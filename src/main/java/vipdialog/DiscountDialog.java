package vipdialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The limited-time discount offer shown once when the VIP pay page is closed: the discount
 * package's price and renewal days; the listener hears whether the user took it.
 */
public class DiscountDialog {

    public interface DiscountSelectListener {
        void onDiscountSelected(boolean isSelect);
    }

    private final AlertDialog dialog;
    private DiscountSelectListener listener;

    public DiscountDialog(Context context, String presentPrice, String renewDuration) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("限时特惠")
                .setMessage("特惠开通仅需¥" + presentPrice + "，享" + renewDuration + "天会员")
                .setCancelable(false)
                .setPositiveButton("立即开通", (d, which) -> select(true))
                .setNegativeButton("残忍放弃", (d, which) -> select(false))
                .create();
    }

    private void select(boolean isSelect) {
        if (listener != null) {
            listener.onDiscountSelected(isSelect);
        }
    }

    public void setDiscountSelectListener(DiscountSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
