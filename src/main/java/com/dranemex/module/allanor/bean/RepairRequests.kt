package com.dranemex.module.allanor.bean

/** A repair task on an uploaded photo. */
data class NewRepairTaskRequest(val repairType: String, val photoUrl: String)

/** One page of the device's tasks; taskStatus groups them (1 unfinished, 2 completed, 3 failed). */
data class FindRepairTaskRequest(val pageNum: Int, val pageSize: Int, val taskStatus: Int? = null)

/** Moves the task on by the given minutes. */
data class AccelerateRequest(val accelerateTime: Int, val repairTaskId: Long)

/** A Base64 image to be repaired at once. */
data class ExtraSingleImageRequest(val image: String)
