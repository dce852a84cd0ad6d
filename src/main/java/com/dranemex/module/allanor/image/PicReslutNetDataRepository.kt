package com.dranemex.module.allanor.image

import com.dranemex.module.allanor.api.MainRepository
import com.dranemex.module.allanor.bean.FindRepairTaskRequest
import com.dranemex.module.allanor.bean.RepairTaskData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/** The device's repair tasks on the server, one page per request. */
class PicReslutNetDataRepository private constructor() {

    /** Emits the requested page once and completes; a failed answer throws. */
    fun findRepairTasks(request: FindRepairTaskRequest): Flow<List<RepairTaskData>> = flow {
        val response = MainRepository.findRepairTaskPage(request)
        val body = response.body()
        if (!response.isSuccessful || body == null || body.code != 200) {
            throw IOException("repair server answered ${response.code()}")
        }
        emit(body.data ?: emptyList())
    }

    companion object {
        private val repository by lazy { PicReslutNetDataRepository() }

        fun getInstance(): PicReslutNetDataRepository = repository
    }
}
