package com.dranemex.module.allanor.util

import android.content.Context
import java.io.File

/** The folder repair images are kept in: the app's cache, "repair" below it. */
object CacheDirectoryHelper {
    @JvmStatic
    fun getCacheDirectory(context: Context): File = File(context.cacheDir, "repair").apply { mkdirs() }
}
