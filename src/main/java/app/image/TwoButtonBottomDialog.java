/*
 * Shows a full-screen bottom dialog with a title, two action buttons and a close icon. The
 * chainable setters store the texts and a listener. onCreate copies the texts into the data-bound
 * layout, so they must be set before the dialog is first shown. Both buttons dismiss the dialog
 * first and then notify the listener. Every dismissal also tears down the ImmersionBar instance
 * tagged for this dialog.
 */
package app.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.TwoBottomDialogBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class TwoButtonBottomDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Activity activity;
    private String title = "";
    private String firstButtonText = "";
    private String secondButtonText = "";
    private DialogListener listener;

    public TwoButtonBottomDialog(@NonNull Activity activity) {
        // The full-screen style and the in-out animation come from the module resources.
        super(activity, R.style.Dialog_Fullscreen);
        Window window = getWindow();
        window.setWindowAnimations(R.style.public_dialog_inout_anim);
        this.activity = activity;
    }

    private void onSecondButtonClick(View view) {
        // The dialog is dismissed before the listener runs, so the listener sees it already closed
        // and can open another dialog.
        dismiss();
        if (listener != null) {
            listener.onSecondButtonClick();
        }
    }

    private void onFirstButtonClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onFirstButtonClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwoBottomDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.two_bottom_dialog, null, false);
        setContentView(binding.getRoot());
        binding.titleText.setText(title);
        binding.giveUpText.setText(secondButtonText);
        binding.retouchText.setText(firstButtonText);
        binding.giveUpText.setOnClickListener(this::onSecondButtonClick);
        binding.retouchText.setOnClickListener(this::onFirstButtonClick);
        // The close icon only dismisses the dialog. Neither listener method is called.
        binding.closeImage.setOnClickListener(this::onCancelClick);
        // The dialog registers itself, so every way of closing it reaches onDismiss.
        this.setOnDismissListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the first back press is handled, so holding the key does not trigger repeated
        // dismissals.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            return true;
        }
        // Other keys are reported as unhandled. The base Dialog handling is not called for any
        // key.
        return false;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public TwoButtonBottomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TwoButtonBottomDialog setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
        return this;
    }

    public TwoButtonBottomDialog setFirstButtonText(String firstButtonText) {
        this.firstButtonText = firstButtonText;
        return this;
    }

    public TwoButtonBottomDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The tag must match the one used when the immersive bar was set up for this dialog, or a
        // different instance is looked up.
        ImmersionBar.with(activity, this, "twoBottomDialog").destroy();
    }

    public interface DialogListener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }

}
