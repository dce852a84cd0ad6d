package com.dranemex.module.allanor.api

/** Where a locally queued image stands (ImageProcessingManager). */
sealed class ProcessStatus {
    object Started : ProcessStatus()
    object Success : ProcessStatus()
    object Failure : ProcessStatus()
    data class Progress(val percent: Int) : ProcessStatus()
    data class ProgressUpdate(val message: String) : ProcessStatus()
}
