/*
 * Serializable pair of an AlbumInfoEntity list and a boolean flag, both set and read by reference
 * without copying. The flag defaults to false and the list to null.
 */
package com.dranemex.module.erase.bean;

import com.dranemex.module.widget.albumloader.entity.AlbumInfoEntity;

import java.io.Serializable;
import java.util.List;

public class TempGalleryData implements Serializable {
    private boolean isAll;
    private List<AlbumInfoEntity> list;


    public List<AlbumInfoEntity> getList() {
        return list;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setList(List<AlbumInfoEntity> list) {
        this.list = list;
    }
}
