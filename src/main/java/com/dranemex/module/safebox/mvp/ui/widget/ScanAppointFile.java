/*
 * Walks a directory under external storage depth-first on the thread pool and passes each file of
 * at least 10 KB to a callback, then signals the end. The cancel flag is volatile and checked
 * before each entry, so setCancel from another thread stops the walk at the next entry.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.content.Context;
import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.io.File;

public class ScanAppointFile {

    private AppointFileCallback mAppointFileCallback;

    private volatile boolean isCancel;
    private Context mContext;

    public ScanAppointFile(Context context) {
        this.mContext = context;
    }

    /**
     * Returns true when the walk ends or is cancelled; a missing path or a non-directory reports
     * nothing and returns true.
     */
    private boolean traverseFiles(File file, boolean isMainThread) {

        if (isCancel) {
            return true;
        }

        if (file != null && file.exists() && file.isDirectory()) {
            if (file.listFiles() != null && file.listFiles().length > 0) {
                for (File f : file.listFiles()) {
                    if (isCancel) return true;

                    if (f == null) {
                        continue;
                    }
                    if (f.isDirectory()) {
                        // 拿到目录
                        boolean isFinished = traverseFiles(f, isMainThread);
                        if (!isFinished) {
                            return false;
                        }
                    } else {
                        // 1024 * 10 = 10,240 bytes; smaller files are skipped without a callback.
                        if (f.length() < 1024 * 10){
                            continue;
                        }
                        if (mAppointFileCallback != null) {
                            mAppointFileCallback.onAppointFile(f, isMainThread);
                        }
                    }
                }
            }
        }
        return true;
    }

    public void scanAppointPath(String filePath) {
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {

                // filePath is appended directly to the storage root, so it must start with a
                // separator.
                File file = new File(Environment.getExternalStorageDirectory() + filePath);
                traverseFiles(file, false);
                // Fires once, after the whole tree has been scanned, unless the scan was cancelled.
                if (!isCancel && mAppointFileCallback != null) {
                    mAppointFileCallback.onAppointFinish();
                }
            }
        });
    }

    public void setPresetListener(AppointFileCallback listener) {
        this.mAppointFileCallback = listener;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public interface AppointFileCallback {
        void onAppointFile(File file2, boolean isMainThread);

        void onAppointFinish();
    }
}
