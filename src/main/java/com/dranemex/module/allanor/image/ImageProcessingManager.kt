/*
 * Queues images for processing, records each one as a database row, and works through them in the
 * background in the order they were queued. enqueueImageForProcessing inserts a Started row and
 * puts the new id into a pending list, a feature-type map, an unbounded channel and the status
 * flow. A single coroutine started in init reads ids from the channel and calls processImage.
 * processImage launches a job that runs ImageProcessingTask and waits for that job before the next
 * id is read. The success callback stores the result path, sets Success and updates the row, while
 * the failure callback sets Failure and deletes the row.
 */
package com.dranemex.module.allanor.image

import com.dranemex.module.allanor.api.MGComfyUIClient as ComfyClient
import com.dranemex.module.allanor.api.ProcessStatus
import com.dranemex.module.allanor.bean.FeatureType
import com.dranemex.module.allanor.database.ImageDataRepository
import com.dranemex.module.allanor.database.ImageDatabase
import com.dranemex.module.allanor.database.ImageEntry
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The scope runs on Dispatchers.Default under a SupervisorJob, so a failed child does not cancel
 * its siblings or the channel loop.
 */
object ImageProcessingManager: CoroutineScope {
    private val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + supervisorJob

    /**
     * The list is wrapped as synchronized because ids are added by enqueue callers and removed by
     * the worker coroutine.
     */
    private val pendingImageIds = Collections.synchronizedList(ArrayList<Long>())

    //图片处理状态
    private val processingStatus = MutableStateFlow<Map<Long, ProcessStatus>>(emptyMap())

    /**
     * UNLIMITED capacity means trySend never fails for lack of space, and ids reach the worker in
     * the order they were sent.
     */
    private val imageIdChannel = Channel<Long>(Channel.UNLIMITED)


    /**
     * Holds the launched processing job for each image id, written in processImage.
     */
    private val innerJobs = mutableMapOf<Long, Job>()


    private val resultPaths = mutableMapOf<Long, String>()
    /**
     * Filled at enqueue time and read by the success callback to fill the type column.
     */
    private val featureTypes = ConcurrentHashMap<Long, FeatureType>()

    /**
     * The database and repository are built only on first access, using the application context.
     */
    private val imageDataRepositoryLazy by lazy {
        val imageDatabase = ImageDatabase.getInstance(CommonApplication.getAppContext())
        ImageDataRepository.getOrCreate(imageDatabase)
    }

    /**
     * Returns the new row id, or -1 if the insert failed, in which case nothing is queued or
     * tracked.
     */
    suspend fun enqueueImageForProcessing(imagePath: String, featureType: FeatureType): Long = coroutineScope {

        val imageEntryId = addImageToDatabase(imagePath, null, ProcessStatus.Started, featureType.name)
        if(imageEntryId != -1L){
            pendingImageIds.add(imageEntryId)
            featureTypes[imageEntryId] = featureType
            imageIdChannel.trySend(imageEntryId)
            processingStatus.update { it + (imageEntryId to ProcessStatus.Started) }
            LogUtils.d("ImageProcessingManager", "Image enqueued for processing: $imagePath with ID: $imageEntryId")
        }

        imageEntryId
    }

    /**
     * The row is stamped with the current time in milliseconds as a string, and any exception from
     * the repository is logged and turned into -1.
     */
    private suspend fun addImageToDatabase(originalPath: String, enhancedPath: String?, status: ProcessStatus, type: String): Long {
        val imageEntry = ImageEntry(
            0L,
            0L,
            originalPath,
            enhancedPath,
            statusToString(status),
            type,
            System.currentTimeMillis().toString()
        )

        return try {
            val imageDataRepository = getImageDataRepository()
            val imageEntryId = imageDataRepository.addImageEntry(imageEntry)
            LogUtils.d("ImageProcessingManager", "Image entry added to database with ID: $imageEntryId")
            imageEntryId
        } catch (e: Exception) {
            LogUtils.e("ImageProcessingManager", "Error adding image entry to database: ${e.localizedMessage}")
            -1 // Return -1 if there is an error
        }
    }

