package com.rallevex.media.preview

import android.app.Application
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.mi1
import com.rallevex.recgo.ni
import com.rallevex.recgo.zb2

open class MediaPreviewBaseViewModel(application: Application, savedStateHandle: zb2) : ni(application) {

    val visibility = mi1(true)

    /**
     * -1 when the saved state has no position.
     */
    var position = (savedStateHandle.À["position"] as Int?)?:-1

    /**
     * Bound to the saved state, so changes to it survive process recreation.
     */
    var media = savedStateHandle.Á<MediaItem>("media", false, null)
}
