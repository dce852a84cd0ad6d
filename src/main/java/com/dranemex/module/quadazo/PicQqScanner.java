/*
 * Scans QQ storage folders for cleanable files, running one worker task per path type. startScan
 * finds numeric user-id folders under two QQ roots and fills placeholder paths with them. It then
 * groups the paths from QqScanPaths by type and lists each group's root folders into pathTypeMap.
 * Each type runs startScanAllOneType on the ThreadPool, which walks folders with scanDirectory and
 * filters files in scanFile before passing them to the callback's onFileFound. pendingScanCount,
 * lowered under a lock by countDownPending, lets only the last worker to finish call
 * onOneTypeScanFinish, and cancel sets a volatile flag that workers check between files.
 */
package com.dranemex.module.quadazo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QQ扫描引擎
 */
public class PicQqScanner {
    /**
     * Set by startScan; cancel and isTimeout measure elapsedMillis from it.
     */
    private long startMillis;
    /**
     * Volatile because cancel may run on another thread while ThreadPool workers read it through
     * isCancelled; startScan clears it.
     */
    private volatile boolean cancelled = false;
    private long cancelMillis = 0;
    private long elapsedMillis;
    private static PicQqScanner instance;
    /**
     * Maps each type code to that type's first-level entries. startScan fills it, and each worker
     * removes entries from its own list as it scans them.
     */
    HashMap<Integer, List<WxAndQqScanPathInfo>> pathTypeMap = new HashMap<Integer, List<WxAndQqScanPathInfo>>();
    /**
     * Number of type workers still running; set to pathTypeMap.size() before any worker starts and
     * lowered only through countDownPending.
     */
    private int pendingScanCount = 0;

    private PicQqScanner() {

    }

    /**
     * Lazily creates one shared instance, so every caller shares the cancel flag, the counter and
     * pathTypeMap.
     */
    public static PicQqScanner getInstance() {
        if (instance == null) {
            instance = new PicQqScanner();
        }
        return instance;
    }

    /**
     * 扫描回调接口
     */
    public interface ScanCallback {
        void onScanFinish();

        void onFileFound(PublicCompatFile file);
    }

    /**
     * Calls onScanFinish when a callback exists. It then always broadcasts "wx_refresh_action"
     * with the type in "clean_data", so listeners refresh even without a callback.
     */
    private void onOneTypeScanFinish(final ScanCallback callback, final int type) {
        Logger.exi(Logger.ZYTAG, "PicQQScanUtil-dealOnOneTypeScanFinish-440-", type);
        if (callback != null) {
            Logger2.tag("tracer4").log( "PicQQScanUtil  dealOnOneTypeScanFinish  1111 : " + type);
            callback.onScanFinish();
        }
        CommonApplication.getAppContext().sendBroadcast(new Intent().setAction("wx_refresh_action").putExtra("clean_data", type));
    }

    /**
     * Synchronized because workers on several pool threads call it at once. With a count of 3,
     * three calls return false, false, then true; a count already at or below zero is clamped to 0
     * and also returns true.
     */
    private synchronized boolean countDownPending() {
        pendingScanCount--;
        if (pendingScanCount <= 0) {
            pendingScanCount = 0;
            return true;
        }
        return false;
    }

