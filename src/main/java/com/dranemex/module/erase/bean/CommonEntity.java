/*
 * A list item for BaseRecyclerViewAdapterHelper's multi-type adapters, where getItemType returns
 * the int last passed to setType, or 0 before any call. Equality and hashCode use title alone, so
 * two items with the same title but different types count as equal.
 */
package com.dranemex.module.erase.bean;

import java.io.Serializable;
import java.util.Objects;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonEntity implements MultiItemEntity, Serializable  {

    /**
     * title is public and feeds hashCode, so it must not change while the object is held in a
     * hash-based set or used as a map key.
     */
    public String title;
    private int type;

    public CommonEntity() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommonEntity that = (CommonEntity) o;
        return Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
