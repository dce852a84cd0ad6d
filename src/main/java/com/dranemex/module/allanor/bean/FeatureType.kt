package com.dranemex.module.allanor.bean

import java.io.Serializable

/** The tabs of the repair results: unfinished, completed and failed tasks. */
enum class FeatureType : Serializable {
    PROCESSING, COMPLETED, EXCEPTION
}
