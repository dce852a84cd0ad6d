/*
 * Maps the server's task status strings to constants.
 */
package com.dranemex.module.allanor.bean

/** The server's task status codes. */
enum class RepairTaskStatusCodeEnum(val code: String) {
    QUEUING("0"),
    PROCESSING("1"),
    COMPLETED("2"),
    EXAMINE_VIOLATION("3"),
    ARTIFICIAL_EXAMINE("4"),
    REPAIR_RESULT_ERROR("5");

    companion object {
        /**
         * null, or an unknown code such as "9", gives null. Matching is by exact text.
         */
        fun getEnumForCode(code: String?): RepairTaskStatusCodeEnum? = values().firstOrNull { it.code == code }
    }
}