    /**
     * 开始扫描
     */
    public void startScan(final ScanCallback callback) {
        // Marks the start of this scan and re-arms scanning after an earlier cancel.
        startMillis = System.currentTimeMillis();
        cancelled = false;

        List<String> qqUserIdList = new ArrayList<>();
        // Reset here and set again from pathTypeMap.size() once the groups are built.
        pendingScanCount = 0;
        PublicCompatFile mobileQq = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Tencent/mobileqq");
        PublicCompatFile mobileQq_2 = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/tencent/MobileQQ");
        // If neither QQ root exists, the scan finishes at once without starting workers or sending
        // the broadcast.
        if (!mobileQq.exists() && !mobileQq_2.exists()) {
            if (callback != null) {
                callback.onScanFinish();
            }
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo--PicQQScanUtil-run --微信文件夹不存在-- ");
        } else {
            // matches() needs the whole name to be digits. With the length checks, only names of 5
            // to 16 digits pass: "12345" passes, "1234" and "12a45" do not. An id found under both
            // roots is added once.
            Pattern pattern = Pattern.compile("[0-9]*");
            PublicCompatFile[] publicCompatFiles=mobileQq.listFiles();
            if (publicCompatFiles != null){
                for (int i = 0; i < publicCompatFiles.length; i++) {
                    if (TextUtils.isEmpty(publicCompatFiles[i].getName())) {
                        continue;
                    }
                    if (publicCompatFiles[i].getName().length() < 5) {
                        continue;
                    }
                    if (publicCompatFiles[i].getName().length() > 16) {
                        continue;
                    }
                    Matcher matcher = pattern.matcher(publicCompatFiles[i].getName());
                    if (matcher.matches()) {
                        qqUserIdList.add(publicCompatFiles[i].getName());
                    }
                }
            }
            if (mobileQq_2.exists()) {
                PublicCompatFile[] publicCompatFiles_2=mobileQq_2.listFiles();
                if (publicCompatFiles_2 != null){
                    for (int i = 0; i < publicCompatFiles_2.length; i++) {
                        if (TextUtils.isEmpty(publicCompatFiles_2[i].getName())) {
                            continue;
                        }
                        if (publicCompatFiles_2[i].getName().length() < 5) {
                            continue;
                        }
                        if (publicCompatFiles_2[i].getName().length() > 16) {
                            continue;
                        }
                        Matcher matcher = pattern.matcher(publicCompatFiles_2[i].getName());
                        if (matcher.matches() && !qqUserIdList.contains(publicCompatFiles_2[i].getName())) {
                            qqUserIdList.add(publicCompatFiles_2[i].getName());
                        }
                    }
                }
            }


            // Returns a fresh list, so the edits below do not carry into later scans.
            List<WxAndQqScanPathInfo> pathList = QqScanPaths.getScanPaths();

            // Each path holding the "ssssss" placeholder gets one copy per user id appended at the
            // end. The template is then removed, and i is stepped back so the next entry is not
            // skipped. The appended copies hold no placeholder, so the loop ends; with ids "12345"
            // and "67890", one template becomes two entries. If no user ids were found, templates
            // stay unchanged.
            for (int i = 0; i < pathList.size(); i++) {
                if (pathList.get(i).getFilePath().contains("ssssss") && qqUserIdList.size() > 0) {
                    for (String userId : qqUserIdList) {
                        String path = pathList.get(i).getFilePath().replace("ssssss", userId);
                        pathList.add(new WxAndQqScanPathInfo(pathList.get(i).getType(), path));
                    }
                    pathList.remove(i);
                    i--;
                }
            }


            if (pathList != null && pathList.size() > 0) {
                // Groups entries by type in first-seen order. Each pass takes the head and pulls
                // every later entry of the same type out of pathList, until pathList is empty.
                // With QqScanPaths as listed, this yields three groups, for types 101, 104 and
                // 106.
                List<List<WxAndQqScanPathInfo>> listLists = new ArrayList<>();
                while (pathList.size() > 0) {
                    List<WxAndQqScanPathInfo> lists = new ArrayList<>();
                    lists.add(pathList.get(0));
                    pathList.remove(0);
                    if (pathList.size() > 0) {
                        for (int i = 0; i < pathList.size(); i++) {
                            if (pathList.get(i).getType() == lists.get(0).getType()) {
                                lists.add(pathList.get(i));
                                pathList.remove(i);
                                i--;
                            }
                        }
                    }
                    listLists.add(lists);
                }
                if (listLists.size() > 0) {
                    while (listLists.size() > 0) {
                        List<WxAndQqScanPathInfo> paths = listLists.get(0);
                        List<WxAndQqScanPathInfo> tempPaths = new ArrayList<>();
                        listLists.remove(0);
                        for (WxAndQqScanPathInfo info : paths) {
                            // Group paths are relative to external storage. Each existing root is
                            // listed and its children become the entries, so a worker scans a
                            // root's children, not the root itself.
                            PublicCompatFile file = new PublicCompatFile(Environment.getExternalStorageDirectory() + info.getFilePath());
                            if (file != null && file.exists()) {
                                PublicCompatFile[] files = file.listFiles();
                                if (files != null) {
                                    for (PublicCompatFile publicCompatFile : files) {
                                        tempPaths.add(new WxAndQqScanPathInfo(info.getType(), publicCompatFile.getAbsolutePath()));
                                    }
                                }
                            }
                        }
                        // When no root yielded children, the group's first original entry is kept
                        // so the type still gets a map key and a worker that counts down.
                        if (tempPaths.size() == 0) {
                            tempPaths.add(paths.get(0));
                        }
                        // Keyed by type, so a later list for the same type replaces the earlier
                        // one.
                        pathTypeMap.put(tempPaths.get(0).getType(), tempPaths);
                    }
                    // Set before any worker starts, so no worker counts down from a stale value.
                    pendingScanCount = pathTypeMap.size();
                    for (int i : pathTypeMap.keySet()) {
                        Logger2.tag("tracer4").log("PicQQScanUtil  startScanAllOneType   : " + i);
                        startScanAllOneType(callback, i, pathTypeMap.get(i));
                    }
                }
            } else {
                Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo--PicQQScanUtil-run --pathList列表null-- ");
                if (callback != null) {
                    callback.onScanFinish();
                }
            }
        }

    }

