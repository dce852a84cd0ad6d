package com.dranemex.module.allanor.bean

/** The created task. */
data class RepairTaskResponse(val code: Int, val msg: String?, val data: RepairTaskData?)

/** One page of tasks and how many match in all. */
data class FindRepairTaskResponse(val code: Int, val msg: String?, val data: List<RepairTaskData>?, val total: Int)

/** One task by its id. */
data class FindSingleRepairTaskResponse(val code: Int, val msg: String?, val data: RepairTaskData)

/** data: whether an unfinished task was moved on. */
data class AccelerateResponse(val code: Int, val msg: String?, val data: Boolean)

/** Where an uploaded file was stored. */
data class ImageUploadResponse(val code: Int, val msg: String?, val data: UploadImageAliyunData?)

/** An uploaded file: its folder, name and the URL it is fetched from. */
data class UploadImageAliyunData(val basePath: String?, val fileName: String?, val url: String?)

/** The repaired image in Base64. */
data class ExtraSingleImageResponse(val image: String?, val html_info: String?)

/** How far the unfinished tasks are. */
data class ProgressResponse(val progress: Double, val eta_relative: Double, val textinfo: String?)

/** An upload kept until the repair is paid for. */
data class UnPaidUploadTaskData(val repairType: String?, val photoUrl: String?)
