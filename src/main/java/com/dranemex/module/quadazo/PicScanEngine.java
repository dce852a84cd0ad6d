/*
 * Runs a media recovery scan over several sources and gathers the pictures and videos it finds
 * into a shared QuadaZoDataWrapper store. startScan picks pipelines by scanType: preset
 * directories walked by four pooled workers through traverseFiles, WxFileScanner and PicQqScanner
 * callbacks fed through handlePicFile or handleWxVideoFile, or the ImagePicker video media set.
 * Found items go to the store's pending list, and notifyScanStep and finishScan later commit them
 * on the handler thread; in the combined modes, done flags guarded by the engine's monitor make
 * only the last pipeline to report call finishScan. toggleAllChecked, updateCheckState,
 * loadResults and every scan step post through the WeakHandler created in startScan, so startScan
 * must run before them.
 */
package com.dranemex.module.quadazo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.MediaItemsDataSource;
import com.dranemex.imagepicker.data.MediaSetsDataSource;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FormatUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import app.log.Logger2;
import model.ScanItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.WeakHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 图片/视频恢复扫描引擎：调度各扫描管线并汇总结果。
 */
public class PicScanEngine {
    private static final String TAG = "picscan";
    /**
     * Only the batch size is divided by this value; the number of workers is fixed by the four
     * Runnables in scanPresetPaths, so the two must be changed together.
     */
    private static final int THREAD_COUNT = 4;  // 预设文件夹并行扫描数

    // --- 回调接口 ---
    public interface ScanListener {
        /**
         * Posted by notifyScanStep after the pending items have been committed, so the listener
         * sees the grown item list.
         */
        @UiThread void onScanStep();
        /**
         * Posted by finishScan after the final commit and after scanFinished is set, so
         * isNotFinished already returns false here.
         */
        @UiThread void onScanDataFinish();
        /**
         * Raised after a select-all toggle or a single-item check change, once the store holds the
         * new state.
         */
        @UiThread void onCheckDataChange();
        /**
         * Raised when allChecked may have changed: after a toggle, an item change that breaks or
         * completes a full selection, or a filter.
         */
        @UiThread void onAllCheckPassiveChange();
        /**
         * Called directly from filterResults on the caller's thread, not through the handler.
         */
        @UiThread void onFilterFinish();
    }

    /**
     * Used only by scanPresetPaths: onItemFound comes from traverseFiles or the blob cache scanner
     * per item, and onFinish comes once, from the last worker to end.
     */
    public interface ScanCallback {
        /**
         * Runs on a pool worker before the item is added to the pending list.
         */
        void onItemFound(ScanItem item);
        void onFinish();
    }

    /**
     * Receives only the checked items, on the handler thread, from loadResults.
     */
    public interface ScanResultListener {
        @UiThread void onResultLoaded(List<ScanItem> results);
    }

    // --- 成员状态 ---
    private ScanListener listener;
    /**
     * Built from the Activity passed to startScan and null until then; every listener call except
     * those in filterResults is delivered through it.
     */
    private Handler handler;
    /**
     * volatile so that pool workers see a cancel() made from another thread; it is read between
     * preset entries and for each directory child.
     */
    private volatile boolean cancelled;

    // 扫描完成标志
    boolean scanFinished = false;
    int picCount = 0;
    int videoCount = 0;

    // 各管线完成标志
    boolean wxPicDone = false;
    /**
     * Pipeline done flags; in the combined modes they are written and read inside
     * synchronized(PicScanEngine.this), and each mode resets its own flags before starting.
     */
    boolean qqPicDone = false;
    boolean normalPicDone = false;
    boolean mediaVideoDone = false;
    boolean wxVideoDone = false;

    // 忙碌 & 全选标志
    private boolean busy;
    /**
     * Written on a pool thread in updateCheckState and on the caller's thread elsewhere; the next
     * toggle flips whatever value is current.
     */
    private boolean allChecked;

    // 上下文 & 配置
    public QuadaZoDataWrapper scanStore;
    private Context context;
    /**
     * Holds encrypted relative paths; loadPresetPaths fills it once and each worker decrypts its
     * share with the key from scanPresetPaths.
     */
    private List<String> presetPaths = new ArrayList<>();  // Base64源列表
    /**
     * Replaced by QuadaZoPaths.getExcludedPaths() on every startScan; an entry matches only when
     * it equals the lowercased path exactly, so it names one file or directory, and traverseFiles
     * does not descend into an excluded directory.
     */
    private List<String> excludedPaths = new ArrayList<>(); // 排除路径列表

