/*
 * Loads repair tasks page by page from the network repository, filtered by repairTaskStatus, and
 * publishes each fetched page over a shared flow that is also exposed as LiveData. Assigning a
 * different status triggers refresh, which cancels in-flight page requests by replacing
 * fetchParentJob and restarts at page 1; loadNextPage then requests further pages while hasMore
 * holds. Acceleration and single-task lookups go through the ComfyUI client and emit the reloaded
 * task on the same flow, so each emission is one page or one task rather than the whole list.
 * Failures are posted to errorLiveData, and page outcomes to loadStatus.
 */
package com.dranemex.module.allanor.mvvm.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import model.PicProcessModel
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.allanor.api.MGComfyUIClient
import com.dranemex.module.allanor.bean.FindRepairTaskRequest
import com.dranemex.module.allanor.bean.RepairTaskData
import com.dranemex.module.allanor.database.ImageDataRepository
import com.dranemex.module.allanor.database.ImageDatabase
import com.dranemex.module.allanor.image.PicReslutNetDataRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import app.log.Logger2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PicProcessViewModel(application: Application) : BaseViewModel<PicProcessModel>(application) {
    private val repository = PicReslutNetDataRepository.getInstance()
    /**
     * Lazy, so the database instance is only obtained on first access.
     */
    private val imageLoaclDataRepository by lazy {
        ImageDataRepository.getOrCreate(ImageDatabase.getInstance(CommonApplication.getAppContext()))
    }
    private val comfyUiClient= MGComfyUIClient.getInstance()

    val accelerateSuccess = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Exception>()
    private val allRepairTaskData = mutableListOf<RepairTaskData>()
    /**
     * Default settings give no replay and no buffer, so a list emitted while nothing collects is
     * dropped, and emit suspends until every active collector has received it.
     */
    private val mutableRepairTaskFlow = MutableSharedFlow<List<RepairTaskData>>()
    val repairTaskFlow: SharedFlow<List<RepairTaskData>> = mutableRepairTaskFlow.asSharedFlow()
    val repairTaskLiveData=mutableRepairTaskFlow.asLiveData()
    private var currentPage = 1
    /**
     * Child of the viewModelScope job, so page fetches stop when the ViewModel is cleared, yet
     * refresh can cancel them as a group without touching the scope itself.
     */
    private var fetchParentJob = Job(viewModelScope.coroutineContext[Job])
    internal val pageSize = 10
    /**
     * Only updated when a page fetch completes: an empty page sets it false, which makes
     * loadNextPage stop requesting.
     */
    var hasMore = true
    val loadStatus = MutableLiveData<LoadStatus>()
    /**
     * Refreshes unless the new value equals a non-null current value: assigning 2 twice fetches
     * once, while assigning null again while still null fetches each time.
     */
    var repairTaskStatus: Int? = null
        set(value) {
            if (field == null || field != value) {
                field = value
                refresh()
            }
        }

    /**
     * No request is issued here; the first page loads when repairTaskStatus is first assigned.
     */
    init {
        Logger2.tag(Logger.zhp)!!.info("Initial fetch of repair tasks")
    }

    private fun refresh() {
        currentPage = 1 // Reset to the first page
        // Cancelling before creating the new job keeps late results for the old filter from being
        // emitted after the new first page.
        fetchParentJob.cancel() // Stop page requests made for the previous filter
        fetchParentJob = Job(viewModelScope.coroutineContext[Job])
        allRepairTaskData.clear() // Clear the existing list
        fetchRepairTasks(currentPage, repairTaskStatus) // Fetch the first page
    }

    private suspend fun downloadImageCoroutine(filename: String, imageUrl: String): String {
        // Bridges the callback download into a suspend call; the download is not stopped if this
        // coroutine is cancelled, and a later callback is ignored.
        return suspendCancellableCoroutine { continuation ->
            comfyUiClient.downloadImage(filename, imageUrl,
                onSuccess = { localPath ->
                    continuation.resume(localPath)
                },
                onError = { exception ->
                    continuation.resumeWithException(exception)
                }
            )
        }
    }

    /**
     * Both downloads run concurrently; inside coroutineScope a failure in one cancels the other
     * and rethrows. Returns the original photo path first and the result image path second.
     */
    private suspend fun downloadImages(taskData: RepairTaskData): Pair<String, String> {
        var origPhotoPath = ""
        var localImagePath = ""
        coroutineScope {
            val originalImageDeferred = async {
                downloadImageCoroutine(
                    taskData.photoUrl,
                    taskData.photoStorageUrl
                )
            }
            val enhancedImageDeferred = async {
                downloadImageCoroutine(
                    taskData.resultUrl,
                    taskData.resultStorageUrl
                )
            }

            origPhotoPath = originalImageDeferred.await()
            localImagePath = enhancedImageDeferred.await()
        }
        return origPhotoPath to localImagePath
    }

    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        // Runs in viewModelScope rather than fetchParentJob, so a refresh does not cancel
        // acceleration or single-task lookups.
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                Logger2.tag(Logger.zhp)!!.error(e, "Exception in executeWithCatch")
                errorLiveData.postValue(e)
            }
        }
    }


    private fun fetchRepairTasks(page: Int, repairTaskStatus: Int?) {
        Logger2.tag(Logger.zhp)!!.info("Fetching repair tasks for page: $page with status: $repairTaskStatus")
        viewModelScope.launch(fetchParentJob) {
            try {
                val findRepairTaskRequest = FindRepairTaskRequest(page, pageSize, taskStatus = repairTaskStatus)
                val repairTaskFlowMutable=repository.findRepairTasks(findRepairTaskRequest)
                // Collects the repository flow until it completes and merges every emitted list
                // into one page.
                val findAllRepairTasks= repairTaskFlowMutable.toList().flatten()
                Logger2.tag(Logger.zhp)!!.info("findAllRepairTasks for size ${findAllRepairTasks.size} for page: $page with status: $repairTaskStatus allRepairTaskData--${allRepairTaskData.size}")
                mutableRepairTaskFlow.emit(findAllRepairTasks)
                // A short but non-empty page, e.g. 3 of 10 items, still leaves hasMore true, so
                // one more request is made and only its empty result ends paging.
                hasMore = findAllRepairTasks.isNotEmpty()
                loadStatus.postValue(if (hasMore) LoadStatus.SUCCESS else LoadStatus.NO_MORE_DATA)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.tag(Logger.zhp)!!.error(e, "Error fetching repair tasks")
                errorLiveData.postValue(e)
                loadStatus.postValue(LoadStatus.ERROR)
            }
        }
    }

    fun loadNextPage() {
        if (hasMore) {
            Logger2.tag(Logger.zhp)!!.info("Loading next page of repair tasks. Current page: $currentPage and repairTaskStatus: $repairTaskStatus") // 记录加载下一页的日志
            // Pre-increment: from page 1 this requests page 2. The counter advances even if that
            // request later fails, so the next call asks for the page after it.
            fetchRepairTasks(++currentPage, repairTaskStatus) // 继续获取下一页数据
        } else {
            Logger2.tag(Logger.zhp)!!.info("No more data to load. Not loading next page.") // 记录无更多数据加载的日志
        }
    }
    /**
     * The code shown never posts LOADING; the other three values come from fetchRepairTasks.
     */
    enum class LoadStatus {
        LOADING, SUCCESS, ERROR, NO_MORE_DATA
    }

    fun accelerateRepair(accelerateTime: Int, repairTaskId: Long) {
        Logger2.tag(Logger.zhp)!!.info("Accelerate repair called with time: $accelerateTime and task ID: $repairTaskId")
        executeWithCatch {
            when (val result = comfyUiClient.accelerate(accelerateTime, repairTaskId)) {
                is MGComfyUIClient.ApiResult.Success -> {
                    // Posted before the reload starts; the reload runs as its own launched
                    // coroutine.
                    accelerateSuccess.postValue(result.value.data)
                    Logger2.tag(Logger.zhp)!!.info("Resetting pagination and refreshing list")
                    // After acceleration, reload the accelerated task
                    findSingleRepairTasks(repairTaskId)
                }
                is MGComfyUIClient.ApiResult.Error -> {
                    Logger2.tag(Logger.zhp)!!.error(result.value, "Error in accelerateImageRepair")
                    errorLiveData.postValue(result.value)
                }
            }
        }
    }

    /**
     * Emits a one-element list on the same flow as the pages, so collectors receive the refreshed
     * task as if it were a page.
     */
    fun findSingleRepairTasks(repairTaskId: Long) {
        Logger2.tag(Logger.zhp)!!.info("findSingleRepairTasks repair called with time: and task ID: $repairTaskId")
        executeWithCatch {
            Logger2.tag(Logger.zhp)!!.info("mgComfyUIClient.findSingleRepairTasksById---$repairTaskId")
            when (val result = comfyUiClient.findSingleRepairTaskById(repairTaskId)) {
                is MGComfyUIClient.ApiResult.Success -> {
                    val repairTaskValue = result.value.data
                    val singleReapirTaskList= listOf(repairTaskValue)
                    mutableRepairTaskFlow.emit(singleReapirTaskList)
                }
                is MGComfyUIClient.ApiResult.Error -> {
                    errorLiveData.postValue(result.value)
                }
            }
        }
    }

}
