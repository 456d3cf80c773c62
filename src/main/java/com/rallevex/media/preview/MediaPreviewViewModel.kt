/*
 * Holds the preview list as LiveData bound to the SavedStateHandle "medias" key, so values set
 * through it are kept in the saved state.
 */
package com.rallevex.media.preview

import android.app.Application
import com.rallevex.recgo.MediaItem
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

open class MediaPreviewViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    /**
     * 预览资源集合
     */
    val medias = savedStateHandle.getLiveData<MutableList<MediaItem>>("medias")
}
