/*
 * Holds scan results in three lists guarded by the instance lock. Scan threads fill bufferDatas;
 * allDatas holds every published item; datas is the filtered list the UI shows. refreshBuffer
 * moves the buffer into both published lists, filterData rebuilds datas from allDatas, and the
 * selection methods keep selectedNum in step with the marks on datas. allScanPaths records every
 * buffered path so repeats can be detected.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuadaZoDataWrapper {
    /**
     * Time filter codes for filterData. Code 1 keeps everything; codes 2 to 4 compare the time
     * since last modification with 7 or 30 days.
     */
    public static final int CONDITION_TIME_ALL = 1;
    public static final int CONDITION_TIME_IN_ONE_WEEK = 2;
    public static final int CONDITION_TIME_IN_ONE_MONTH = 3;
    public static final int CONDITION_TIME_OUT_ONE_MONTH = 4;

    /**
     * Size filter codes. Code 1 keeps everything, 2 is up to 102,400 bytes, 3 is above that and up
     * to 512,000, and 4 is above 512,000 and below 524,288,000.
     */
    public static final int CONDITION_FILE_SIZE_ALL = 1;
    public static final int CONDITION_FILE_SIZE_IN_100K = 2;
    public static final int CONDITION_FILE_SIZE_IN_RANGE1 = 3;
    public static final int CONDITION_FILE_SIZE_IN_RANGE2 = 4;
    /**
     * A synchronized list, but the multi-step updates in this class rely on the instance lock.
     */
    public List<PicFileInfo> datas = Collections.synchronizedList(new ArrayList<>());
    private List<PicFileInfo> allDatas = new ArrayList<>();
    public List<PicFileInfo> bufferDatas = new ArrayList<>();
    /**
     * The count of checked items in datas, changed step by step, so it stays right only while
     * every mark change goes through this class.
     */
    private int selectedNum = 0;

    /**
     * Grows with each buffered path and is never cleared, so a path seen once stays marked for the
     * life of this wrapper.
     */
    private Set<String> allScanPaths = new HashSet<>();

    public QuadaZoDataWrapper() {

    }

    public List<PicFileInfo> getDatas() {
        return datas;
    }
    public List<PicFileInfo> getBufferDatas() {
        return bufferDatas;
    }

    public void addBufferData(PicFileInfo data){
        synchronized (this){
            bufferDatas.add(data);
            allScanPaths.add(data.filePath);
        }
    }

    public void addBufferDatas(List<PicFileInfo> datas){
        synchronized (this){
            bufferDatas.addAll(datas);
            for (PicFileInfo data : datas) {
                allScanPaths.add(data.filePath);
            }
        }
    }

    public void refreshBuffer(){
        synchronized (this){
            datas.addAll(bufferDatas);
            allDatas.addAll(bufferDatas);
            bufferDatas.clear();
        }
    }

    public void deleteCheckedDatas() {
        synchronized (this) {
            // The index moves on only when nothing was removed, because a removal shifts the next
            // item into slot i.
            for (int i = 0; i < datas.size(); ) {
                PicFileInfo data = datas.get(i);
                if (data.isChecked()) {
                    allDatas.remove(data);
                    datas.remove(data);
                    selectedNum --;
                    // Runs after this entry has left allDatas, so it finds only other entries with
                    // the same path; the file is kept while any of them exist.
                    if (!isPathInUse(data.filePath)) {
                        File file = new File(data.filePath);
                        file.delete();
                    }
                } else {
                    i++;
                }
            }
        }
    }

    private boolean isPathInUse(String path) {
        for (PicFileInfo other : allDatas) {
            if (path.equals(other.filePath)) return true;
        }
        for (PicFileInfo other : bufferDatas) {
            if (path.equals(other.filePath)) return true;
        }
        return false;
    }

    public List<PicFileInfo> getCheckedDatas(){
        List<PicFileInfo> datas = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < this.datas.size(); i++) {
                PicFileInfo data = this.datas.get(i);
                if (data.isChecked()) {
                    datas.add(data);
                }
            }
        }
        return datas;
    }

    public void clearCheckedDatasByHasDeleted(List<Pic2PhotoDialog.IPic2PhotoInfo> infos){
        synchronized (this){
            for (int i = 0; i < datas.size(); ) {
                boolean deleted = false;
                PicFileInfo data = datas.get(i);
                for (int j = 0; j < infos.size(); j++) {
                    Pic2PhotoDialog.IPic2PhotoInfo info = infos.get(j);
                    String path = info.getFilePath();
                    // Matches by path; for blob-image sends the start and end positions must also
                    // match, since entries can share one path.
                    if (data.getFilePath().equals(info.getFilePath())) {
                        if (!info.isBlogImgSend()) {
                            allDatas.remove(data);
                            datas.remove(data);
                            // Decremented once per removed entry; unlike deleteCheckedDatas,
                            // nothing on disk is touched.
                            selectedNum --;
                            deleted = true;
                            break;
                        } else {
                            if (info.startPosition() == data.getStartPosition() && info.endPosition() == data.getEndPosition()){
                                allDatas.remove(data);
                                datas.remove(data);
                                selectedNum --;
                                deleted = true;
                                break;
                            }
                        }
                    }
                }
                if (!deleted) {
                    i++;
                }
            }
        }
    }

    /**
     * Toggles the item at pos and returns its new state; a pos out of range throws
     * IndexOutOfBoundsException.
     */
    public boolean checkOne(int pos) {
        synchronized (this){
            PicFileInfo info = datas.get(pos);
            info.setChecked(!info.isChecked());
            if (info.isChecked()){
                selectedNum ++;
            }else{
                selectedNum --;
            }
            return info.isChecked();
        }
    }
    /**
     * Adjusts the count from the item's current mark without toggling it.
     */
    public void checkSelected(int pos){
        synchronized (this){
            PicFileInfo info = datas.get(pos);
            if (info.isChecked()){
                selectedNum ++;
            }else{
                selectedNum --;
            }
        }

    }

    public boolean isAllDataChecked() {
        synchronized (this){
            for (PicFileInfo info : datas) {
                if (!info.isChecked()) {
                    return false;
                }
            }
            // An empty list counts as all checked.
            return true;
        }
    }

    public void checkAll(boolean isAllChecked){
        synchronized (this){
            for (PicFileInfo info : datas) {
                info.setChecked(isAllChecked);
            }
            if (isAllChecked){
                selectedNum = datas.size() ;
            }else {
                selectedNum = 0 ;
            }
        }
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public int countData() {
        return datas.size();
    }

    public void sortDatas() {
        // Newest first: a more recent lastModified sorts earlier, equal times compare as 0, and a
        // Throwable falls through to -1.
        Collections.sort(datas, new Comparator<PicFileInfo>() {
            @Override
            public int compare(PicFileInfo o1, PicFileInfo o2) {

                try {
                    File file1 = new File(o1.filePath);
                    File file2 = new File(o2.filePath);

                    if (file1.lastModified() == file2.lastModified()) return 0;

                    if (file1.lastModified() < file2.lastModified()) return 1;
                }catch (Throwable tr){
                }

                return -1;
            }
        });
    }

    public void filterData(int timeCondition, int sizeCondition){
        synchronized (this){
            // One timestamp serves the whole pass, so every item is judged against the same
            // moment. Example: with the week limit of 604,800,000 ms, a file modified 8 days ago
            // is dropped.
            long newCurrentTime  = System.currentTimeMillis();
            datas.clear();
            for (PicFileInfo data : allDatas) {
                data.setChecked(false);
                long size;
                File file = new File(data.filePath);
                long lastModified = file.lastModified();
                if (data.isBlobImg()){
                    // Blob images use their stored size instead of the length of the file at their
                    // path.
                    size = data.getSize();
                }else{
                    size = file.length();
                }
                boolean isTimeContain = false;
                if (timeCondition == CONDITION_TIME_ALL) {
                    isTimeContain = true;
                } else if (timeCondition == CONDITION_TIME_IN_ONE_WEEK) {
                    isTimeContain = (newCurrentTime - lastModified) <= 7 * 24 * 60 * 60 * 1000L;
                } else if (timeCondition == CONDITION_TIME_IN_ONE_MONTH) {
                    // 30 * 24 * 60 * 60 * 1000L = 2,592,000,000 ms, a long (it would overflow an
                    // int).
                    isTimeContain = (newCurrentTime - lastModified) <= 30 * 24 * 60 * 60 * 1000L;
                } else if (timeCondition == CONDITION_TIME_OUT_ONE_MONTH) {
                    isTimeContain = (newCurrentTime - lastModified) > 30 * 24 * 60 * 60 * 1000L;
                }

                if (isTimeContain){
                    boolean isSizeContain = false;
                    if (sizeCondition == CONDITION_FILE_SIZE_ALL) {
                        isSizeContain = true;
                    } else if (sizeCondition == CONDITION_FILE_SIZE_IN_100K) {
                        isSizeContain = size <= 100 * 1024L;
                    } else if (sizeCondition == CONDITION_FILE_SIZE_IN_RANGE1) {
                        isSizeContain = size > 100 * 1024L && size <= 500 * 1024L;
                    } else if (sizeCondition == CONDITION_FILE_SIZE_IN_RANGE2) {
                        isSizeContain = size > 500 * 1024L && size < 500 * 1024 * 1024L;
                    }

                    // Example: a 300 KB file (307,200 bytes) passes size code 3 but not code 2 or
                    // 4.
                    if (isSizeContain){
                        datas.add(data);
                    }
                }
            }
            sortDatas();
            // Every item was unchecked above, so the count restarts at zero.
            selectedNum = 0 ;
        }
    }

    public void removeItem(int pos){
            PicFileInfo removed = datas.remove(pos);
            if (removed.isChecked()) {
                selectedNum --;
            }
    }


    /**
     * An exact string match against every path ever buffered.
     */
    public boolean isFileHasScaned(String itemData) {
        synchronized (this){
          return allScanPaths.contains(itemData);
        }
    }
}
