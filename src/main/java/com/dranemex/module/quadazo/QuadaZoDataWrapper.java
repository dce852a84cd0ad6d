/*
 * Keeps scan results for display and selection, and carries out deletions. Scanned items go into
 * pendingItems through addPending, which also records the path for containsPath; commitPending
 * then moves them into both allItems and sourceItems. filterItems rebuilds allItems from
 * sourceItems, so removals take items out of both lists. checkedCount is kept in step by the
 * toggle, check-all and removal methods, multi-step changes lock on this instance, and deleteFile
 * records failed deletions with QuadaZoPaths.
 */
package com.dranemex.module.quadazo;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import app.log.Logger2;
import model.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 数据包装与操作类：
 * - 管理 allItems（展示列表）、pendingItems（待提交）、sourceItems（过滤前源数据）
 * - 提供选中/取消/重复检测
 * - 提供按日期/大小过滤及按修改时间排序
 * - 提供选中计数
 */
public class QuadaZoDataWrapper {

    /**
     * Wrapped as a synchronized list, but multi-step changes here still lock on this instance,
     * since the wrapper only guards single calls.
     */
    public List<ScanItem> allItems = Collections.synchronizedList(new ArrayList<>());
    /**
     * Never recounted from the items: each method adjusts it directly, and filterItems resets it
     * to 0.
     */
    private int checkedCount;
    private List<ScanItem> sourceItems = new ArrayList<>();
    public List<ScanItem> pendingItems = new ArrayList<>();

    /**
     * Holds the paths passed through addPending and addAllPending. No method here removes from it,
     * so a path stays known to containsPath after its item is deleted.
     */
    private Set<String> filePathSet = new HashSet<>();

    public void addPending(ScanItem info) {
        synchronized (this) {
            pendingItems.add(info);
            filePathSet.add(info.filePath);
        }
    }

    public void addAllPending(List<ScanItem> items) {
        synchronized (this) {
            pendingItems.addAll(items);
            for (ScanItem item : items) {
                filePathSet.add(item.filePath);
            }
        }
    }

    /**
     * 全选 / 取消全选
     */
    public void checkAll(boolean check) {
        synchronized (this) {
            for (ScanItem item : allItems) {
                item.setChecked(check);
            }
            if (check) {
                checkedCount = allItems.size();
            } else {
                checkedCount = 0;
            }
        }
    }

    /**
     * 切换某项选中状态
     */
    public boolean toggleChecked(int position) {
        synchronized (this) {
            // position must be a valid index into allItems, or List.get throws
            // IndexOutOfBoundsException.
            ScanItem item = allItems.get(position);
            item.setChecked(!item.isChecked());
            if (item.isChecked()) {

                checkedCount++;
            } else {
                checkedCount--;
            }
            return item.isChecked();
        }


    }

    /**
     * 从展示列表中移除所有与导出/删除项匹配的条目
     */
    public void removeMatching(List<ExportProgressDialog.ExportItem> list) {
        synchronized (this) {
            // index advances only when nothing was removed, because a removal shifts the next item
            // into the same slot.
            int index = 0;
            while (index < allItems.size()) {
                ScanItem itemItem = allItems.get(index);
                boolean isMatch = false;
                for (ExportProgressDialog.ExportItem item : list) {
                    item.getFilePath();
                    if (itemItem.getFilePath().equals(item.getFilePath())) {
                        // An export entry without size info matches on path alone; one with size
                        // info also needs equal size and date. Each match lowers checkedCount by
                        // one.
                        if (!item.hasSizeInfo()) {
                            sourceItems.remove(itemItem);
                            allItems.remove(itemItem);
                            checkedCount--;
                            isMatch = true;
                            break;
                        } else {
                            if (item.getSize() == itemItem.getSize() && item.getDate() == itemItem.getDate()) {
                                sourceItems.remove(itemItem);
                                allItems.remove(itemItem);
                                checkedCount--;
                                isMatch = true;
                                break;
                            }
                        }


                    }
                }
                if (!isMatch) {
                    index++;
                }
            }
        }


    }


    /**
     * 从列表中移除指定项（同时删除实际文件）
     */
    public void removeItem(ScanItem info) {

        // Done under the lock. The file is deleted after the item leaves both lists.
        synchronized (this) {
            if (sourceItems != null && sourceItems.contains(info)) {
                sourceItems.remove(info);
            }

            if (allItems != null && allItems.contains(info)) {
                allItems.remove(info);
                // Only a checked item lowers checkedCount here.
                if (info.isChecked()) {
                    checkedCount--;
                }
            }
        }
        deleteFile(info);

    }

