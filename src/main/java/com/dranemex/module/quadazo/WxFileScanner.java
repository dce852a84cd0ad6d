/*
 * Walks a fixed list of WeChat folders depth-first on the caller's thread and reports each
 * qualifying file as soon as it is found. scan builds the list: per-account image2 or video
 * folders under both roots, sns folders under the app cache for picture scans, and two shared
 * picture folders. The single instance holds one volatile cancel flag, which walk checks before
 * every entry. scan clears that flag at its start, so a cancel issued before scan begins has no
 * effect.
 */
package com.dranemex.module.quadazo;

import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat scanner: walks WeChat's picture folders (chat images, moments cache, saved pictures) or,
 * for the video scan types 4 and 5, its video folders, under every account folder (32-character
 * name), and reports each file of 10 KB or more whose content is a picture or a video.
 */
public class WxFileScanner {
    private static WxFileScanner instance;
    private volatile boolean cancelled;

    public interface Listener {
        void onFileFound(PublicCompatFile file);

        void onScanFinish();
    }

    private WxFileScanner() {
    }

    public static synchronized WxFileScanner getInstance() {
        if (instance == null) {
            instance = new WxFileScanner();
        }
        return instance;
    }

    /** Runs on the calling thread and ends with onScanFinish, also when cancelled. */
    public void scan(Listener listener, int scanType) {
        cancelled = false;
        // Scan types 4 and 5 look for videos; every other type looks for pictures.
        boolean video = scanType == 4 || scanType == 5;
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<String> dirs = new ArrayList<>();
        for (String base : new String[]{root + "/Android/data/com.tencent.mm/MicroMsg", root + "/tencent/MicroMsg"}) {
            for (String account : accounts(base)) {
                dirs.add(account + (video ? "/video" : "/image2"));
            }
        }
        if (!video) {
            for (String account : accounts(root + "/Android/data/com.tencent.mm/cache")) {
                dirs.add(account + "/sns");
            }
        }
        // These two folders are walked for both pictures and videos.
        dirs.add(root + "/tencent/MicroMsg/WeiXin");
        dirs.add(root + "/Pictures/WeiXin");
        for (String dir : dirs) {
            walk(new PublicCompatFile(dir), video, listener);
        }
        // Reached after a cancel too, because walk only returns early and never throws out of the
        // loop.
        listener.onScanFinish();
    }

    private static List<String> accounts(String base) {
        List<String> accounts = new ArrayList<>();
        PublicCompatFile[] children = new PublicCompatFile(base).listFiles();
        if (children != null) {
            for (PublicCompatFile child : children) {
                // Only directories whose names are exactly 32 characters long are taken as
                // accounts.
                if (child.isDirectory() && child.getName() != null && child.getName().length() == 32) {
                    accounts.add(base + "/" + child.getName());
                }
            }
        }
        return accounts;
    }

    private void walk(PublicCompatFile dir, boolean video, Listener listener) {
        // A missing or unlistable folder is skipped without a report.
        PublicCompatFile[] files = dir.exists() ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (PublicCompatFile file : files) {
            // Checked per entry, so after a cancel each remaining folder in the list is still
            // listed but left at its first entry.
            if (cancelled) {
                return;
            }
            if (file.isDirectory()) {
                walk(file, video, listener);
            } else if (file.length() >= 10 * 1024 && !".nomedia".equals(file.getName())) {
                String type = FileTypeDetector.detectFileType(file);
                // A video scan keeps only mp4. A picture scan keeps every other detected type,
                // heic included, and headers that are not recognised are dropped.
                if (type != null && "mp4".equals(type) == video) {
                    listener.onFileFound(file);
                }
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
