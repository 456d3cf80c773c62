package com.rallevex.media.preview

import android.app.Application
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.ni
import com.rallevex.recgo.zb2

/**
 * Media list bound to the saved state, with no default value given.
 */
open class MediaPreviewViewModel(application: Application, savedStateHandle: zb2) :
    ni(application) {
    /**
     * 预览资源集合
     */
    val medias = savedStateHandle.Á<MutableList<MediaItem>>("medias", false, null)
}
