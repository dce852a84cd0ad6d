package com.dranemex.module.quadazo;

import android.content.Context;

/**
 * Asks whether a running scan (pageType 1 restore, 2 delete) is to be stopped.
 */
public class StopScanDialog extends DeleteConfirmDialog {

    public StopScanDialog(Context context, int pageType, DeleteConfirmListener listener) {
        super(context, listener, "停止扫描",
                pageType == 2 ? "正在查找可清理的照片，确定停止扫描吗？" : "正在查找可恢复的照片，确定停止扫描吗？");
    }
}
