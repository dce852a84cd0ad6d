package com.dranemex.module.allanor.api

import com.dranemex.module.allanor.bean.AccelerateRequest
import com.dranemex.module.allanor.bean.AccelerateResponse
import com.dranemex.module.allanor.bean.ExtraSingleImageRequest
import com.dranemex.module.allanor.bean.FindSingleRepairTaskResponse
import com.dranemex.module.allanor.bean.NewRepairTaskRequest
import com.dranemex.module.allanor.bean.RepairTaskResponse
import com.dranemex.module.allanor.image.ImageDownloader
import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.io.IOException

/**
 * The client of the repair server: uploads pictures, creates, accelerates and reads tasks through
 * MainRepository, repairs one Base64 image at once and downloads task images into the cache.
 */
class MGComfyUIClient private constructor() {

    sealed class ApiResult<out T> {
        data class Success<out T>(val value: T) : ApiResult<T>()
        data class Error(val value: Exception) : ApiResult<Nothing>()
    }

    interface RepairTaskCallback {
        fun onSuccess(response: RepairTaskResponse)
        fun onFailure(e: Exception)
    }

    /** Callbacks of createUploadImageRepairTask arrive on the main thread. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** A response counts when it is 2xx with a body whose code is 200. */
    private fun <T> resultOf(response: Response<T>, code: (T) -> Int): ApiResult<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null && code(body) == 200) {
            ApiResult.Success(body)
        } else {
            ApiResult.Error(IOException("repair server answered ${response.code()}"))
        }
    }

    fun createUploadImageRepairTask(repairType: String, photoUrl: String, callback: RepairTaskCallback) {
        scope.launch {
            try {
                when (val result = resultOf(MainRepository.createRepairTask(NewRepairTaskRequest(repairType, photoUrl))) { it.code }) {
                    is ApiResult.Success -> callback.onSuccess(result.value)
                    is ApiResult.Error -> callback.onFailure(result.value)
                }
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }

    /**
     * Uploads the file at path as it is; onSuccess (on the main thread) gets the URL the server
     * keeps it under. The part carries the bytes in Base64, as the encrypted request body is text.
     */
    fun uploadImage(path: String, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        scope.launch {
            try {
                val file = File(path)
                val bytes = withContext(Dispatchers.IO) { Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) }
                val part = MultipartBody.Part.create(
                    Headers.headersOf("Content-Disposition", "form-data; name=\"image\"; filename=\"${file.name}\"",
                        "Content-Transfer-Encoding", "base64"),
                    bytes.toRequestBody("image/*".toMediaType()))
                when (val result = resultOf(MainRepository.uploadImage(part)) { if (it.data?.url == null) -1 else it.code }) {
                    is ApiResult.Success -> onSuccess(result.value.data!!.url!!)
                    is ApiResult.Error -> onError(result.value)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    suspend fun accelerate(accelerateTime: Int, repairTaskId: Long): ApiResult<AccelerateResponse> = try {
        resultOf(MainRepository.accelerateRepairTask(AccelerateRequest(accelerateTime, repairTaskId))) { it.code }
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

    suspend fun findSingleRepairTaskById(repairTaskId: Long): ApiResult<FindSingleRepairTaskResponse> = try {
        resultOf(MainRepository.findRepairTaskById(repairTaskId)) { if (it.data == null) -1 else it.code }
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

    /** The repaired image of a Base64 image, in Base64. */
    suspend fun repairSingleImage(base64Image: String): String {
        val response = MainRepository.postExtraSingleImage(ExtraSingleImageRequest(base64Image))
        return response.body()?.image ?: throw IOException("repair server answered ${response.code()}")
    }

    /** Downloads url into the cache as fileName; onSuccess gets the local path. */
    fun downloadImage(fileName: String, url: String, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        ImageDownloader.instance.download(fileName, url, {}) { success, file ->
            if (success) onSuccess(file.absolutePath) else onError(IOException("download failed: $url"))
        }
    }

    companion object {
        @Volatile private var instance: MGComfyUIClient? = null

        fun getInstance(): MGComfyUIClient = instance ?: synchronized(this) {
            instance ?: MGComfyUIClient().also { instance = it }
        }
    }
}