    /**
     * Any ProcessStatus subtype not listed here is stored as "UNKNOWN".
     */
    private fun statusToString(status: ProcessStatus): String {
        return when (status) {
            is ProcessStatus.Started -> "STARTED"
            is ProcessStatus.Success -> "SUCCESS"
            is ProcessStatus.Failure -> "FAILURE"
            is ProcessStatus.Progress -> "PROGRESS"
            is ProcessStatus.ProgressUpdate -> "PROGRESS_UPDATE"
            else -> "UNKNOWN"
        }
    }




    /**
     * Runs once, when the object is first used; the for loop suspends while the channel is empty
     * and exits only if the channel is closed.
     */
    init {
        launch {
            for (imageEntryId in imageIdChannel) {
                processImage(imageEntryId)
            }

        }
    }

    private suspend fun processImage( imageEntryId: Long) {

           // The handler logs uncaught errors from this job, and because the parent is a
           // supervisor, such an error does not stop the worker loop.
           val processJob = launch(CoroutineExceptionHandler { _, e ->
               LogUtils.e("ImageProcessingManager", "Error processing image $imageEntryId: ${e.localizedMessage}")
           }) {
               val originalPath = getImageDataRepository().getOriginalPathById(imageEntryId)
               val imageEntry = getImageDataRepository().getImageEntryById(imageEntryId)

               // If the entry is null, no task runs and the id stays in pendingImageIds.
               imageEntry?.let {
                   LogUtils.d("ImageProcessingManager", "Starting processing for image: $originalPath")
                   val task = ImageProcessingTask(ComfyClient.getInstance())
                   task.process(imageEntry, { resultPath ->
                       resultPaths[imageEntryId] = resultPath
                       processingStatus.update { it + (imageEntryId to ProcessStatus.Success) }
                       LogUtils.d("ImageProcessingManager", "Processing succeeded for image: $originalPath - Result path: $resultPath")
                       //将结果写入数据库中
                       val imageFeatureType = featureTypes[imageEntryId]
                       // With no stored feature type, an empty string is written as the type.
                       val featureType = imageFeatureType?.name ?: ""
                       updateImageInDatabase(
                           imageEntryId,
                           resultPath,
                           ProcessStatus.Success,
                           featureType
                       )

                   }, { exception ->
                       LogUtils.d("ImageProcessingManager", "Processing onError \uff0d\uff0dexception: $originalPath due to ${exception.message}")
                       processingStatus.update { it + (imageEntryId to ProcessStatus.Failure) }
                       //将该id 对应的图片删除
                       deleteFailureImageInDatabase(imageEntryId)
                   })

                   // This runs after task.process returns, whichever callback fired.
                   pendingImageIds.remove(imageEntryId)
                   LogUtils.d("ImageProcessingManager", "Finished processing for image: $originalPath")
               }


           }
           // join returns whether the job completed, failed or was cancelled, and only then is the
           // next id read from the channel.
           innerJobs[imageEntryId] = processJob
        // 等待当前处理任务完成后再处理下一个图像
            processJob.join()

    }


    /**
     * The delete runs in its own coroutine, so the failure callback returns at once, and errors
     * are only logged.
     */
    private fun deleteFailureImageInDatabase(imageEntryId: Long) {
        launch {
            try {

                val delete = getImageDataRepository().deleteImageEntryById(imageEntryId)
                LogUtils.d("ImageProcessingManager", "deleteFailureImageInDatabase image: delete= $delete")
            } catch (e: Exception) {
                LogUtils.e("ImageProcessingManager", "Error updating image in database: ${e.localizedMessage}")
            }
        }
    }



    /**
     * The update runs in its own coroutine, so the success callback does not wait for the database
     * write, and errors are only logged.
     */
    private fun updateImageInDatabase(imageEntryId: Long, enhancedPath: String, status: ProcessStatus, type: String) {
        launch {
            try {
                val imageDataRepository = getImageDataRepository()
                imageDataRepository.updateImageEntryById(
                    imageEntryId, enhancedPath,
                    statusToString(status),
                   type
                )
                LogUtils.d("ImageProcessingManager", "Image status and enhancedPath updated in database successfully for ID: $imageEntryId")
            } catch (e: Exception) {
                LogUtils.e("ImageProcessingManager", "Error updating image in database: ${e.localizedMessage}")
            }
        }
    }

    private fun getImageDataRepository(): ImageDataRepository {
        return imageDataRepositoryLazy
    }




}
