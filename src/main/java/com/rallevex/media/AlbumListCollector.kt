/*
 * Adapts an album-list flow: each emitted List<Album> is mapped element by element to
 * BindingViewModel rows and re-emitted to the wrapped downstream collector.
 */
package com.rallevex.media

import com.rallevex.recgo.Album
import com.rallevex.recgo.BindingViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将相簿数据转换为列表项
 */
class AlbumListCollector(private val downstream: FlowCollector<List<BindingViewModel>>): FlowCollector<List<Album>> {

    override suspend fun emit(value: List<Album>) {
        downstream.emit(value.map { BindingViewModel(it.previewUri, it.count, it.albumName, it.albumId) })
    }
}
