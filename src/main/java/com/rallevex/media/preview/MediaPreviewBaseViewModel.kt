/*
 * Base preview state restored from SavedStateHandle: a visibility flag that starts true, the
 * item's position and the previewed media item.
 */
package com.rallevex.media.preview

import android.app.Application
import com.rallevex.recgo.MediaItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

open class MediaPreviewBaseViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    val visibility = MutableLiveData(true)

    /**
     * Falls back to -1 when no "position" was saved.
     */
    var position = savedStateHandle.get<Int>("position")?:-1

    /**
     * getLiveData binds this to the handle's "media" key, so setting its value is also saved in
     * the handle.
     */
    var media = savedStateHandle.getLiveData<MediaItem>("media")
}
