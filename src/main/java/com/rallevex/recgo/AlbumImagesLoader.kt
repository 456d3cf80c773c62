/*
 * Turns an album id into LiveData of that album's media items by wrapping a media query flow in
 * AlbumMediaFlow.
 */
package com.rallevex.recgo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.rallevex.media.AlbumMediaFlow
import com.rallevex.media.AlbumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

/**
 * Loads the media of one album (bucket id, -1 for all) of the view model's media type; the list
 * passes AlbumMediaCollector, which also sets the album title.
 */
class AlbumImagesLoader(private val model: AlbumViewModel) : (Long) -> LiveData<List<MediaItem>> {
    /**
     * The query runs only once the LiveData has an active observer, and it is collected on the IO
     * dispatcher; each invoke builds a new flow and a new LiveData.
     */
    override fun invoke(albumId: Long): LiveData<List<MediaItem>> =
        AlbumMediaFlow(
            flow { MediaQueryJob(albumId, model.mediaType, model.needGif, model.getApplication<android.app.Application>()).collectMedia(this) },
            model
        ).asLiveData(Dispatchers.IO)
}
