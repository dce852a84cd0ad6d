package com.dranemex.module.safebox.mvp.ui.widget;

import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import app.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Scans either the preset folders or the whole external storage, and reports files of at least 10
 * KiB to the listener. ignorePath holds absolute paths to leave out.
 */
public class ScanCollectPresetFile {
    private volatile boolean isCancel;  //是否停止查询
    private PresetDataListener mPresetDataListener;
    List<String> ignorePath = new ArrayList<>();


    /**
     * Every stored entry is decrypted with the same key and appended to the external storage root.
     * An empty result means no preset scan is started.
     */
    private List<String> getDecryptCollectPaths() {
        List<String> pathList = new ArrayList<>();
        String systemDecryptKey = FileEncryptionUtil.decryptStrlist("ODhEN0JGREM",
                "xNjRGNjYxRTExQ0E2Qj",
                "Y5RjIwRjE0QTU=");

        //加密的路径
        List<String> secretKey = getSecretCollectPaths();
        if (secretKey == null || secretKey.size() == 0) {
            return new ArrayList<>();
        } else if (secretKey.size() > 0) {
            for (int i = 0; i < secretKey.size(); i++) {
                String systemPath = FileEncryptionUtil.decryptStr(secretKey.get(i), systemDecryptKey);
                pathList.add(Environment.getExternalStorageDirectory() + "" + systemPath);
            }
        }
        return pathList;
    }

    private List<String> getSecretCollectPaths() {
        List<String> secretCollectPath = new ArrayList<>();
        secretCollectPath.add("4b8N7U/hJONc0WGh1hzXmEXY3t12iUt2IwDdonK7YP449+JKfBMBp7aRT8ftsQ5A");
        secretCollectPath.add("yqItDsv4nIKuLMnGXy3iOs5aGVoS5imgkQ9wWr/ovL4=");
        secretCollectPath.add("kQP4Ui/j5NIspFKWufsAnzXxdPeTDn98ulZig4eJIYs=");
        secretCollectPath.add("bPVRUYUxNFueXQLFMUvuAfF3VdkBs0gF4Kk3S8q9bMV=");
        secretCollectPath.add("oXEcH73hoWhU1ue+AKZptAFtt3cVIfJlN2qib+4xGlC=");
        secretCollectPath.add("4b8U3B/cVBRk7ECk1gxHvK+UdMlNMFRSLAsKotd/GFj5Ruvj3neU8KESyUKVog8l");
        secretCollectPath.add("4rbjc4990FS47nZutMRC3Y55ny8I8thWHhFpYVy78n/ZmTCOJ+43J6g97cz/5TWc");
        secretCollectPath.add("gt9M2tPU0Oir3hv+i9euvjvzFZuZFyA1n3VxZul3pNVSSwlNIA3l9FWnJ//cgCfD");
        secretCollectPath.add("4b8P1T/gHDBq7HPj7wcIjIbXq0otJ7DuP48Ca95v39qSRb99ZiXBxk7M3HcOGh+A2kptFKlC/Wu3CCjLFOT28Y==");
        secretCollectPath.add("2xYjYbROhzuWTbNZ4nfEcDJDcDRD9ZF7FfYJj1voJ7Q+uXkzd3ZeifibXHptnWCo");
        secretCollectPath.add("4b8O0Y/xHSMs1LOk5caSgDzdJNyNjB3fo3JlRVQmDS/4Xlpo8klT1LNKtVSTxi0i");
        secretCollectPath.add("4b8P1N/gCMFo5CAd4htYoKduVGtCyS5zm2ZaGVBjQZ/f/16h3v8o/bRI2fcYRagEvSUNdDx4T9ME3/aPWuT8sP==");
        secretCollectPath.add("4b2M7O/wXJLw6XSc7ybUzBz3svAMI1cSycIaiIl3kPX=");
        secretCollectPath.add("uqtnmBuziwKPjQBIjvgCIZA4fFPok6keXAnHuTO56Hz=");
        secretCollectPath.add("eqF/Oailqri0NzYjA8d4L2rpRGtuQ981YVaexCIxmUO=");
        secretCollectPath.add("4b8D9A/zMYVp6IFf0pqFlD5RaEI/wFPL5n2xmOiSXfVscBn1Cd+ENOD3+ylxH2XM");
        secretCollectPath.add("0Q1SUrbkbO99QFSUvznzXEz/52ZBs76XjNnMHO+iRHR=");
        secretCollectPath.add("0Q0LIlnmlE54ZCCTzlwcYUltE7NCS/96ASC6d6Bo4mR=");
        secretCollectPath.add("L5KD3DmWCwtAIe7t+yoyn+LwiOd//RiN4eSP01GFjCb=");
        secretCollectPath.add("L5LV1OaOEruLJt9t+kvew865MO1LNVkSnih7hmT5S1d=");
        secretCollectPath.add("ELgQx+vN1uvA2dtQQE3wsKm8k7o30Uy8HQb6sO+2TtY=");
        secretCollectPath.add("L5KI1MlJTbwPTc3j+xcfskkd99jJHgQxCji5lm5AY/73IwWh0NfvR/mcdF9JIriJ");
        secretCollectPath.add("nuA/OEvAGGfkKcRLEtkimxE3OYiJN6E5uVDIfrB7FxrYm5q0zDdUUV9Df0RGG/+2");
        secretCollectPath.add("4PEFUqJkpzgwaDEuqwywTPeJ+NAjj3lB9KajAowE7MuRfVua8GjEV7UtQxIgx3g9");
        secretCollectPath.add("4b8P6S/kFPBw4FBl6hvLbYGoXARk0nPlDfccpPh/gVcg/AoqWFfTwihq0MM/n0FpatzgMPX0FptkZq3WcPA5ZI==");
        secretCollectPath.add("SIhmt+0yKUz7EYOeNmCT/DmolHvQ5YFwy1Ij5RMLws2=");
        secretCollectPath.add("4b8Q8V/zQPPm5BHj5nzSjOfYuZ8LQYIyL9yrzjptLFBra82dBVdHwtOHBZQnOq21");
        secretCollectPath.add("tSFvGBSC62oM3uq+VCdZJquvbp8iuasLeMvoqvjTrNyo+uD9UYERrbSLTxWJgvdq");
        secretCollectPath.add("qORniGd5/DO4GbhKWJkXd7zmmIIAsPbLwhMCxH2Qmyb=");
        secretCollectPath.add("j1Fti5aFFL1qP2vHq1P+mfTW6Z49AQWolK0lDMl0oG3=");
        return secretCollectPath;
    }

