/*
 * Loads repair tasks for the current status from the network repository, downloads each new task's
 * photo and result images, and stores them as ImageEntry rows in the local image database.
 * Assigning repairTaskStatus starts a fetch, and loadStatus reports whether it succeeded, failed
 * or returned nothing. Screens read the stored rows through imageEntries, but that flow only
 * starts emitting after fetchImageEntries begins relaying the database's entry flow.
 */
package com.dranemex.module.allanor.mvvm.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.allanor.api.MGComfyUIClient
import com.dranemex.module.allanor.bean.FindRepairTaskRequest
import com.dranemex.module.allanor.bean.RepairTaskData
import com.dranemex.module.allanor.database.ImageDataRepository
import com.dranemex.module.allanor.database.ImageDatabase
import com.dranemex.module.allanor.database.ImageEntry
import com.dranemex.module.allanor.image.PicReslutNetDataRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import app.log.Logger2
import model.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PicResultViewModel(
    application: Application,
) : BaseViewModel<BaseModel>(application) {

    /**
     * A new value triggers resetAndFetch, and repeating the same non-null value does not. Because
     * the check is field == null, assigning null while the field is already null still starts
     * another fetch.
     */
    var repairTaskStatus: Int? = null
        set(value) {
            if (field == null || field != value) {
                field = value
                resetAndFetch()
            }
        }

    private val netDataRepository = PicReslutNetDataRepository.getInstance()
    /**
     * Lazy, so the database is first opened on whichever thread uses it first, normally the IO
     * coroutine in findAllRepairTasksAddDataBase.
     */
    private val imageLoaclDataRepository by lazy {
        ImageDataRepository.getOrCreate(ImageDatabase.getInstance(CommonApplication.getAppContext()))
    }

    private val comfyUiClient = MGComfyUIClient.getInstance()
    private val repairTasks = mutableListOf<RepairTaskData>()
    /**
     * Has no replay, so a collector that subscribes late misses any lists emitted before it
     * subscribed.
     */
    private val imageEntriesSource = MutableSharedFlow<List<ImageEntry>>()
    val imageEntries: SharedFlow<List<ImageEntry>> = imageEntriesSource.asSharedFlow()

    /**
     * Only ever set back to 1. With pageSize 1000, each fetch asks for a single page of up to 1000
     * tasks.
     */
    private var currentPage = 1
    val pageSize = 1000
    var hasMoreData = true

    val loadStatus = MutableLiveData<LoadStatus>()

    // 该方法用于在status变化时，清空旧数据并重新请求
    private fun resetAndFetch() {
        // The page and list are reset before the request is launched, so the new request starts
        // from page 1.
        currentPage = 1
        repairTasks.clear()
        findAllRepairTasksAddDataBase(currentPage, repairTaskStatus) // 重新请求新数据
    }


    /**
     * Both downloads finish before the entry is built, and a download exception propagates to the
     * caller. The last field is the current time in milliseconds, as text.
     */
    private suspend fun transformToImageEntry(taskData: RepairTaskData): ImageEntry {
        val (localPhotoPath, localResultPath) = downloadImages(taskData)
        return ImageEntry(
            0L,
            taskData.id,
            localPhotoPath, // Use the downloaded photoUrl
            localResultPath, // Use the downloaded resultUrl
            taskData.taskStatus,
            taskData.repairType,
            System.currentTimeMillis().toString()
        )
    }

    // Helper function to download an image and return its local file path
    private suspend fun downloadImageCoroutine(filename: String, imageUrl: String): String {
        // Turns the callback API into a suspend call. An onError exception is rethrown at this
        // point, and if neither callback runs, the coroutine stays suspended until it is
        // cancelled.
        return suspendCancellableCoroutine { continuation ->
            comfyUiClient.downloadImage(
                filename,
                imageUrl,
                onSuccess = { localPath -> continuation.resume(localPath) },
                onError = { exception -> continuation.resumeWithException(exception) }
            )
        }
    }

    // Function to download both photoUrl and resultUrl, and return the local file paths
    // 这个地方有可能会请求失败
    private suspend fun downloadImages(taskData: RepairTaskData): Pair<String, String> {
        // File names come from photoUrl and resultUrl, while the downloads below use the storage
        // URLs.
        val photoUrlFileName = extractFileName(taskData.photoUrl)
        val resultUrlFileName = extractFileName(taskData.resultUrl)

        Logger2.tag(Logger.zhp).log("downloadImages-taskData.photoUrl---start-$photoUrlFileName")
        Logger2.tag(Logger.zhp).log("downloadImages-taskData.resultUrl---start-$resultUrlFileName")

        // The two downloads run one after the other, so if the photo download fails, the result
        // image is never requested.
        val localPhotoUrl = downloadImageCoroutine(photoUrlFileName, taskData.photoStorageUrl)
        val localResultUrl = downloadImageCoroutine(resultUrlFileName, taskData.resultStorageUrl)

        Logger2.tag(Logger.zhp).log("downloadImages-taskData.photoUrl---end-$localPhotoUrl")
        Logger2.tag(Logger.zhp).log("downloadImages-taskData.resultUrl---end-$localResultUrl")

        return Pair(localPhotoUrl, localResultUrl)
    }

    // Helper function to extract the filename from a URL
    private fun extractFileName(url: String): String {
        // For example, "x/y/c.png" yields "c.png", and a URL ending in "/" yields an empty name.
        return url.split('/').lastOrNull() ?: ""
    }


    // 该方法用于网络请求，并将新的 ImageEntries 存入数据库
    private fun findAllRepairTasksAddDataBase(page: Int, repairTaskStatus: Int?) {
        Logger2.tag(Logger.zhp).log("Fetching repair tasks for page: $page with status: $repairTaskStatus")

        // Runs on IO, and the async children inherit that dispatcher. That is why loadStatus is
        // updated with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = FindRepairTaskRequest(
                    pageNum = page,
                    pageSize = pageSize,
                    taskStatus = repairTaskStatus
                )
                // Collects every list the repository flow emits and merges them into one list
                // before any work starts.
                val networkResult = netDataRepository.findRepairTasks(request).toList().flatten()

                Logger2.tag(Logger.zhp).log("Fetching repair tasks for page: $page with size: ${networkResult.size}")
                // Tasks already stored map to null and get no download. Each new task's downloads
                // start at once in their own async block, whose catch turns a failure into null so
                // it cannot cancel the other downloads.
                val deferredList = networkResult.map { taskData ->
                    if (!imageLoaclDataRepository.exists(taskData.id)) {
                        async {
                            try {
                                // Download image and build an ImageEntry for the database
                                transformToImageEntry(taskData)
                            } catch (e: Exception) {
                                Logger2.error(e, "Error downloading image for taskData: ${taskData.id}")
                                null // Return null in case of error
                            }
                        }
                    } else {
                        null // Image already exists, return null
                    }
                }


                // Results are awaited in network order, so rows are inserted in that order no
                // matter which download finishes first. Failed downloads are skipped.
                deferredList.filterNotNull().forEach { deferred ->
                    deferred.await()?.let { imageEntry ->
                        imageLoaclDataRepository.addImageEntry(imageEntry)
                    }
                }

                // Five returned tasks give SUCCESS even if all were already stored. Zero tasks
                // give NO_MORE_DATA.
                hasMoreData = networkResult.isNotEmpty() // 当返回的数据为空时，说明已经加载完了，不需要再加载
                if (hasMoreData) {
                    loadStatus.postValue(LoadStatus.SUCCESS)
                } else {
                    loadStatus.postValue(LoadStatus.NO_MORE_DATA)
                }
            } catch (e: Exception) {
                // Catches failures of the request, the exists check and the inserts, and reports
                // them as ERROR.
                Logger2.tag(Logger.zhp).error(e, "Error fetching repair tasks")
                loadStatus.postValue(LoadStatus.ERROR)
            }
        }
    }


    // 将数据库是否有数据保存在SP中
    private fun checkDatabaseHasDataAndSaveToSP() {
        // Stores the result under a fixed preference key.
        viewModelScope.launch {
            val hasData = imageLoaclDataRepository.hasData()
            PrefsUtil.getInstance().putBoolean("KEY_HAS_PICPAIR_RESULT_DATA", hasData)
        }
    }

    // 从数据库加载 ImageEntries
    fun fetchImageEntries() {
        // Each call starts another collector that lives until viewModelScope ends, so calling this
        // twice emits every list twice.
        viewModelScope.launch {
            imageLoaclDataRepository.imageEntries
                .collect { imageEntries ->
                    imageEntriesSource.emit(imageEntries)
                }
        }
    }

    /**
     * Of these values, the shown code posts SUCCESS, ERROR and NO_MORE_DATA.
     */
    enum class LoadStatus {
        LOADING,
        SUCCESS,
        ERROR,
        NO_MORE_DATA
    }
}
