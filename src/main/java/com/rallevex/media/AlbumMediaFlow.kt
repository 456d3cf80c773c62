/*
 * Collecting this flow collects upstream through AlbumMediaCollector, which uses the shared
 * AlbumViewModel to post the album title and to prepend a camera entry when needCamera is set.
 */
package com.rallevex.media

import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaInfo
import com.rallevex.recgo.MediaType2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlbumMediaFlow(private val upstream: Flow<List<MediaInfo>>,private val model: AlbumViewModel): Flow<List<MediaItem>> {

    override suspend fun collect(collector: FlowCollector<List<MediaItem>>) {
        upstream.collect(AlbumMediaCollector(collector,model))
    }
}
