package com.dranemex.module.safebox.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import app.log.Logger2;
import permission.storage.FileUriUtils;

import java.io.File;

/**
 * Walks one fixed folder chain through DocumentFile and reports each qualifying file to the
 * listener. setCancel stops the walk between entries.
 */
public class ScanAppointPermissionFile {
    private volatile boolean isCancel;  //是否停止查询
    private Context mContext;
    private PermissionFileDataListener mListener;

    public ScanAppointPermissionFile(Context context) {
        this.mContext = context;
    }

    /**
     * Descends "com.tencent.mm", then "cache", then the first child whose name is 32 characters
     * long, then "sns". At each level the first match wins. A root that is not a directory is left
     * unscanned.
     */
    private void findDirectoryFile(DocumentFile documentFile) { //微信
        if (documentFile.isDirectory()) {
            DocumentFile wechatDir = null;
            for (DocumentFile child : documentFile.listFiles()) {
                if (child.getName().equals("com.tencent.mm")) {
                    wechatDir = child;
                    break;
                }
            }

            if (wechatDir == null) {
                return;
            }
            DocumentFile cacheDir = null;
            for (DocumentFile child : wechatDir.listFiles()) {
                if (child.getName().equals("cache")) {
                    cacheDir = child;
                    break;
                }
            }

            if (cacheDir == null) {
                return;
            }
            // per-account folder with a 32-character name
            DocumentFile accountDir = null;
            for (DocumentFile child : cacheDir.listFiles()) {
                if (child.getName().length() == 32) {
                    accountDir = child;
                    break;
                }
            }

            if (accountDir == null) {
                return;
            }
            DocumentFile snsDir = null;
            for (DocumentFile child : accountDir.listFiles()) {
                if (child.getName().equals("sns")) {
                    snsDir = child;
                    break;
                }
            }

            if (snsDir != null) {
                getFiles(snsDir);
            }
            return;
        }
    }


    private void traversePermissionFiles(File file) {
        String path = file.getAbsolutePath();
        String uriPath = FileUriUtils.changeToUri3(path);
        Logger2.tag("vincent").log(" uriPath ： " + uriPath);
        // The path is turned into a tree URI so that the walk goes through DocumentFile rather
        // than java.io.File.
        DocumentFile presetScanFile = DocumentFile.fromTreeUri(this.mContext, Uri.parse(uriPath));
        Logger2.tag("vincent").log(" presetScanFile 获取名称 ： " + presetScanFile.getName());
        findDirectoryFile(presetScanFile);
    }

    @SuppressLint("SuspiciousIndentation")
    void getFiles(DocumentFile cou) {
        // The walk is depth-first. Cancel is checked before every child, so a cancelled scan stops
        // at the next entry.
        if (cou.isDirectory()) {
            for (DocumentFile f : cou.listFiles()) {
                if (isCancel) {
                    return;
                }
                if (f.isDirectory()) {
                    getFiles(f);
                } else {
                    // Only files of at least 10240 bytes (10 KiB) are reported. Names containing
                    // "snstblur_src" or "sight_" are skipped. Reports from here always carry
                    // vip=false.
                    if (f.length() >= 10240 && f.getName() != null
                            && !f.getName().contains("snstblur_src") && !f.getName().contains("sight_")) {
                        if (mListener != null) {
                            mListener.onAppointPermissionFile(f, false);
                        }
                    }
                }
            }
        }
    }

    public void setPresetListener(PermissionFileDataListener listener) {
        this.mListener = listener;
    }

    public void scanAppointPaths(String path) {
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                if (isCancel) {
                    return;
                }
                // path is appended to the storage root as-is, so it should start with a separator.
                // For example, "/storage/emulated/0" + "/x" gives "/storage/emulated/0/x".
                File presetScanFile = new File(Environment.getExternalStorageDirectory() + path);
                traversePermissionFiles(presetScanFile);
            }
        });
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public interface PermissionFileDataListener {

        void onAppointPermissionFile(DocumentFile documentFile, boolean vip);
    }
}