    /**
     * Chooses the deletion route from the path. A path containing "android/data" in any case is
     * first tried through PublicCompatFile. java.io.File is used when that wrapper reports no file
     * or when the path is elsewhere. A failed delete records the absolute path, lowercased with
     * Locale.ROOT, through QuadaZoPaths.addIgnorePath, while blob items are recorded through
     * addIgnoreBlob instead.
     */
    public void deleteFile(ScanItem info) {
        if (info.filePath != null && info.filePath.toLowerCase().contains("android/data")) {
            PublicCompatFile compatFile = new PublicCompatFile(info.filePath);

            if (compatFile.exists()) {
                if (!info.isBlob()) {
                    if (compatFile.delete()) {
                        Logger2.tag("deleteData").log("QuadaZoDataWrapper  deleFileMethod DocumentFile  success : " + info.filePath);
                    } else {
                        QuadaZoPaths.addIgnorePath(new File(info.filePath).getAbsolutePath().toLowerCase(Locale.ROOT));
                        Logger2.tag("deleteData").log("QuadaZoDataWrapper  deleFileMethod DocumentFile  fail : " + info.filePath);

                    }
                } else {
                    Logger2.tag("deleteData").log("QuadaZoDataWrapper deleFileMethod DocumentFile   blob : " + info.getBlob());
                    QuadaZoPaths.addIgnoreBlob(info.getBlob());
                }
            } else {
                // The delete runs before the blob check, so for a blob item the file at its path
                // is also deleted when possible.
                boolean success = new File(info.filePath).delete();
                if (!info.isBlob()) {
                    if (success) {

                        Logger2.tag("deleteData").log("QuadaZoDataWrapper not DocumentFile  success : " + info.filePath);
                    } else {
                        QuadaZoPaths.addIgnorePath(new File(info.filePath).getAbsolutePath().toLowerCase(Locale.ROOT));
                        Logger2.tag("deleteData").log("QuadaZoDataWrapper not DocumentFile  fail : " + info.filePath);

                    }
                } else {
                    Logger2.tag("deleteData").log("QuadaZoDataWrapper deleFileMethod not DocumentFile   blob : " + info.getBlob());
                    QuadaZoPaths.addIgnoreBlob(info.getBlob());
                }
            }
        } else {
            boolean success = new File(info.filePath).delete();
            if (!info.isBlob()) {
                if (success) {
                    Logger2.tag("deleteData").log("QuadaZoDataWrapper  deleFileMethod  success : " + info.filePath);
                } else {
                    QuadaZoPaths.addIgnorePath(new File(info.filePath).getAbsolutePath().toLowerCase(Locale.ROOT));
                    Logger2.tag("deleteData").log("QuadaZoDataWrapper  deleFileMethod  fail : " + info.filePath);

                }
            } else {
                Logger2.tag("deleteData").log("QuadaZoDataWrapper deleFileMethod not android is File   blob : " + info.getBlob());
                QuadaZoPaths.addIgnoreBlob(info.getBlob());
            }
        }
    }

    /**
     * 删除所有已选中项
     */
    public void deleteCheckedItems() {
        synchronized (this) {
            int index = 0;
            // Same index pattern as removeMatching: index stays put after a removal. Here the file
            // is deleted while the lock is held.
            while (index < allItems.size()) {
                ScanItem info = allItems.get(index);
                if (info.isChecked()) {
                    deleteFile(info);


                    Logger2.tag("deleteData").log("startDeleteWithIgnorePath  deleteCheckedDatas isChecked : " + info.getFilePath());
                    sourceItems.remove(info);
                    allItems.remove(info);
                    checkedCount--;

                } else {
                    index++;
                }
            }
        }
    }