    /**
     * Runs one type's entries on the ThreadPool. Strings that AndroidDataUtil treats as SAF URIs
     * are opened through Uri.parse, the rest as file paths. Entries that do not exist are skipped
     * and stay in the list. Every outcome, including an empty list and an exception, goes through
     * countDownPending, so the finish still fires once all types are done.
     */
    private void startScanAllOneType(final ScanCallback callback, final int type, final List<WxAndQqScanPathInfo> paths) {
        Logger2.tag("tracer").log( "PicQQScanUtil  run  startScanAllOneType  262 : " + type);
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (paths != null && paths.size() > 0) {
                        for (int i = 0; i < paths.size(); i++) {
                            if (paths.get(i) != null) {
                                PublicCompatFile listFile;
                                if (AndroidDataUtil.isPathSAF_Uri(paths.get(i).getFilePath())) {
                                    listFile = new PublicCompatFile(Uri.parse(paths.get(i).getFilePath()));
                                } else {
                                    listFile = new PublicCompatFile(paths.get(i).getFilePath());
                                }
                                Logger2.tag("tracer").log( "PicQQScanUtil  run  startScanAllOneType listFile : " + listFile.getName());
                                if (listFile.exists()) {
                                    Logger2.tag("tracer").log( "PicQQScanUtil  run  startScanAllOneType listFile 2222 : " + listFile.getName());
                                    // On cancel, the loop stops and this type counts down as on
                                    // normal completion.
                                    if (isCancelled() || isTimeout()) {
                                        Logger2.tag("tracer4").log("PicQQScanUtil  dealOnOneTypeScanFinish  2222 : ");
                                        break;
                                    }
                                    Logger2.tag("tracer").log( "PicQQScanUtil  run  startScanAllOneType listFile 3333 : " + listFile.getName());
                                    if (listFile.isDirectory()) {
                                        scanDirectory(callback, listFile, type);
                                    } else {
                                        scanFile(callback, listFile, type);
                                    }
                                    try {
                                        // Removes the scanned entry from the list shared with
                                        // pathTypeMap; the i-- keeps the following entry from
                                        // being skipped.
                                        paths.remove(i);
                                        i--;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                        Logger2.tag("tracer4").log( "PicQQScanUtil  run 当前还有多少分类列表  : " + pendingScanCount + " 当前分类  " + type);
                        if (countDownPending()) {
                            Logger2.tag("tracer4").log( "PicQQScanUtil  dealOnOneTypeScanFinish  3333 : ");
                            onOneTypeScanFinish(callback, type);
                        }
                    } else {
                        Logger2.tag("tracer4").log( "PicQQScanUtil  run 当前列表为空  : " + pendingScanCount + " 当前分类  " + type);
                        if (countDownPending()) {
                            Logger2.tag("tracer4").log( "PicQQScanUtil  dealOnOneTypeScanFinish  555 : ");
                            onOneTypeScanFinish(callback, type);
                        }
                    }
                } catch (Exception e) {
                    Logger2.tag("tracer4").log( "PicQQScanUtil  run  startScanAllOneType : " + e.getMessage());
                    if (countDownPending()) {
                        Logger2.tag("tracer4").log( "PicQQScanUtil  dealOnOneTypeScanFinish  6666 : ");
                        onOneTypeScanFinish(callback, type);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 递归扫描文件夹下所有文件
     */
    private void scanDirectory(final ScanCallback callback, PublicCompatFile dir, int type) {
        // Depth-first walk that passes each subfolder back to itself and each file to scanFile. A
        // folder whose only child is named ".nomedia", in any letter case, is deleted along with
        // that file and not scanned further. A null listing ends the call.
        Logger2.tag("tracer").log( "PicQQScanUtil  wxFileScan  dir : " + dir.getName());
        PublicCompatFile[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        //检查是否只有.nomedia文件
        try {
            if (files != null && files.length == 1) {
                if (".nomedia".equalsIgnoreCase(files[0].getName())) {
                    FileTypeDetector.delete(files[0]);
                    FileTypeDetector.delete(dir);
                    return;
                }
            }
        } catch (Exception e) {
            Logger.exi(Logger.ZYTAG, "PicWxDataUtil.--wxFileScan ---- ", e);
        }

        for (PublicCompatFile file : files) {
            // Returns from this level only; the type worker reports finish.
            // Each enclosing level hits the same check on its next entry.
            if (isCancelled() || isTimeout()) {
                return;
            }
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                scanDirectory(callback, file, type);
            } else {
                scanFile(callback, file, type);
            }
        }
    }

    /**
     * 对单个文件进行快速筛选
     */
    private void scanFile(ScanCallback callback, PublicCompatFile file, int type) {
        // Reports a file through onFileFound only if it passes the checks for its scan type. Files
        // named exactly ".nomedia", files under 10 * 1024 = 10240 bytes and missing files are
        // dropped first. The path is lowercased so the checks ignore case. "%2f" is the
        // URL-encoded slash, so encoded paths match as well.
        Logger2.tag("tracer3").log("PicQQScanUtil  dealWxFile  file : " + file.getPath());
        Logger2.tag("tracer3").log("PicQQScanUtil  dealWxFile  scanType : " + type);
        String filename = file.getName();
        if (".nomedia".equals(filename)) {
            return;
        }
        //小于10KB的文件跳过
        if (file.length() < 10 * 1024) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        String path = file.getAbsolutePath().toLowerCase();
        //根据扫描时的type按文件路径筛选
        switch (type) {
            // Inside the SDK download cache, only names ending in "thm" or ".tmp" pass, and
            // ".mp4.tmp" is excluded: "a.tmp" is reported, while "a.mp4.tmp" and "a.apk" are not.
            // Files outside that cache are all reported.
            case 104:
                if (path.contains("cache/tencent_sdk_download")
                        || path.contains("cache%2ftencent_sdk_download")) {
                    if (!(path.endsWith("thm") || (path.endsWith(".tmp") && !path.endsWith(".mp4.tmp")))) {
                        return;
                    }
                }

                if (callback != null) {
                    callback.onFileFound(file);
                }
                break;
            // In thumbnail and received-file folders only jpg, png and tmp endings pass. Any
            // chatpic path ending in "_hd" is dropped, and other files are reported.
            case 106:

                if (path.contains("shortvideo/thumbs") || path.contains("shortvideo%2fthumbs") || path.contains("qqfile_recv")) {
                    if (!(path.endsWith("jpg") || path.endsWith("png") || path.endsWith("tmp"))) {
                        return;
                    }
                }

                if (path.contains("chatpic") && path.endsWith("_hd")) {
                    return;
                }
                if (callback != null) {
                    callback.onFileFound(file);
                }
                break;
            // Reverse filter: every file is reported except paths ending in the listed extensions.
            // Types without a case here, such as 101, report nothing.
            case 107:
                if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("tmp")
                        || path.endsWith("dat") || path.endsWith("cfg") || path.endsWith("property")) {
                    return;
                }
                if (callback != null) {
                    callback.onFileFound(file);
                }
                break;
        }
    }

    /**
     * Records elapsedMillis at the moment of cancel. Running workers stop at their next check and
     * still count down, so onScanFinish can still follow a cancel.
     */
    public void cancel() {
        cancelled = true;
        cancelMillis = System.currentTimeMillis();
        elapsedMillis = cancelMillis - startMillis;
    }

    /**
     * 记录已耗时，不做超时判断（始终返回false）
     */
    public boolean isTimeout() {
        elapsedMillis = System.currentTimeMillis() - startMillis;
        return false;
    }

    /**
     * Read by workers between entries and between files.
     */
    public boolean isCancelled() {
        return cancelled;
    }
}
