/*
 * Room entity for the image_entries table. Each private field is a column, read and written
 * through its getter and setter, and the constructor takes all seven columns so Room can build
 * rows from it. id is the local key, kept apart from repairTaskId, the server's task id that
 * ImageDao.findByRepairTaskId looks up.
 */
package com.dranemex.module.allanor.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One repair result kept on the device: the server task it came from, the local original and
 * repaired images, its status and feature, and when it was stored.
 */
@Entity(tableName = "image_entries")
public class ImageEntry {
    /**
     * Passing 0 lets insert assign the next key, while a non-zero id that already exists makes a
     * REPLACE insert overwrite that row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long repairTaskId;
    @NonNull
    private String origPath;
    @Nullable
    private String enhancedPath;
    @NonNull
    private String status;
    @NonNull
    private String feature;
    /**
     * time is stored as text. ImageDao's list is ordered by id, not by this column.
     */
    @NonNull
    private String time;

    public ImageEntry(long id, long repairTaskId, @NonNull String origPath, @Nullable String enhancedPath,
                      @NonNull String status, @NonNull String feature, @NonNull String time) {
        this.id = id;
        this.repairTaskId = repairTaskId;
        this.origPath = origPath;
        this.enhancedPath = enhancedPath;
        this.status = status;
        this.feature = feature;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRepairTaskId() {
        return repairTaskId;
    }

    public void setRepairTaskId(long repairTaskId) {
        this.repairTaskId = repairTaskId;
    }

    @NonNull
    public String getOrigPath() {
        return origPath;
    }

    public void setOrigPath(@NonNull String origPath) {
        this.origPath = origPath;
    }

    @Nullable
    public String getEnhancedPath() {
        return enhancedPath;
    }

    public void setEnhancedPath(@Nullable String enhancedPath) {
        this.enhancedPath = enhancedPath;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    public void setStatus(@NonNull String status) {
        this.status = status;
    }

    @NonNull
    public String getFeature() {
        return feature;
    }

    public void setFeature(@NonNull String feature) {
        this.feature = feature;
    }

    @NonNull
    public String getTime() {
        return time;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }
}
