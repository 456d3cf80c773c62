/*
 * Video preview state seeded from the handle's "media" item: the item itself, its duration in ms
 * (0 when absent), and position, orientation and playing values that start at zero or false.
 */
package com.rallevex.media.preview

import android.app.Application
import com.rallevex.recgo.MediaItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

class MediaPreviewVideoViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    val media = savedStateHandle.get<MediaItem>("media")
    val duration = MutableLiveData((savedStateHandle.get<MediaItem>("media"))?.durationMs?:0L)
    val position = MutableLiveData(0L)
    val requestedOrientation = MutableLiveData(0f)
    val playing = MutableLiveData(false)
}
