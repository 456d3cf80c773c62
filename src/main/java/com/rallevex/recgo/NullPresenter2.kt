/*
 * One constant; as a const val, its value is inlined at each Kotlin use.
 */
package com.rallevex.recgo

object NullPresenter2 {
    /** The request code of the studio's export event: the media screen opens with no pending tool (-1). */
    const val EXPORT_VIDEO_ERROR_CODE_1 = -1
}
