/* Stand-in for the GDT ad SDK's download confirmation hook (the SDK can't be had; its ads download nothing). */
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
