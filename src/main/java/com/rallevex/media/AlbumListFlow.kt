package com.rallevex.media

import com.rallevex.recgo.AlbumInfo
import com.rallevex.recgo.AlbumItem
import com.rallevex.recgo.of0
import com.rallevex.recgo.pf0

/**
 * Maps each album list from upstream into AlbumItems for the collector.
 */
class AlbumListFlow(private val upstream: of0<List<AlbumInfo>>): of0<List<AlbumItem>> {

    override suspend fun À(collector: pf0<List<AlbumItem>>) {
        upstream.À(AlbumListCollector(collector))
    }
}
