package com.rallevex.media

import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaInfo
import com.rallevex.recgo.MediaType2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新相簿标题,并将媒体记录转换为列表项
 */
class AlbumMediaCollector(private val downstream: FlowCollector<List<MediaItem>>, private val model: AlbumViewModel): FlowCollector<List<MediaInfo>> {

    /**
     * Title comes from one record of the list, or is empty when there is none.
     */
    override suspend fun emit(value: List<MediaInfo>) {
        // Collected on the IO dispatcher (AlbumImagesLoader), so the title is posted to the main thread.
        model.titleData.postValue(value.firstOrNull()?.albumName?:"")
        // Works on a copy, so adding the camera entry leaves the upstream list as it was.
        val albumList = value.toMutableList()
        if(model.needCamera){
            // 相机入口
            albumList.add(0, MediaInfo(0L, "", "", MediaType2.CAMERA, 0L, 0L, 0L))
        }
        // Every MediaItem gets an empty third field, whatever the record held.
        downstream.emit(albumList.map { MediaItem(it.id, it.uri, "", it.mediaType, it.size, it.duration, it.createTime, 0, 0, false, true) })
    }
}
