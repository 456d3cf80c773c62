package com.rallevex.media

import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaRecord
import com.rallevex.recgo.of0
import com.rallevex.recgo.pf0

/**
 * Wraps the record flow so every emitted list passes through AlbumMediaCollector before it reaches
 * the collector.
 */
class AlbumMediaFlow(private val upstream: of0<List<MediaRecord>>,private val model: AlbumViewModel): of0<List<MediaItem>> {

    override suspend fun À(collector: pf0<List<MediaItem>>) {
        upstream.À(AlbumMediaCollector(collector,model))
    }
}
