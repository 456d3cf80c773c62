package com.rallevex.media.preview

import android.app.Application
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.mi1
import com.rallevex.recgo.ni
import com.rallevex.recgo.zb2

class MediaPreviewVideoViewModel(application: Application, savedStateHandle: zb2) : ni(application) {

    /**
     * Read once; duration is 0 when no media was passed.
     */
    val media = savedStateHandle.À["media"] as MediaItem?
    val duration = mi1((savedStateHandle.À["media"] as MediaItem?)?.duration?:0L)
    val position = mi1(0L)
    /**
     * Starts at 0 and only changes when set from outside.
     */
    val requestedOrientation = mi1(0f)
    val playing = mi1(false)
}
