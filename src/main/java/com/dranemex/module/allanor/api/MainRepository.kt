/*
 * MainRepository is a singleton that implements RepairService by forwarding each call to a
 * Retrofit-generated RepairService obtained from the app's AppComponent. Every suspend method
 * switches to Dispatchers.IO before making the call and returns the raw Retrofit Response, leaving
 * status and body checks to callers. The service is requested through createService on every call,
 * and the object declares no fields of its own. downloadResultFileAsync is the one non-suspend
 * method and hands back an unexecuted Call.
 */
package com.dranemex.module.allanor.api

import com.dranemex.module.allanor.bean.AccelerateRequest
import com.dranemex.module.allanor.bean.AccelerateResponse
import com.dranemex.module.allanor.bean.ExtraSingleImageRequest
import com.dranemex.module.allanor.bean.ExtraSingleImageResponse
import com.dranemex.module.allanor.bean.FindRepairTaskRequest
import com.dranemex.module.allanor.bean.FindRepairTaskResponse
import com.dranemex.module.allanor.bean.FindSingleRepairTaskResponse
import com.dranemex.module.allanor.bean.ImageUploadResponse
import com.dranemex.module.allanor.bean.NewRepairTaskRequest
import com.dranemex.module.allanor.bean.ProgressResponse
import com.dranemex.module.allanor.bean.RepairTaskResponse
import com.dranemex.module.allanor.bean.UploadImageAliyunData
import com.dranemex.module.allanor.http.BaseRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

object MainRepository : BaseRepository(), RepairService {
    // Looks up the service implementation through the application's component
    private fun <T> createService(serviceClass: Class<T>): T {
        val context = CommonApplication.getAppContext()
        val appComponent: AppComponent? = ArmsUtils.obtainAppComponentFromContext(context)
        // Throwing here makes every repository method fail with IllegalStateException instead of
        // continuing without a service. Inside withContext, that exception propagates to the
        // calling coroutine.
        if(appComponent==null) {
            throw IllegalStateException("AppComponent should never be null")
        }else{
            val retrofit = appComponent.repositoryManager()
            // The repository manager returns the Retrofit proxy for the given interface class, so
            // the generated code does the actual HTTP work.
            return retrofit.obtainRetrofitService(serviceClass)
        }
    }

    override suspend fun getProgress(skipCurrentImage: Boolean): retrofit2.Response<ProgressResponse> {

        // Both the service lookup and the request run on Dispatchers.IO, so callers may invoke
        // this from the main dispatcher. HTTP error codes arrive as a Response with isSuccessful
        // false, while network failures are thrown.
        return withContext(Dispatchers.IO){
            // The qualified createService call targets the generated proxy; calling getProgress on
            // this object instead would recurse into this same override.
            MainRepository.createService(RepairService::class.java).getProgress(skipCurrentImage)
        }

    }


    override suspend fun createRepairTask(request: NewRepairTaskRequest): retrofit2.Response<RepairTaskResponse> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).createRepairTask(request)
        }
    }


    override suspend fun postExtraSingleImage(request: ExtraSingleImageRequest): retrofit2.Response<ExtraSingleImageResponse> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).postExtraSingleImage(request)
        }
    }


    override suspend fun findRepairTaskPage(request: FindRepairTaskRequest): retrofit2.Response<FindRepairTaskResponse> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).findRepairTaskPage(request)
        }
    }


    override suspend fun uploadImage(image: MultipartBody.Part): Response<ImageUploadResponse> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).uploadImage(image)
        }
    }


    /**
     * Only creates the Call; nothing is sent until the caller executes or enqueues the returned
     * Call.
     */
    override fun downloadResultFileAsync(fileUrl: String): Call<ResponseBody> {
        // There is no dispatcher switch here, so whoever calls execute() blocks their own thread,
        // whereas enqueue() runs on OkHttp's threads.
        return MainRepository.createService(RepairService::class.java).downloadResultFileAsync(fileUrl)
    }

    override suspend fun repairTaskRecord(basePath: String,fileName:String): Response<UploadImageAliyunData> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).repairTaskRecord(basePath,fileName)
        }
    }

    override suspend fun accelerateRepairTask(request: AccelerateRequest): Response<AccelerateResponse> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).accelerateRepairTask(request)
        }
    }

    /**
     * This follows the same IO-dispatch pattern, passing taskId unchanged to the generated
     * service.
     */
    override suspend fun findRepairTaskById(taskId: Long): Response<FindSingleRepairTaskResponse> {
        return withContext(Dispatchers.IO){
            MainRepository.createService(RepairService::class.java).findRepairTaskById(taskId)
        }
    }
}
