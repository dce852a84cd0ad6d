package com.dranemex.module.allanor.util

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun dipToPixel(context: Context, dip: Int): Int = (dip * context.resources.displayMetrics.density + 0.5f).toInt()
}
