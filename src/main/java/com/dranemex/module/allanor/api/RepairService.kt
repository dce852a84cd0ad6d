/*
 * Retrofit declarations of the repair server's calls, each turned into an HTTP request on the base
 * URL the Retrofit instance is built with. The suspend methods return the raw Response, so a
 * non-2xx answer arrives as a Response whose isSuccessful is false, not as an exception. Network
 * failures still throw. The sdapi/v1 and service-app/repair/app paths share that one base URL.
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
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The app server's HD repair endpoints. */
interface RepairService {
    @GET("sdapi/v1/progress")
    suspend fun getProgress(@Query("skip_current_image") skipCurrentImage: Boolean): Response<ProgressResponse>

    @POST("service-app/repair/app/createRepairTask")
    suspend fun createRepairTask(@Body request: NewRepairTaskRequest): Response<RepairTaskResponse>

    @POST("sdapi/v1/extra-single-image")
    suspend fun postExtraSingleImage(@Body request: ExtraSingleImageRequest): Response<ExtraSingleImageResponse>

    @POST("service-app/repair/app/findRepairTaskPage")
    suspend fun findRepairTaskPage(@Body request: FindRepairTaskRequest): Response<FindRepairTaskResponse>

    @Multipart
    @POST("service-app/repair/app/uploadImage")
    suspend fun uploadImage(@Part image: MultipartBody.Part): Response<ImageUploadResponse>

    @Streaming
    @GET
    fun downloadResultFileAsync(@Url fileUrl: String): Call<ResponseBody>

    /**
     * Both values go into the query string as basePath and fileName, URL-encoded by Retrofit.
     */
    @GET("service-app/repair/app/repairTaskRecord")
    suspend fun repairTaskRecord(@Query("basePath") basePath: String, @Query("fileName") fileName: String): Response<UploadImageAliyunData>

    @POST("service-app/repair/app/accelerateRepairTask")
    suspend fun accelerateRepairTask(@Body request: AccelerateRequest): Response<AccelerateResponse>

    @GET("service-app/repair/app/findRepairTaskById")
    suspend fun findRepairTaskById(@Query("id") taskId: Long): Response<FindSingleRepairTaskResponse>
}