    // 扫描计数器
    private int pendingTasks = 0;   // 预设扫描未完成的子任务数
    /**
     * Read only when applyLimit is true; the shown callers of traverseFiles all pass false, so
     * this stays unused on that path.
     */
    private int scanLimit = 0;      // 文件级扫描上限
    /**
     * Reset in startScan; a directory child adds one, a file child adds two (once at the loop top
     * and once in the file branch).
     */
    int scannedFileCount = 0;       // 已扫描的文件计数

    /**
     * scanStore is public, so a caller can replace the store after construction, and every
     * pipeline then writes into the new one.
     */
    public PicScanEngine() {
        if (scanStore == null) {
            scanStore = new QuadaZoDataWrapper();
        }
    }

    // ========== 预设路径扫描（并行 × 4 线程）==========

    /**
     * 将预设路径列表平均分配给 4 个线程，每个线程解码路径并递归遍历。
     * 分区分配：前 3 个线程各取 ¼，最后一个线程取剩余（包含余数）。
     */
    private void scanPresetPaths(ScanCallback callback) {
        // One count per worker. Each worker decrements it when its loop ends, cancelled or not,
        // and whichever brings it to zero calls onFinish. The value must match the four Runnables written out
        // below.
        pendingTasks = 4;
        // With the 35 entries from loadPresetPaths, 35 / 4 = 8, so workers take indexes 0–7, 8–15
        // and 16–23, and the fourth takes 24–34 (11 entries); with fewer than four entries
        // batchSize is 0 and the fourth worker takes them all.
        int batchSize = presetPaths.size() / THREAD_COUNT;
        // The key is derived from three fragment strings and shared by all four workers.
        String repairKey = FileEncryptionUtil.decryptStrlist(
                "ODhEN0JGREM", "xNjRGNjYxRTExQ0E2Qj", "Y5RjIwRjE0QTU="
        );
        // Returning here starts no worker, so callback.onFinish is never called and, in the
        // combined scan, normalPicDone stays false.
        if (TextUtils.isEmpty(repairKey)) return;

        // 线程 1
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < batchSize; i++) {
                    // Cancellation is checked once per preset entry. On cancel, the loop stops and
                    // pendingTasks is decremented as on normal completion.
                    if (cancelled) {
                        break;
                    }
                    // The decrypted value is appended to the external storage root as is; no
                    // separator is added here.
                    String raw = FileEncryptionUtil.decryptStr(presetPaths.get(i), repairKey);
                    Logger2.tag(TAG).log("scanPresetPaths real " + raw);
                    PublicCompatFile dir = new PublicCompatFile(Environment.getExternalStorageDirectory() + raw);
                    // applyLimit false means no item cap, no name filtering and no containsPath
                    // check on this path.
                    traverseFiles(dir, false, callback);
                }
                boolean last;
                // This is the same monitor the combined-mode done flags use, but onFinish is
                // called after the lock is released, so the callback takes it again itself.
                synchronized (PicScanEngine.this) {
                    last = --pendingTasks == 0;
                }
                if (last && callback != null) callback.onFinish();
            }
        });

        // 线程 2
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // Worker 2 covers [batchSize, 2 × batchSize).
                for (int i = batchSize; i < batchSize * 2; i++) {
                    if (cancelled) {
                        break;
                    }
                    String raw = FileEncryptionUtil.decryptStr(presetPaths.get(i), repairKey);
                    PublicCompatFile dir = new PublicCompatFile(Environment.getExternalStorageDirectory() + raw);
                    traverseFiles(dir, false, callback);
                }
                boolean last;
                synchronized (PicScanEngine.this) {
                    last = --pendingTasks == 0;
                }
                if (last && callback != null) callback.onFinish();
            }
        });

        // 线程 3
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // Worker 3 covers [2 × batchSize, 3 × batchSize).
                for (int i = batchSize * 2; i < batchSize * 3; i++) {
                    if (cancelled) {
                        break;
                    }
                    String raw = FileEncryptionUtil.decryptStr(presetPaths.get(i), repairKey);
                    PublicCompatFile dir = new PublicCompatFile(Environment.getExternalStorageDirectory() + raw);
                    traverseFiles(dir, false, callback);
                }
                boolean last;
                synchronized (PicScanEngine.this) {
                    last = --pendingTasks == 0;
                }
                if (last && callback != null) callback.onFinish();
            }
        });

        // 线程 4：从 batchSize*3 一直取到末尾（自动覆盖余数）
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // The upper bound is the list size, not 4 × batchSize, so the remainder of the
                // division lands in this worker.
                for (int i = batchSize * 3; i < presetPaths.size(); i++) {
                    if (cancelled) {
                        break;
                    }
                    String raw = FileEncryptionUtil.decryptStr(presetPaths.get(i), repairKey);
                    PublicCompatFile dir = new PublicCompatFile(Environment.getExternalStorageDirectory() + raw);
                    traverseFiles(dir, false, callback);
                }
                boolean last;
                synchronized (PicScanEngine.this) {
                    last = --pendingTasks == 0;
                }
                if (last && callback != null) callback.onFinish();
            }
        });
    }

    /**
     * 递归遍历目录。流程：
     * 1. 子目录：不在 excludedPaths 中则递归
     * 2. 10KB 以下 skip
     * 3. 不在 excludedPaths 中且 fileType != null → 构建 ScanItem 加入 store
     * 4. BLOB 缓存文件单独解析，其他文件仅输出 Log
     */
    private void traverseFiles(PublicCompatFile file, boolean applyLimit, ScanCallback callback) {
        // Cancellation here returns without calling onFinish, and it is checked again for every
        // child below. The worker loop reports completion.
        if (cancelled) {
            return;
        }
        if (file == null || !file.exists()) return;
        if (!file.isDirectory()) return;
        // An unreadable directory (null listing) and an empty one both end here; the loop below
        // takes a fresh listing of its own.
        if (file.listFiles() == null || file.listFiles().length <= 0) return;

        for (PublicCompatFile child : file.listFiles()) {
            scannedFileCount++;
            if (cancelled) {
                return;
            }
            if (child == null) continue;

            // 当前已收集的条目数
            int total = scanStore.getItems().size()
                    + scanStore.getPendingItems().size();

            // Directories are filtered only by the cap and the exclusion list; size and type
            // checks apply to files alone.
            if (child.isDirectory()) {
                // 达到上限，停止遍历当前目录
                if (applyLimit && total >= scanLimit) return;
                // 目录递归 — 排除路径逐条比对
                boolean isExcluded = false;
                for (String path : excludedPaths) {
                    // Only the candidate is lowercased, so an excluded entry must already be
                    // stored in lowercase to match.
                    if (path.equals(child.getAbsolutePath().toLowerCase(Locale.ROOT))) {
                        isExcluded = true;
                        break;
                    }
                }
                if (isExcluded) continue;
                // Recursion depth follows directory nesting, and cancellation is rechecked for
                // every child at each level.
                traverseFiles(child, applyLimit, callback);
            } else {
                scannedFileCount++;
                // 跳过 10KB 以下文件
                if (child.length() < 10 * 1024) continue;
                // De-duplication against paths already in the store happens only under applyLimit;
                // otherwise a path reached twice is added twice.
                if (applyLimit && scanStore.containsPath(child.getAbsolutePath())) continue;

                // 按文件名过滤（仅 applyLimit 时生效）
                boolean needFilterExclude = FileTypeDetector.isExcludedName(child.getName());
                if (child.length() <= 10) continue;
                // isExcludedName is evaluated for every file, but its result only skips the file
                // when applyLimit is true.
                if (applyLimit && needFilterExclude) continue;

                // 排除路径逐条比对
                boolean isExcluded = false;
                for (String path : excludedPaths) {
                    if (path.equals(child.getAbsolutePath().toLowerCase(Locale.ROOT))) {
                        isExcluded = true;
                        break;
                    }
                }
                if (isExcluded) continue;

                // fileType != null → ScanItem → 加入 store
                String fileType = FileTypeDetector.detectFileType(child);
                // A recognised type produces a normal item; a null type falls through to the
                // blob-cache check below.
                if (fileType != null) {
                    Logger2.tag(TAG).info("PicScanEngine  traverseFiles  fileType!=null : " + child.getAbsolutePath());
                    // 达到上限，停止遍历当前目录
                    if (applyLimit && total >= scanLimit) return;

                    // Items from directory walks get sourceType 2, the same value as media-store
                    // videos, while WeChat and QQ items get 1.
                    ScanItem scanItem = new ScanItem(child.getAbsolutePath(), fileType);
                    scanItem.setModifiedTime(child.lastModified());
                    scanItem.setPath(child.getPath());
                    scanItem.setSourceType(2);
                    // The byte length is read through java.io.File on the absolute path and stored
                    // with setSize, not as the formatted string other sources use.
                    long len = new File(child.getAbsolutePath()).length();
                    Logger2.tag(TAG).info("PicScanEngine  traverseFiles file : " + len);
                    scanItem.setSize(len);
                    if (AndroidDataUtil.isPathSAF_Uri(child.getAbsolutePath())) {
                        scanItem.setUri(child.getDocumentFile().getUri());
                    } else {
                        scanItem.setUri(Uri.fromFile(new File(child.getAbsolutePath())));
                    }
                    // onItemFound runs before addPending; in the combined scan it only posts a
                    // delayed commit, and any item still pending then is committed by a later step
                    // or by finishScan.
                    if (callback != null) callback.onItemFound(scanItem);
                    scanStore.addPending(scanItem);
                } else {
                    // 单文件 BLOB 缓存特判
                    if (FileTypeDetector.isBlobCacheFile(child)) {
                        Logger2.tag(TAG).log(" isBlobCacheFile == true  file path " + child.getPath());
                        // cancelled is passed by value, so the blob scanner sees the flag as it is
                        // at this call and not a later cancel().
                        List<ScanItem> blobItems = FileTypeDetector.scanBlobCacheFile(cancelled, child.getAbsolutePath(), callback);
                        // Items parsed from one cache file are added together; whether each was
                        // also reported through the callback is left to the blob scanner.
                        scanStore.addAllPending(blobItems);
                    } else {
                        Logger2.tag(TAG).warn(" unknow fileType == " + fileType +" file path "+ child.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 处理 MediaStore 返回的 ImageSet，将每个 ImageItem 转为 ScanItem。
     * 视频扩展名固定为 "mp4"，sourceType 固定为 2。
     */
    private void addMediaSetItems(ImageSet imageSet) {
        // A null set adds nothing; each item becomes a video with extension "mp4" whatever its
        // real format.
        if (imageSet != null) {
            for (ImageItem item : imageSet.imageItems) {
                ScanItem scanItem = new ScanItem(item.path, "mp4");
                scanItem.setPath(item.path);
                scanItem.setVideo(true);
                scanItem.setItem(item);
                scanItem.setUri(item.getUri());
                scanItem.setSourceType(2);
                scanItem.setModifiedTime(item.time);
                // The size comes from the media-store record, not from reading the file.
                scanItem.setFileSize(item.fileSize);
                scanStore.addPending(scanItem);
            }
        }
    }

    // ========== 微信图片处理 ==========

    /**
     * 处理单个图片文件：路径解析 -> 排除规则检查 -> 生成 ScanItem。
     *
     * 排除检查方式：将候选路径 toLowerCase(Locale.ROOT) 后直接与
     * excludedPaths 列表中的每条条目做字符串相等比对。
     */
    private ScanItem handlePicFile(PublicCompatFile file) {
        ScanItem scanItem = null;
        // A null name yields null, as an excluded path does; callers ignore the return value.
        if (file.getName() == null) return scanItem;

        // 路径解析
        String path;
        // SAF URIs are turned back into a path string so that exclusion checks and display use the
        // same form as plain files.
        if (AndroidDataUtil.isPathSAF_Uri(file.getAbsolutePath())) {
            path = AndroidDataUtil.uriToPath(file.getDocumentFile().getUri().toString());
            Logger2.tag(TAG).log("PicScanEngine  wxStepFile 权限 文件路径 : " + path);
        } else {
            path = file.getPath();
            Logger2.tag(TAG).log("PicScanEngine  wxStepFile 非权限 文件路径 : " + path);
        }

        // 排除路径 — 小写后逐条比对
        boolean isExcluded = false;
        for (String path2 : excludedPaths) {
            if (path2.equals(path.toLowerCase(Locale.ROOT))) {
                isExcluded = true;
                break;
            }
        }
        // An excluded file produces no item and nothing is added to the store.
        if (isExcluded) return null;

        // 生成 ScanItem
        scanItem = new ScanItem(path, "jpg");
        scanItem.setPath(path);
        scanItem.setSourceType(1);
        scanItem.setModifiedTime(file.lastModified());
        // displayPath is set here only; video items from handleWxVideoFile leave it unset.
        scanItem.displayPath = path;
        if (AndroidDataUtil.isPathSAF_Uri(file.getAbsolutePath())) {
            scanItem.setUri(file.getDocumentFile().getUri());
        } else {
            scanItem.setUri(Uri.fromFile(new File(file.getAbsolutePath())));
        }
        // Stores a formatted size string rather than the byte count that traverseFiles stores with
        // setSize.
        scanItem.setFileSize(FormatUtil.formetFileSize(file.length(), false));
        // The item waits in the pending list until the caller's notifyScanStep commits it on the
        // handler thread.
        scanStore.addPending(scanItem);
        return scanItem;
    }

    // ========== 微信视频处理 ==========

    /**
     * 处理单个微信视频文件。
     *
     * 排除检查方式与 handlePicFile 完全一致：
     *   toLowerCase(Locale.ROOT) → 直接与 excludedPaths 条目 equals 比对。
     */
    private ScanItem handleWxVideoFile(PublicCompatFile file) {
        ScanItem scanItem = null;
        // Same null-name and exclusion handling as handlePicFile; only the extension, the video
        // flag and displayPath differ.
        if (file.getName() == null) return scanItem;

        // 路径解析
        String path;
        if (AndroidDataUtil.isPathSAF_Uri(file.getAbsolutePath())) {
            path = AndroidDataUtil.uriToPath(file.getDocumentFile().getUri().toString());
            Logger2.tag(TAG).log("PicScanEngine  wxVideoChangeData 权限 文件路径 : " + path);
        } else {
            path = file.getPath();
            Logger2.tag(TAG).log("PicScanEngine  wxVideoChangeData 非权限 文件路径 : " + path);
        }

        // 排除路径 — 小写后逐条比对
        boolean isExcluded = false;
        for (String path2 : excludedPaths) {
            if (path2.equals(path.toLowerCase(Locale.ROOT))) {
                isExcluded = true;
                break;
            }
        }
        if (isExcluded) return null;

        scanItem = new ScanItem(path, "mp4");
        scanItem.setPath(path);
        // Marks the item as video, which the videoOnly option of filterResults can act on.
        scanItem.setVideo(true);
        scanItem.setSourceType(1);
        scanItem.setModifiedTime(file.lastModified());
        if (AndroidDataUtil.isPathSAF_Uri(file.getAbsolutePath())) {
            scanItem.setUri(file.getDocumentFile().getUri());
        } else {
            scanItem.setUri(Uri.fromFile(new File(file.getAbsolutePath())));
        }
        // As for pictures, a formatted size string rather than a raw byte count.
        scanItem.setFileSize(FormatUtil.formetFileSize(file.length(), false));
        scanStore.addPending(scanItem);
        return scanItem;
    }

    // ========== 预设数据初始化 ==========

    /**
     * 加载预设路径库（仅在列表为空时填充）。
     */
    private void loadPresetPaths() {
        // The guard keeps repeated full scans from appending the entries again.
        if (presetPaths.size() != 0) return;
        // The list order decides which worker takes each entry, since workers split it by index.
        presetPaths.add("bPJACDTtMPaiPFQJULxfBwO8XzgFa4aV6Ny1H0c5wDM=");
        presetPaths.add("4rbsl2921GX44lBynGMO9K60cn8C0zdTNcWjYJe54e/OpFBKC+84W6w96kc/6LQe");
        presetPaths.add("ELsMi+fU4fgM7cvCBH7ajSp3p9f23Xh8CZi4qO+5AoI=");
        presetPaths.add("Yc/zO12kUncEdosscAX+O//GJdfv8KM0tJ8C0N3c6Oo=");
        presetPaths.add("oXXjB19srMrE5bx+MBCdvRWkd0hIAvNqU6hrq+6xAjE=");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnGkSa0oaO6NvK23Pi63w35qYPe44GkLCrr2K7HtEXx+W0hygBLiC/Sb1ZXdCIGE81A==");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnLb6fwWWL0gWctAvgLm1iMY=");
        presetPaths.add("uqarlGflgeYOrLLTnsjZVNJ6mAKng0eaSYlFzHT52Ls=");
        presetPaths.add("eqJ/Iczcego3DdClJ5u7B0ecRLmvP331LXmuyDBiiRM=");
        presetPaths.add("nuA/VWiWUBgsEnDBFilvopH8OIrYF7K8dWALwwF6DucOy4c2aBoUUP0Qa0JRE/+2");
        presetPaths.add("4PEMNjKifrmzwMXeptlqMPhC+XIik7bI1YuhTwoT9InGzGha4AzIY7DpDkYhp5f1");
        presetPaths.add("tSFlHWJR47oY5pe+SCiKUpmitw7nlzdSwNjcgoiClSea+bX2LBGTptNLWoCOefpv");
        presetPaths.add("qOTjeGh8/ZI3GefPZKlKl9pvvWRSkNnHxjWEdQ1Ztbg=");
        presetPaths.add("j1Jbk3fBQX2cO8dZf9V+ssNP9S82NMTlmX1zEJl0gN4=");
        presetPaths.add("8qRq/jJjkTkkgFP++yq1IZxE6MLM+51aHgu7CFLW6Ls=");
        presetPaths.add("2xYgRkPCqojHThCI9kcChBBHyPFP8CT1LuDKy3jmW6Y+yAtom5YjkixqEHtdbBIg");
        presetPaths.add("0Q1BMuggeL23VIACkjzeAEd/79OEk91MdCdWHR+qKQM=");
        presetPaths.add("0Q1BMuggeL23VIACkjzeANwmA4YVS/24AIP7u6Ub8qU=");
        presetPaths.add("L5KX5VwUEnqKOa2h+jimp+OdwPu//SaT7sGD44QEsHs=");
        presetPaths.add("L5KX5VwUEnqKOa2h+jimp382NO1LNPaExse5gvU6R7s=");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnDzNaF5KPFNbG0agfsjyCYB3f6VyjPEK5YR5KCzSX/5RwvhpPEF1OicnTi8UzLY4GQ==");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnCJlQXZs7dLiRlwtfYl/dRft/UrpIRdTjazi9KF/k5OawvhpPEF1OicnTi8UzLY4GQ==");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnDzNaF5KPFNbG0agfsjyCYAcf81gJXuHeySJJWSwTq32");
        presetPaths.add("L5KX5VwUEnqKOa2h+jimpzor12xWDrBrIwf9dl6DX/88GyHr9MsaR/aaiC1OBnlB");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnNKL8e52hOp3NlOcbyZ8MX206+JMbIFEa1rOM6bpwZ7K");
        presetPaths.add("yqPcIvm7mEUlYOgGCm7mQs6kUEoL7zhbrD3qRz/otB4=");
        presetPaths.add("kQL4Dg/o1MGjlWJHdbdNkmNltIbDWj77aeWdh9bHCKs=");
        presetPaths.add("SIrmk+5kCPe4WHQcXwYR/IjxrRwM2UMox6Lm3STCet0=");
        presetPaths.add("H7V48cNM0nUlVMh3tMfa4g==");
        presetPaths.add("rLo3ffhbUA5nNEub6WgAos6kUEoL7zhbrD3qRz/otB4=");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnF3OnDI/rULL3l8bfBgKBmXztIt5Xb+OUMQ7+gerQ5IL");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnLxpFKjRgA8rz2ZeXVCwMA9QAglZc4hyP1giSSmP1O0M");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnLxpFKjRgA8rz2ZeXVCwMA/c/30v2d3l/xOF0geDXvnVtDLYaDv8T9ZB5/nMBwN6oA==");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnG+ZcGlOBMSIVLqKmrj/GRtQAglZc4hyP1giSSmP1O0M");
        presetPaths.add("4b8P5L/tCPYg2SDr1uaSnO13qxbDLzy10P7TqqqBICLOpFBKC+84W6w96kc/6LQe");
    }

    // ========== 扫描调度 ==========

    /**
     * 启动扫描入口。
     * scanType 2=微信图片、3=QQ图片、4=视频聚合、5=微信视频、其他=全部。
     * 各子用例仅启动对应管线，通过 scanType 在异步回调中判定。
     */
    public void startScan(Context context, int scanType) {
        this.context = context;
        // The cast requires an Activity; scanType 4 additionally casts to AppCompatActivity for
        // ImagePicker.
        handler = new WeakHandler((Activity) context);
        // Resets the finish state for a new run; qqPicDone and the video flags are reset later in
        // their own branches.
        scanFinished = false;
        scannedFileCount = 0;
        wxPicDone = false;
        normalPicDone = false;
        // Fetched on every start so each run uses the current exclusion list.
        excludedPaths = QuadaZoPaths.getExcludedPaths();

        // Every type except 4 runs on one pool thread, which then starts the scanners for that
        // type.
        if (scanType != 4) {
            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    if (scanType == 2) {
                        // 微信图片单独扫描
                        WxFileScanner.getInstance().scan(new WxFileScanner.Listener() {
                            @Override
                            public void onFileFound(PublicCompatFile file) {
                                // Each file found adds one pending item and schedules one commit.
                                handlePicFile(file);
                                notifyScanStep();
                            }
                            @Override
                            public void onScanFinish() {
                                // A single pipeline needs no done flags and finishes as soon as
                                // its scanner reports.
                                finishScan("scanFinish_from_wxpic_only");
                            }
                        }, scanType);
                    } else if (scanType == 3) {
                        // QQ图片单独扫描
                        PicQqScanner.getInstance().startScan(new PicQqScanner.ScanCallback() {
                            @Override
                            public void onFileFound(PublicCompatFile file) {
                                handlePicFile(file);
                                notifyScanStep();
                            }
                            @Override
                            public void onScanFinish() {
                                finishScan("scanFinish_from_qqpic_only");
                            }
                        });
                    } else if (scanType == 5) {
                        // 微信视频单独扫描
                        WxFileScanner.getInstance().scan(new WxFileScanner.Listener() {
                            @Override
                            public void onFileFound(PublicCompatFile file) {
                                handleWxVideoFile(file);
                                notifyScanStep();
                            }
                            @Override
                            public void onScanFinish() {
                                finishScan("scanFinish_from_wxvideo_only");
                            }
                        }, scanType);
                    } else {
                        // 全部扫描：预设路径 + 微信图片 + QQ图片
                        normalPicDone = false;
                        wxPicDone = false;
                        qqPicDone = false;
                        loadPresetPaths();
                        scanPresetPaths(new ScanCallback() {
                            @Override
                            public void onItemFound(ScanItem item) {
                                notifyScanStep();
                            }
                            @Override
                            public void onFinish() {
                                // Whichever of the three pipelines ends last sees the other two
                                // flags set; for example preset ends first (finishes nothing),
                                // WeChat next (QQ still false), and QQ last calls finishScan.
                                synchronized (PicScanEngine.this) {
                                    normalPicDone = true;
                                    if (wxPicDone && qqPicDone) {
                                        finishScan("scanFinish_normal_pic_from_normal");
                                    }
                                }
                            }
                        });
                        // scanPresetPaths has already handed its work to pool workers, so this
                        // scan starts without waiting for the preset walk.
                        WxFileScanner.getInstance().scan(new WxFileScanner.Listener() {
                            @Override
                            public void onFileFound(PublicCompatFile file) {
                                handlePicFile(file);
                                notifyScanStep();
                            }
                            @Override
                            public void onScanFinish() {
                                synchronized (PicScanEngine.this) {
                                    wxPicDone = true;
                                    if (normalPicDone && qqPicDone) {
                                        finishScan("scanFinish_normal_pic_from_wxpic");
                                    }
                                }
                            }
                        }, scanType);
                        PicQqScanner.getInstance().startScan(new PicQqScanner.ScanCallback() {
                            @Override
                            public void onFileFound(PublicCompatFile file) {
                                handlePicFile(file);
                                notifyScanStep();
                            }
                            @Override
                            public void onScanFinish() {
                                synchronized (PicScanEngine.this) {
                                    qqPicDone = true;
                                    if (wxPicDone && normalPicDone) {
                                        finishScan("scanFinish_normal_pic_from_qqpic");
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // 视频聚合跨线程调度
            mediaVideoDone = false;
            wxVideoDone = false;
            // Video sets are requested from the media store while the WeChat video scan runs on a
            // pool thread below.
            ImagePicker.provideMediaSets((AppCompatActivity) context, MimeType.ofVideo(), new MediaSetsDataSource.MediaSetProvider() {
                @Override
                public void providerMediaSets(ArrayList<ImageSet> imageSets) {
                    if (imageSets != null && imageSets.size() > 0) {
                        for (ImageSet imageSet : imageSets) {
                            Logger.exi(TAG, "imageSet===", imageSet.name, "==isAllVideo==", imageSet.isAllVideo());
                            // Only the set whose name is exactly "所有视频" is used; the first match
                            // hands off to pickVideosFromSet, which sets mediaVideoDone later.
                            if (imageSet.name.equals("所有视频")) {
                                pickVideosFromSet(context, imageSet);
                                return;
                            }
                        }
                        // 未找到视频集合时同样结束媒体库扫描
                        synchronized (PicScanEngine.this) {
                            // No matching set still counts as the media side finishing, so the
                            // WeChat side alone can end the scan.
                            mediaVideoDone = true;
                            if (wxVideoDone) finishScan("scanFinishFromVideoMedia_media_null");
                        }
                    } else {
                        // A null or empty set list is handled the same way as having no matching
                        // set.
                        synchronized (PicScanEngine.this) {
                            mediaVideoDone = true;
                            if (wxVideoDone) finishScan("scanFinishFromVideoMedia_media_null");
                        }
                    }
                }
            });
            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    WxFileScanner.getInstance().scan(new WxFileScanner.Listener() {
                        @Override
                        public void onScanFinish() {
                            synchronized (PicScanEngine.this) {
                                wxVideoDone = true;
                                // Finishes only if the media side has also reported, so whichever
                                // side ends second calls finishScan.
                                if (mediaVideoDone) finishScan("scanFinish_from_wx_video");
                            }
                        }
                        @Override
                        public void onFileFound(PublicCompatFile file) {
                            handleWxVideoFile(file);
                            notifyScanStep();
                        }
                    }, scanType);
                }
            });
        }
    }

    // ========== 勾选状态 ==========

    /** 全选/取消全选切换 */
    public void toggleAllChecked() {
        // busy stays true until the posted runnable clears it after the listeners run.
        busy = true;
        // Flipped before the worker starts; the worker reads the field when it runs.
        allChecked = !allChecked;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                scanStore.checkAll(allChecked);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAllCheckPassiveChange();
                            listener.onCheckDataChange();
                        }
                        busy = false;
                    }
                });
            }
        });
    }

    /** 更新单个条目的勾选状态 */
    public void updateCheckState(int position) {
        // toggleChecked returns the item's new checked state.
        boolean checked = scanStore.toggleChecked(position);
        // Unchecking an item while all are checked clears allChecked without scanning the store.
        if (!checked && allChecked) {
            allChecked = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAllCheckPassiveChange();
                }
            });
        } else if (!allChecked && checked) {
            // Checking an item may complete the set; for example, with 2 of 3 checked, checking
            // the third makes isAllChecked true and the select-all state follows.
            busy = true;
            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    allChecked = scanStore.isAllChecked();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAllCheckPassiveChange();
                                listener.onCheckDataChange();
                            }
                            busy = false;
                        }
                    });
                }
            });
        } else {
            // Any other change leaves allChecked as it is, so only the data listener is told.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCheckDataChange();
                }
            });
        }
    }

    // ========== 结果加载与过滤 ==========

    /** 异步加载扫描结果 */
    public void loadResults(ScanResultListener resultListener) {
        busy = true;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // Only checked items are returned, read on a pool thread and delivered on the
                // handler thread.
                List<ScanItem> results = scanStore.getCheckedItems();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) resultListener.onResultLoaded(results);
                        busy = false;
                    }
                });
            }
        });
    }

    /** 过滤结果 */
    public void filterResults(int minSize, int maxSize, boolean videoOnly) {
        busy = true;
        // Runs synchronously, so busy is true only while this call runs, and the listeners are
        // called on the caller's thread.
        scanStore.filterItems(minSize, maxSize, videoOnly);
        // Cleared because the filtered set differs from the one select-all was applied to.
        allChecked = false;
        if (listener != null) {
            listener.onAllCheckPassiveChange();
            listener.onFilterFinish();
        }
        busy = false;
    }

    // ========== 内部通知 ==========

    private void notifyScanStep() {
        // Every found item posts its own delayed step; each step commits whatever is pending then,
        // so later steps may find nothing new.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = true;
                scanStore.commitPending();
                if (listener != null) listener.onScanStep();
                busy = false;
            }
        }, 100L);
    }

    /** 从 ImageSet 中选取视频项 */
    private void pickVideosFromSet(Context context, ImageSet imageSet) {
        // The preload callback ignores its items; only the full item callback below adds items and
        // marks the media side done.
        ImagePicker.provideMediaItemsFromSetWithPreload((AppCompatActivity) context, imageSet, MimeType.ofVideo(),
                40, new MediaItemsDataSource.MediaItemPreloadProvider() {
            @Override
            public void providerMediaItems(ArrayList<ImageItem> imageItems) {
            }
        }, new MediaItemsDataSource.MediaItemProvider() {
            @Override
            public void providerMediaItems(ArrayList<ImageItem> imageItems, ImageSet set) {
                // Replaces the set's item list with the full result before converting it.
                imageSet.imageItems = imageItems;
                addMediaSetItems(imageSet);
                synchronized (PicScanEngine.this) {
                    mediaVideoDone = true;
                    // Ends the scan only if the WeChat video side has already finished.
                    if (wxVideoDone) finishScan("scanFinishFromVideoMedia");
                }
            }
        });
    }

    public boolean isAllChecked() { return allChecked; }
    /**
     * Set while a check, load, filter, commit or finish is in progress.
     */
    public boolean isBusy() { return busy; }
    /**
     * True from construction until finishScan's posted runnable runs.
     */
    public boolean isNotFinished() { return !scanFinished; }

    /** 扫描完成回调 */
    public void finishScan(String from) {
        // Runs the final commit on the handler thread, the same thread as the step commits, so the
        // two kinds of commit run one after another.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.exi(Logger.acan, "scanFinish from ", from);
                scanStore.commitPending();
                scanFinished = true;
                if (listener != null) listener.onScanDataFinish();
                busy = false;
            }
        });
    }

    public void setListener(ScanListener listener) { this.listener = listener; }
    /**
     * Only sets the flag read by the preset workers and traverseFiles; no call in this class stops
     * the WeChat, QQ or media-store scans.
     */
    public void cancel() { this.cancelled = true; }
    public QuadaZoDataWrapper getStore() { return scanStore; }
    /**
     * Returns the committed items only; items still pending are not included.
     */
    public List<ScanItem> getResults() { return scanStore.getItems(); }
    /**
     * Counts checked items in the store.
     */
    public int getCount() { return scanStore.getCheckedCount(); }
}