    //保险箱预设的指定路径
    private void traverseFiles(File presetScanFile, boolean isAllFile) {
        // Cancel is checked on entry and before every child, so a cancelled scan unwinds at the
        // next entry.
        if (isCancel) {
            return;
        }
        if (presetScanFile != null && presetScanFile.exists() && presetScanFile.isDirectory()) {
            // listFiles returns null when the folder cannot be read. Such folders are skipped, and
            // so are empty ones.
            if (presetScanFile.listFiles() == null || presetScanFile.listFiles().length <= 0) {
                return;
            }
            for (File fileIndex : presetScanFile.listFiles()) {
                if (isCancel) {
                    return;
                }
                if (fileIndex == null) {
                    continue;
                }
                boolean isIgnoreFlag = false;
                if (fileIndex.isDirectory()) {
                    //Add directory filter

                    for (String pathFilter : ignorePath) {
                        // The comparison is against the lowercased absolute path, so ignorePath
                        // entries must already be lowercase to match. Locale.ROOT keeps the
                        // lowering the same whatever the device language is. A matching folder is
                        // skipped together with everything under it.
                        if (pathFilter.equals(fileIndex.getAbsolutePath().toLowerCase(Locale.ROOT))) {
                            isIgnoreFlag = true;
                            break;
                        }
                    }
                    if (isIgnoreFlag) {
                        continue;
                    } else {
                        traverseFiles(fileIndex, isAllFile);
                    }
                } else {
                    // Files under 10240 bytes are never reported.
                    if (fileIndex.length() >= 10240) {
                        boolean isImgFile = FileUtils.isWithImgSuffix(fileIndex.getName());

                        // A full-storage scan drops image files, so images are only reported from
                        // the preset paths.
                        if (isAllFile && isImgFile) {//全盘扫描
                            continue;
                        }

                        // Ignored files are matched on the exact lowercased path, the same way as
                        // folders.
                        for (String pathFilter : ignorePath) {
                            if (pathFilter.equals(fileIndex.getAbsolutePath().toLowerCase(Locale.ROOT))) {
                                isIgnoreFlag = true;
                                break;
                            }
                        }
                        if (isIgnoreFlag) {
                            continue;
                        } else {
                            if (mPresetDataListener != null) {
                                // isAllFile is passed through so the listener can tell which kind
                                // of scan found the file.
                                mPresetDataListener.onPresetisFile(fileIndex, isAllFile);
                            }
                        }
                    }
                }
            }
        }
    }


    public void scanAllFile() {
        // The full scan does not load ignorePath itself. It uses whatever scanPresetPaths last
        // set, or the empty initial list.
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                File fileIndex = Environment.getExternalStorageDirectory();
                traverseFiles(fileIndex, true);
            }
        });
    }

    /**
     * ignorePath is loaded before the runnables are queued, so all four use the same filter list.
     */
    public void scanPresetPaths() {
//=======================保险箱预设扫描路径====================================

        ignorePath = QuadaZoUtils.getIgnorePath();
        List<String> scanPaths = getDecryptCollectPaths();
        if (scanPaths.size() == 0) {
            return;
        }
        // The path list is split across four runnables. With 30 paths mStepSize is 7, giving
        // ranges 0–6, 7–13, 14–20 and 21–29. With fewer than 4 paths mStepSize is 0, and only the
        // last runnable scans, covering them all.
        int mStepSize = scanPaths.size() / 4;

        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mStepSize; i++) {
                    if (isCancel) {
                        return;
                    }
                    Logger2.tag("vincent").log("scanPresetPaths scanPaths.get(i) " + scanPaths.get(i));
                    traverseFiles(new File(scanPaths.get(i)), false);
                }
            }
        });

        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int i = mStepSize; i < mStepSize * 2; i++) {
                    if (isCancel) {
                        return;
                    }
                    traverseFiles(new File(scanPaths.get(i)), false);
                }
            }
        });

        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int i = mStepSize * 2; i < mStepSize * 3; i++) {
                    if (isCancel) {
                        return;
                    }
                    traverseFiles(new File(scanPaths.get(i)), false);
                }
            }
        });

        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // The loop ends at size() rather than mStepSize * 4, so paths left over by the
                // integer division are not dropped.
                for (int i = mStepSize * 3; i < scanPaths.size(); i++) {
                    if (isCancel) {
                        return;
                    }
                    traverseFiles(new File(scanPaths.get(i)), false);
                }
            }
        });

    }


    //设置监听
    public void setPresetListener(PresetDataListener listener) {
        this.mPresetDataListener = listener;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    //保险箱查询监听
    public interface PresetDataListener {

        void onPresetisFile(File file, boolean isAllFile);
    }


}