    /**
     * 按文件时间和大小过滤展示列表
     */
    public void filterItems(int dayType, int sizeType, boolean ignoreSmall) {
        // Rebuilds allItems from sourceItems and clears every checkmark. dayType 1 and sizeType 1
        // mean no limit, and any value not handled below excludes every item.
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            allItems.clear();

            List<ScanItem> infoList = new ArrayList<>();
            List<ScanItem> audioList = new ArrayList<>();
            List<ScanItem> videoList = new ArrayList<>();
            for (ScanItem info : sourceItems) {
                info.setChecked(false);
                long fileLength = info.getLength();
                boolean matchTime = true;
                if (dayType != 1) {
                    if (dayType == 2) {
                        // 30 * 24 * 3600L * 12000L = 31,104,000,000 ms, which is 360 days. Types 3
                        // and 4 use 720 and 1080 days, and type 5 keeps only items older than 1080
                        // days. An item 400 days old passes types 3 and 4 but fails 2 and 5.
                        if (currentTime - info.getTime() <= 30 * 24 * 3600L * 12000L) {
                            matchTime = true;

                        } else {
                            matchTime = false;
                        }
                    } else if (dayType == 3) {
                        if (currentTime - info.getTime() <= 30 * 24 * 3600L * 24000L) {
                            matchTime = true;
                        } else {
                            matchTime = false;
                        }
                    } else if (dayType == 4) {
                        if (currentTime - info.getTime() <= 30 * 24 * 3600L * 36000L) {
                            matchTime = true;
                        } else {
                            matchTime = false;
                        }
                    } else if (dayType == 5) {
                        if (currentTime - info.getTime() > 30 * 24 * 3600L * 36000L) {
                            matchTime = true;
                        } else {
                            matchTime = false;
                        }
                    } else {
                        matchTime = false;
                    }
                }

                boolean matchSize = true;
                if (sizeType != 1) {
                    if (sizeType == 2) {
                        // 500 * 1024 = 512,000 bytes: type 2 keeps items up to that size, type 3
                        // keeps larger ones.
                        if (fileLength <= 500 * 1024) {

                            matchSize = true;
                        } else {
                            matchSize = false;
                        }
                    } else if (sizeType == 3) {
                        if (fileLength > 500 * 1024) {
                            matchSize = true;
                        } else {
                            matchSize = false;
                        }
                    } else {
                        matchSize = false;
                    }
                }
                boolean outWhichever = true;
                // ignoreSmall drops items of 512,000 bytes or less on top of the size type, so
                // combined with sizeType 2 it leaves nothing.
                if (ignoreSmall && fileLength <= 500 * 1024) {
                    outWhichever = false;
                }
                if (matchTime && matchSize && outWhichever) {
                    // Categories 1, 2 and 3 are kept in that order; any other category is dropped.
                    if (info.getCategory() == 1) {
                        infoList.add(info);
                    } else if (info.getCategory() == 2) {
                        audioList.add(info);
                    } else if (info.getCategory() == 3) {
                        videoList.add(info);
                    }
                }

            }
            allItems.addAll(infoList);
            allItems.addAll(audioList);
            allItems.addAll(videoList);
            // Collections.sort is stable, so items with equal modification times keep the category
            // order added above.
            sortByModifiedTime();
            infoList.clear();
            audioList.clear();
            videoList.clear();
            checkedCount = 0;
        }

    }

    /**
     * 获取已选中的项列表
     */
    public List<ScanItem> getCheckedItems() {
        // Builds a new list, so later changes to allItems do not alter what the caller holds.
        List<ScanItem> selected = new ArrayList<>();
        synchronized (this) {
            for (ScanItem info : allItems) {
                if (info.isChecked()) {
                    selected.add(info);
                }
            }
            return selected;
        }

    }

    /**
     * 是否全部已选中
     */
    public boolean isAllChecked() {
        // An empty allItems counts as all checked.
        synchronized (this) {
            for (ScanItem info : allItems) {
                if (!info.isChecked()) return false;
            }
            return true;
        }


    }

    /**
     * 路径是否已存在（用于扫描去重）
     */
    public boolean containsPath(String path) {
        synchronized (this) {
            return filePathSet.contains(path);
        }
    }


    /**
     * 将 pendingItems 全部提交到 allItems
     */
    public void commitPending() {
        // Items are appended to both lists as they are, with no check for entries already present.
        synchronized (this) {
            allItems.addAll(pendingItems);
            sourceItems.addAll(pendingItems);
            pendingItems.clear();
        }

    }


    /**
     * Returns the live list, not a copy; changes made through it bypass the lock and filePathSet.
     */
    public List<ScanItem> getPendingItems() {
        return pendingItems;
    }

    /**
     * Returns the live synchronized list, not a copy.
     */
    public List<ScanItem> getItems() {
        return allItems;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public void sortByModifiedTime() {
        Collections.sort(allItems, new Comparator<ScanItem>() {
            @Override
            public int compare(ScanItem info1, ScanItem info2) {
                // Sorts newest first by each file's current lastModified, read from disk on every
                // comparison. File.lastModified gives 0 for a missing file, so such items sort
                // last. Any error makes the first item count as newer.
                try {
                    File file1 = new File(info1.filePath);
                    File file2 = new File(info2.filePath);
                    long time1 = file1.lastModified();
                    long time2 = file2.lastModified();
                    if (time1 == time2) {
                        return 0;
                    }
                    if (time1 < time2) {
                        return 1;
                    } else {
                        return -1;
                    }
                } catch (Throwable t) {
                    return -1;
                }
            }
        });
    }

}
