/*
 * Wraps an album flow so that collecting it collects upstream through AlbumListCollector and
 * yields BindingViewModel rows; nothing loads until collect is called.
 */
package com.rallevex.media

import com.rallevex.recgo.Album
import com.rallevex.recgo.BindingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlbumListFlow(private val upstream: Flow<List<Album>>): Flow<List<BindingViewModel>> {

    override suspend fun collect(collector: FlowCollector<List<BindingViewModel>>) {
        upstream.collect(AlbumListCollector(collector))
    }
}
