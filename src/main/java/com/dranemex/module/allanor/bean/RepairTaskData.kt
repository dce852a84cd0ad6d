package com.dranemex.module.allanor.bean

/**
 * One repair task as the server lists it: the uploaded photo (file name and where it is stored),
 * the result once the task is completed, the status code (RepairTaskStatusCodeEnum) and the
 * repair type.
 */
data class RepairTaskData(
    val id: Long,
    val photoUrl: String,
    val photoStorageUrl: String,
    val resultUrl: String,
    val resultStorageUrl: String,
    val taskStatus: String,
    val repairType: String
)
