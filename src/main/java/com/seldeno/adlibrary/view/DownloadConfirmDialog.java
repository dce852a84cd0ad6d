/*
 * Shows a non-cancelable confirmation before an ad's app download and routes each button to a
 * callback. show first pulls appName, appVersion and developer from the url's query and passes
 * them to the listener, then builds and shows the dialog. Download and Cancel close it after
 * calling the SDK callback, while Privacy keeps it open.
 */
package com.seldeno.adlibrary.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user before an ad's app is downloaded: Download answers the SDK's callback with confirm,
 * Cancel with cancel, and Privacy opens the app-info page.
 */
public class DownloadConfirmDialog {
    public interface Listener {
        void onPrivacyClick(String url);

        void onLoadData(String appName, String appVersion, String appDeveloper);
    }

    private final Activity activity;
    private final String url;
    private final DownloadConfirmCallBack callBack;
    private final Listener listener;

    public DownloadConfirmDialog(Activity activity, String url, DownloadConfirmCallBack callBack, Listener listener) {
        this.activity = activity;
        this.url = url;
        this.callBack = callBack;
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            Uri uri = Uri.parse(url);
            // getQueryParameter gives null for a missing key, so onLoadData can receive nulls.
            listener.onLoadData(uri.getQueryParameter("appName"), uri.getQueryParameter("appVersion"), uri.getQueryParameter("developer"));
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(url)
                .setCancelable(false)
                .setPositiveButton("Download", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                })
                .setNeutralButton("Privacy", null)
                .create();
        // The neutral button exists only once the dialog is shown, and setting its click listener
        // directly bypasses AlertDialog's auto-dismiss, so tapping Privacy leaves the dialog up
        // for a later Download or Cancel.
        alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPrivacyClick(url);
                    }
                }));
        alertDialog.show();
    }
}
