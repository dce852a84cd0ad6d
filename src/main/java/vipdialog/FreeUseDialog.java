package vipdialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import prefs.PrefsKeys;

/**
 * "Watch a video to use for free": three videos make one round. showNum is the video this offer
 * is for (1 to 3), starting after the videos already counted in KEY_FREE_USE_USER_NUM; choosing
 * the video counts one more use there. The listener hears whether the video was chosen.
 */
public class FreeUseDialog {

    public interface FreeUseListener {
        void onResult(boolean isSelect);
    }

    private final AlertDialog dialog;
    private FreeUseListener listener;
    private int showNum;

    public FreeUseDialog(Context context) {
        showNum = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_FREE_USE_USER_NUM, 0) + 1;
        dialog = new AlertDialog.Builder(context)
                .setTitle("看视频免费使用")
                .setMessage(message())
                .setCancelable(false)
                .setPositiveButton("看视频", null)
                .setNegativeButton("放弃", (d, which) -> {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                })
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            PrefsUtil.getInstance().putInt(PrefsKeys.KEY_FREE_USE_USER_NUM,
                    PrefsUtil.getInstance().getInt(PrefsKeys.KEY_FREE_USE_USER_NUM, 0) + 1);
            if (listener != null) {
                listener.onResult(true);
            }
        }));
    }

    private String message() {
        return "再看" + (4 - showNum) + "个视频即可免费使用本次功能";
    }

    public void setListener(FreeUseListener listener) {
        this.listener = listener;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void refreshView() {
        dialog.setMessage(message());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
