/*
 * Wraps an ImageDatabase DAO behind suspend functions that each switch to Dispatchers.IO, so
 * callers can invoke them from the main thread. Most methods log the outcome instead of throwing,
 * and addAllImageEntries and getImageEntryById catch exceptions and return an empty list or null.
 * A single instance is kept in the companion object, and the database passed to the first
 * getOrCreate call is the one used; later arguments are ignored. Deleting entries also removes
 * each entry's enhanced image file from disk before the rows are deleted.
 */
package com.dranemex.module.allanor.database

import androidx.lifecycle.MutableLiveData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import app.log.Logger2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ImageDataRepository private constructor(private val imageDatabase: ImageDatabase) {

    private val hasDataLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * This is a cold flow, so each collector starts its own observeAll collection and receives
     * every list the DAO emits from then on.
     */
    val imageEntries: Flow<List<ImageEntry>> = flow {
        imageDatabase.imageDao().observeAll().collect { emit(it) }
    }

    /**
     * 删除指定路径的缓存图片，并输出操作日志。
     */
    private fun deleteCachedImage(path: String?) {
        // A null path is skipped without logging; a missing file is logged as a failure just like
        // a failed delete, because the && stops before delete is called.
        if (path != null) {
            val file = File(path)
            if (file.exists() && file.delete()) {
                LogUtils.d("ImageDataRepository", "Cached image at $path deleted successfully")
            } else {
                LogUtils.e("ImageDataRepository", "Failed to delete cached image at $path")
            }
        }
    }

    /**
     * 向数据库添加新的 ImageEntry。
     */
    suspend fun addImageEntry(imageEntry: ImageEntry): Long = withContext(Dispatchers.IO) {
        val id = imageDatabase.imageDao().insert(imageEntry)
        // Any id other than -1 is logged as success, and the id is returned either way, so callers
        // must check for -1 themselves.
        if (id != -1L) {
            LogUtils.d("ImageDataRepository", "Image entry added successfully with ID: $id")
        } else {
            LogUtils.e("ImageDataRepository", "Failed to add image entry")
        }
        id
    }

    suspend fun addAllImageEntries(imageEntries: List<ImageEntry>): List<Long> = withContext(Dispatchers.IO) {
        try {
            val ids = imageDatabase.imageDao().insertAll(imageEntries)
            LogUtils.d("ImageDataRepository", "List of image entries added successfully")
            ids
        } catch (e: Exception) {
            LogUtils.e("ImageDataRepository", "Error adding list of image entries to database: ${e.localizedMessage}")
            emptyList()
        }
    }


    /**
     * 删除指定的 ImageEntry 列表。
     * 先循环删除各条目的缓存文件，再从数据库删除这些条目。
     */
    suspend fun deleteImageEntries(imageEntries: List<ImageEntry>) {
        withContext(Dispatchers.IO) {
            // Files are removed before the rows, so if deleteAll fails or deletes nothing, rows
            // remain whose enhanced files are already gone.
            for (entry in imageEntries) {
                deleteCachedImage(entry.enhancedPath)
            }

            val rowsDeleted = imageDatabase.imageDao().deleteAll(imageEntries)
            // Any positive count is logged as success, even if fewer than imageEntries.size rows
            // were deleted.
            if (rowsDeleted > 0) {
                LogUtils.d("ImageDataRepository", "Image entries deleted successfully")
            } else {
                LogUtils.e("ImageDataRepository", "Failed to delete image entries")
            }
        }
    }

    suspend fun deleteImageEntryById(imageEntryId: Long) {
        withContext(Dispatchers.IO) {
            // A count of zero, for example for an unknown id, only logs an error.
            val result = imageDatabase.imageDao().deleteById(imageEntryId)
            if (result > 0) {
                LogUtils.d("ImageDataRepository", "Image entry with ID: $imageEntryId deleted from database successfully")
            } else {
                LogUtils.e("ImageDataRepository", "Failed to delete image entry with ID: $imageEntryId")
            }
        }
    }

    /**
     * 根据 ID 获取 ImageEntry 对象。
     */
    suspend fun getImageEntryById(imageEntryId: Long): ImageEntry? = withContext(Dispatchers.IO) {
        try {
            imageDatabase.imageDao().getById(imageEntryId)
        } catch (e: Exception) {
            LogUtils.e("ImageDataRepository", "Error fetching image entry from database for ID: $imageEntryId. Error: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Unlike getImageEntryById, an exception from the DAO reaches the caller here; a missing row
     * yields null.
     */
    suspend fun getOriginalPathById(imageEntryId: Long): String? = withContext(Dispatchers.IO) {
        imageDatabase.imageDao().getById(imageEntryId)?.origPath
    }

    suspend fun updateImageEntryById(
        imageEntryId: Long,
        enhancedPath: String?,
        status: String,
        featureName: String
    ) {
        withContext(Dispatchers.IO) {
            // The stored entry is loaded, three fields are overwritten and it is written back, so
            // all of its other fields keep their stored values.
            val entry = imageDatabase.imageDao().getById(imageEntryId)
            if (entry == null) {
                LogUtils.e("ImageDataRepository",
                    "No existing ImageEntry found for ID: $imageEntryId")
                // An unknown id returns without writing or throwing.
                return@withContext
            }
            entry.enhancedPath = enhancedPath
            entry.status = status
            entry.feature = featureName
            imageDatabase.imageDao().update(entry)
            LogUtils.d("ImageDataRepository",
                "Image status and enhancedPath updated in database successfully for ID: $imageEntryId")
        }
    }

    suspend fun hasData(): Boolean = withContext(Dispatchers.IO) {
        // 检查数据库中是否存在任意条目
        imageDatabase.imageDao().getAnyEntry() != null
    }

    suspend fun exists(repairTaskId: Long): Boolean = withContext(Dispatchers.IO) {
        Logger2.tag(Logger.zhp).info("Fetching repair tasks  with repairTaskId: $repairTaskId")
        val dbTask = imageDatabase.imageDao().findByRepairTaskId(repairTaskId)
        return@withContext dbTask != null
    }

    companion object {
        @Volatile private var instance: ImageDataRepository? = null

        fun getOrCreate(imageDatabase: ImageDatabase): ImageDataRepository {
            // The @Volatile read skips the lock once the instance is set, and the second check
            // inside synchronized stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: ImageDataRepository(imageDatabase).also { instance = it }
            }
        }
    }

}
