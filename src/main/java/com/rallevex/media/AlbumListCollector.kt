package com.rallevex.media

import com.rallevex.recgo.AlbumInfo
import com.rallevex.recgo.AlbumItem
import com.rallevex.recgo.pf0

/**
 * 将相簿数据转换为列表项
 */
class AlbumListCollector(private val downstream: pf0<List<AlbumItem>>): pf0<List<AlbumInfo>> {

    /**
     * Keeps id, name, cover and count as they are; an empty list gives an empty list.
     */
    override suspend fun Á(value: List<AlbumInfo>) {
        downstream.Á(value.map { AlbumItem(it.id, it.name, it.cover, it.count) })
    }
}
