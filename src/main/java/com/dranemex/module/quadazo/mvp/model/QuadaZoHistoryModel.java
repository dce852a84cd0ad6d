/*
 * Builds a flat list of ImgInfo entries from every file under the history directory, descending
 * into subdirectories. getAllQuadaZoHistory picks the directory and passes a fresh list to
 * getAllFile, which fills that same list through recursion and returns it.
 */
package com.dranemex.module.quadazo.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.quadazo.mvp.ui.bean.ImgInfo;
import com.dranemex.module.quadazo.QuadaZoPaths;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import quadazo.HistoryView;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class QuadaZoHistoryModel extends BaseModel implements HistoryView {
    @Inject
    public QuadaZoHistoryModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public ArrayList<ImgInfo> getAllFile(ArrayList<ImgInfo> list, File dir) {
        // listFiles() returns null when the path can't be listed, so a missing, unreadable or
        // empty directory leaves the list unchanged rather than throwing.
        if (dir != null && dir.exists() && dir.isDirectory() && dir.listFiles() != null && dir.listFiles().length > 0) {
            File[] files = dir.listFiles();
            for (File f : files) {
                if (null != f) {
                    if (f.isDirectory()) {
                        // the recursive call adds into the same list
                        getAllFile(list, f);
                    } else {
                        // A ".nomedia" marker is not an image, so it is skipped.
                        if (!f.getName().endsWith(".nomedia")) {
                            list.add(new ImgInfo(f));
                        }
                    }
                }
            }
        }
        // The returned list is the one passed in, in listFiles() order, which the platform does
        // not guarantee to be sorted.
        return list;
    }

    /**
     * 获取 所有的照片恢复的图片
     */
    @Override
    public ArrayList<ImgInfo> getAllQuadaZoHistory() {
        String path = QuadaZoPaths.getHistoryDirPath();
        File dir = new File(path);
        return getAllFile(new ArrayList<>(), dir);
    }
}
