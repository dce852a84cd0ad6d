package com.dranemex.module.allanor.image

import android.graphics.Bitmap

/** Receives a computed bitmap, or null when there is none. */
interface BitmapCallback {
    fun onResult(bitmap: Bitmap?)
}
