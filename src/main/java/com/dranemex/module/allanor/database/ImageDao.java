/*
 * Room access to the image_entries table: reads, writes and deletes of ImageEntry rows, keyed by
 * the local row id or the server's repair task id.
 */
package com.dranemex.module.allanor.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ImageDao {
    /** All entries, newest first, emitted again whenever the table changes. */
    @Query("SELECT * FROM image_entries ORDER BY id DESC")
    Flow<List<ImageEntry>> observeAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ImageEntry entry);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<ImageEntry> entries);

    @Delete
    int deleteAll(List<ImageEntry> entries);

    @Query("DELETE FROM image_entries WHERE id = :id")
    int deleteById(long id);

    @Query("SELECT * FROM image_entries WHERE id = :id")
    ImageEntry getById(long id);

    @Update
    int update(ImageEntry entry);

    @Query("SELECT * FROM image_entries LIMIT 1")
    ImageEntry getAnyEntry();

    /**
     * LIMIT 1 picks one row if several share the task id. Which one is not defined, as there is no
     * ORDER BY.
     */
    @Query("SELECT * FROM image_entries WHERE repairTaskId = :repairTaskId LIMIT 1")
    ImageEntry findByRepairTaskId(long repairTaskId);
}
