package com.rallevex.media

import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaRecord
import com.rallevex.recgo.pf0
import com.rallevex.recgo.`as`

/**
 * 更新相簿标题,并将媒体记录转换为列表项
 */
class AlbumMediaCollector(private val downstream: pf0<List<MediaItem>>, private val model: AlbumViewModel): pf0<List<MediaRecord>> {

    /**
     * Title comes from one record of the list, or is empty when there is none.
     */
    override suspend fun Á(value: List<MediaRecord>) {
        model.titleData.É(`as`.ä(value)?.albumName?:"")
        // Works on a copy, so adding the camera entry leaves the upstream list as it was.
        val albumList = `as`.ö(value)
        if(model.needCamera){
            // 相机入口
            albumList.add(0, MediaRecord(0L, "", "", 6, 0L, 0L, 0L))
        }
        // Every MediaItem gets an empty third field, whatever the record held.
        downstream.Á(albumList.map { MediaItem(it.id, it.path, "", it.type,it.size, it.dateAdded,it.duration) })
    }
}
