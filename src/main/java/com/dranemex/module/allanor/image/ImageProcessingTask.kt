package com.dranemex.module.allanor.image

import com.dranemex.module.allanor.api.MGComfyUIClient
import com.dranemex.module.allanor.database.ImageEntry
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import java.io.IOException

/**
 * Repairs one stored image at once: the original is sent in Base64, the repaired image is saved
 * in the cache, and its path goes to onSuccess; any failure goes to onError.
 */
class ImageProcessingTask(private val client: MGComfyUIClient) {

    suspend fun process(entry: ImageEntry, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        try {
            val original = ImageLoader.convertImageToBase64(entry.origPath) ?: throw IOException("not an image: ${entry.origPath}")
            val repaired = client.repairSingleImage(original)
            val path = ImageLoader.saveBase64ImageToCache(CommonApplication.getAppContext(), repaired)
                ?: throw IOException("repaired image not saved")
            onSuccess(path)
        } catch (e: Exception) {
            onError(e)
        }
    }
}
