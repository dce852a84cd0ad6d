/*
 * Runs a picture scan and keeps the selection state of its results for the UI. start picks one of
 * three file walkers and runs it on the thread pool. Each file found becomes a PicFileInfo in the
 * QuadaZoDataWrapper buffer. The buffer is moved into the visible list only by runnables on the
 * main thread, either on each 500 ms timer tick or once when the appoint-file walk ends.
 * Selection, filtering and deletion use the same wrapper; isBusy is raised while that work runs
 * and is cleared when its main-thread part completes.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.UiThread;
import androidx.documentfile.provider.DocumentFile;

import app.safebox.SafeBoxConstants;
import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FormatUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.WeakHandler;
import app.log.Logger2;
import permission.storage.FileUriUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PicScanEngine {

    /**
     * Receives a new list of the checked items, delivered on the main thread.
     */
    public interface FetchCheckedDataCallBack {
        @UiThread
        void onFetchData(List<PicFileInfo> datas);
    }

    public interface ClearCheckDataCallBack {
        @UiThread
        void onClearFinish();
    }

    public interface ScanDataListener {
        @UiThread
        void onScanDataFinish();

        @UiThread
        void onCheckDataChange();

        @UiThread
        void onAllCheckPassiveChange();

        @UiThread
        void onFilterFinish();

        @UiThread
        void onScanStep();

        void onDeleteFinish();
    }

    /**
     * Shared store for scanned, filtered and selected items; the constructor creates it, so it is
     * set from then on.
     */
    public QuadaZoDataWrapper mDataWrapper;
    private ScanDataListener mScanDataListener;
    private Handler mMainHandler;

    private Disposable disposable;

    /**
     * True when every visible item is checked. checkAll toggles it, filterData and unchecking an
     * item clear it, and checkOne recomputes it.
     */
    private boolean isAllChecked;
    /**
     * Raised while a scan tick, selection change, filter or fetch is in flight, and cleared once
     * its main-thread part has run; isBusy() exposes it for polling.
     */
    private boolean isBusy;
    boolean isScanFinished = false;
    /**
     * The walkers see this only when a file callback copies it into them, so a cancel takes effect
     * after the next file they report.
     */
    volatile boolean isCancel ;

    /**
     * countNum counts timer ticks; countTotal is the tick count at which the scan is reported
     * finished.
     */
    int countNum = 0;
    int countTotal = 0;

    private int randomMaxCount = 0;

    private Context mContext;


    public PicScanEngine(Context context) {
        mContext = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mMainHandler = new WeakHandler((Activity) context);

        if (mDataWrapper == null){
            mDataWrapper = new QuadaZoDataWrapper();
        }
    }

    public QuadaZoDataWrapper getDataWrapper(){
        return mDataWrapper;
    }

    /**
     * 拿到已选中的数量
     *
     * @return
     */
    public int getSelectNum() {
        return mDataWrapper.getSelectedNum();
    }


    public void setListener(ScanDataListener mScanDataListener) {
        this.mScanDataListener = mScanDataListener;
    }

    public void removeListener() {
        mScanDataListener = null;
    }


    /**
     * Removes the entries that match infos from the wrapper lists on the pool thread, then reports
     * on the main thread; files on disk are left alone.
     */
    public void deteleSendDatas(List<Pic2PhotoDialog.IPic2PhotoInfo> infos, ClearCheckDataCallBack callBack) {
        isBusy = true;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                mDataWrapper.clearCheckedDatasByHasDeleted(infos);

                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onClearFinish();
                        isBusy = false;
                    }
                });
            }
        });
    }

    /**
     * Runs on the calling thread. It removes checked items from the lists and deletes their files
     * from storage when no other entry uses the same path.
     */
    public void deleteCheckedDatas() {
        isBusy = true;
        mDataWrapper.deleteCheckedDatas();
        isBusy = false;
    }

    public void cancel(){
        isCancel = true;
    }

    public List<PicFileInfo> getDatas() {
        return mDataWrapper.getDatas();
    }


    /**
     * Builds a snapshot of the checked items on the pool thread so the caller can read it without
     * the wrapper lock; with a null callback only isBusy is cleared.
     */
    public void fetchCheckedData(FetchCheckedDataCallBack checkedDataCallBack) {
        isBusy = true;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {

                List<PicFileInfo> datas = mDataWrapper.getCheckedDatas();

                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkedDataCallBack != null) {
                            checkedDataCallBack.onFetchData(datas);
                        }

                        isBusy = false;
                    }
                });
            }
        });
    }

    /**
     * Runs synchronously. The wrapper rebuilds its visible list with every mark cleared, so the
     * all-checked flag is reset and both listener methods are called.
     */
    public void filterData(int timeCondition, int sizeCondition) {
        isBusy = true;

        mDataWrapper.filterData(timeCondition,sizeCondition);
        isAllChecked = false;
        if (mScanDataListener != null) {
            mScanDataListener.onAllCheckPassiveChange();
            mScanDataListener.onFilterFinish();
        }
        isBusy = false;
    }

    public void checkAll() {
        isBusy = true;
        // Flipped on the calling thread before the task is queued; the pool task reads the field
        // when it runs, not a captured copy.
        isAllChecked = !isAllChecked;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                mDataWrapper.checkAll(isAllChecked);

                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScanDataListener != null) {
                            mScanDataListener.onAllCheckPassiveChange();
                            mScanDataListener.onCheckDataChange();
                        }
                        isBusy = false;
                    }
                });
            }
        });
    }

    /**
     * Toggles one item, then takes one of three paths. Example: with all items checked, unchecking
     * one only clears the all-checked flag. Checking the last unchecked item makes a pool-thread
     * pass over all items, which sets the flag back to true. Any other toggle just reports the
     * check change.
     */
    public void checkOne(int pos) {
        boolean isChecked = mDataWrapper.checkOne(pos);

        if (!isChecked && isAllChecked) {
            isAllChecked = false;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScanDataListener != null) {
                        mScanDataListener.onAllCheckPassiveChange();
                    }
                }
            });
        } else if (!isAllChecked && isChecked) {
            isBusy = true;
            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {

                    // A linear pass over the visible list, kept off the main thread.
                    isAllChecked = mDataWrapper.isAllDataChecked();

                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mScanDataListener != null) {
                                mScanDataListener.onAllCheckPassiveChange();
                                mScanDataListener.onCheckDataChange();
                            }

                            isBusy = false;
                        }
                    });
                }
            });
        }else{
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScanDataListener != null) {
                        mScanDataListener.onCheckDataChange();
                    }
                }
            });
        }
    }

    /**
     * 是否已选中所有的数据
     *
     * @return
     */
    public boolean isAllChecked() {
        return isAllChecked;
    }

    public boolean isBusy() {
        return isBusy;
    }


    /**
     * Mode 3 walks Android/data through document files, mode 2 walks the safe-box directory
     * through plain files, and any other value scans the preset paths.
     */
    public void start(Context context,int scanMode) {
        Logger2.tag(Logger.acan).log("PicScanEngine  start  scanMode : " + scanMode);
        isScanFinished = false;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                if (scanMode == 3) {
                    ScanAppointPermissionFile mPermissionFile
                            = new ScanAppointPermissionFile(context);

                    mPermissionFile.setPresetListener(new ScanAppointPermissionFile.PermissionFileDataListener() {
                        @Override
                        public void onAppointPermissionFile(DocumentFile  file, boolean isMainThread) {
                            // Copies the engine's cancel flag into the walker at each file found;
                            // the walker checks its own flag between entries.
                            mPermissionFile.setCancel(isCancel);
                            dealPermissionAppointFile(file);
                        }
                    });
                    mPermissionFile.scanAppointPaths(File.separator+"Android"+File.separator+"data");
                } else if (scanMode == 2){
                    ScanAppointFile mAppointFile
                            = new ScanAppointFile(context);

                    mAppointFile.setPresetListener(new ScanAppointFile.AppointFileCallback() {
                        @Override
                        public void onAppointFinish() {
                            // In mode 2 no timer runs, so only this callback publishes the
                            // buffered items and ends the scan.
                            showScanFinish();
                        }

                        @Override
                        public void onAppointFile(File file, boolean isMainTheard) {
                            mAppointFile.setCancel(isCancel);
                            dealNormalonAppointFile(file);
                        }
                    });
                    mAppointFile.scanAppointPath(SafeBoxConstants.safeBoxDir);
                } else{
                    ScanCollectPresetFile mPresetPath = new ScanCollectPresetFile();
                    mPresetPath.setPresetListener(new ScanCollectPresetFile.PresetDataListener() {
                        @Override
                        public void onPresetisFile(File file, boolean isMainThread) {
                            mPresetPath.setCancel(isCancel);
                            dealPresetFileData(file, isMainThread);
                        }
                    });

                    mPresetPath.scanPresetPaths();
                }
            }
        });

        // For any mode other than 2, the tick count decides when the scan is reported finished,
        // not the walker. Items found after that stay in the buffer until refreshBuffer runs
        // again.
        if (scanMode != 2) {
            startTimer(scanMode);
        }
    }

    /**
     * Decrypts the safe-box file into a bitmap with the safe-box key and records it as a jpg entry
     * with a formatted size. The entry goes to the buffer, not to the visible list.
     */
    private void dealNormalonAppointFile(File file) {
        if (file.getName() != null) {
            Bitmap bitmap = FileEncryptionUtil.decryptToBitmap(file.getAbsolutePath(), SafeBoxConstants.safeBoxKey);
            PicFileInfo data = new PicFileInfo(file.getAbsolutePath(), "jpg");
            String size = FormatUtil.formetFileSize(new File(file.getAbsolutePath()).length(), false);
            data.setSizeString(size);
            data.setBitmap(bitmap);
            mDataWrapper.addBufferData(data);
        }
    }

    private void dealPermissionAppointFile(DocumentFile file) {
        if (file.getName() != null) {
            // Maps the document URI path to a storage-style path, which becomes the entry's file
            // path.
            String path = FileUriUtils.changeToDefaultPath(file.getUri()
                    .getPath());
            PicFileInfo data = new PicFileInfo(path, "jpg");
            data.setBlobImg(true);
            data.setFilePath(path);
            data.setDocumentFile(file);

            Uri imageUri = file.getUri();

            // A failed open or decode is only logged; the entry is still buffered, without a
            // bitmap.
            try {
                InputStream is = mContext.getContentResolver().openInputStream(imageUri);

                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                data.setBitmap(bitmap);

            } catch (IOException e) {
                Logger2.tag("vincent").log(" bitmap！！IOException！ ： " +e.getMessage());
                e.printStackTrace();
            }

            String size = FormatUtil.formetFileSize(file.length(), false);
            data.setSizeString(size);
            mDataWrapper.addBufferData(data);
        }
    }

    private void dealPresetFileData(File file2, boolean isMainThread) {

        // Only callbacks flagged as main-thread are checked against paths already buffered; other
        // callbacks add the file even if it was seen before.
        if (isMainThread && mDataWrapper.isFileHasScaned(file2.getAbsolutePath())){
            return;
        }
        // A non-null result marks an image and becomes the entry's type; otherwise the file may
        // still be a blob cache that expands into several entries.
        String fileType = FileUtils.isImageFile(file2.getAbsolutePath());
        int fileCount = mDataWrapper.getDatas().size() + mDataWrapper.getBufferDatas().size();

        if (fileType != null) {
            if (isMainThread){
                if (fileCount >= (Integer.MAX_VALUE)){
                    return;
                }
            }

            PicFileInfo data = new PicFileInfo(file2.getAbsolutePath(), fileType);

            String size = FormatUtil.formetFileSize(new File(file2.getAbsolutePath()).length(), false);
            data.setSizeString(size);

            mDataWrapper.addBufferData(data);
        } else if (FileUtils.isBlobCacheFile(file2)) {
            Logger2.tag(Logger.acan).info(" isBlobCacheFile == true  file path " + file2.getAbsolutePath());
            List<PicFileInfo> temps = PicBlobUtils.getInstance().loadBlobCache(file2.getAbsolutePath());
            mDataWrapper.addBufferDatas(temps);
        }
    }

    private void startTimer(int scanMode) {

        countNum = 0;

        if (disposable != null) {
            disposable.dispose();
        }
        // observeOn delivers each tick on the main thread, so accept and the counters run there.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger2.tag(Logger.acan).log("accept====" + countNum);
                        isBusy = true;
                        if (scanMode == 3){
                            countTotal = 12;
                        }else{
                            countTotal = 6;
                        }

                        // The first tick arrives after 500 ms with countNum at 0, so the finish
                        // branch runs on tick countTotal+1. That is about 3.5 s for a total of 6
                        // and 6.5 s for 12; every earlier tick publishes the buffer.
                        if (countNum >= countTotal) {

                            showScanFinish();
                            stopTimer();
                        } else {
                            showScanStep();
                        }
                        countNum++;
                    }
                });
    }

    private void showScanStep() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The buffer is moved on the main thread, so the visible list changes only where
                // the UI reads it.
                mDataWrapper.refreshBuffer();
                if (mScanDataListener != null) {
                    mScanDataListener.onScanStep();
                }
                isBusy = false;
            }
        });
    }

    private void showScanFinish() {
        isBusy = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {

                mDataWrapper.refreshBuffer();
                // isScaning turns false only here, after the last buffered items are published.
                isScanFinished = true;

                Logger2.tag(Logger.acan).log("PicScanEngine  run mScanDataListener  : " + mScanDataListener);
                if (mScanDataListener != null) {
                    mScanDataListener.onScanDataFinish();
                }

                isBusy = false;
            }
        });
    }

    /**
     * 是否已经在扫描
     * @return
     */
    public boolean isScaning() {
        return !isScanFinished;
    }

    private void stopTimer() {
        Logger2.tag(Logger.acan).log("PicScanEngine  stopTimer   : ");
        isBusy = false;
        if (disposable != null) {
            disposable.dispose();
            // Clearing the reference lets startTimer tell that no subscription is live.
            disposable = null;
        }
    }
}
