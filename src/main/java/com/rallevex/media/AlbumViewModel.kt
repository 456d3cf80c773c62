package com.rallevex.media

import android.app.Application
import androidx.lifecycle.LiveData
import com.rallevex.recgo.AlbumImagesLoader
import com.rallevex.recgo.AlbumItem
import com.rallevex.recgo.AlbumsLoader
import com.rallevex.recgo.MediaFolder
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaTypes
import com.rallevex.recgo.`as`
import com.rallevex.recgo.ee1
import com.rallevex.recgo.mi1
import com.rallevex.recgo.ni
import com.rallevex.recgo.og0
import com.rallevex.recgo.pb2
import com.rallevex.recgo.r50
import com.rallevex.recgo.xu2
import com.rallevex.recgo.yu2
import com.rallevex.recgo.zb2

/**
 * Reads picker options from the saved state; flags absent from it default to false, and a null or
 * empty dcimPath falls back to "Media".
 */
class AlbumViewModel(application: Application, savedStateHandle: zb2) :
    ni(application) {
    /**
     * 是否探测GIF
     */
    val needGif: Boolean = (savedStateHandle.À["isNeedGif"] as Boolean?)?:false
    /**
     * 是否需要显示相机入口
     */
    val needCamera: Boolean = (savedStateHandle.À["isNeedCamera"] as Boolean?)?:false
    /**
     * 拍摄文件存放路径
     */
    val dcimPath: String = (savedStateHandle.À["dcimPath"] as String?)
        .let { if (it.isNullOrEmpty()) "Media" else it }
    /**
     * 最大选择数
     */
    val maxSelectCount: mi1<Int> = savedStateHandle.Á("maxSelectCount",true,1000)
    /**
     * 媒体类型
     */
    val mediaType: Int = MediaTypes.valueOf(savedStateHandle.Á("mediaType", true, "IMAGE")
        .Ã()!!)

    /**
     * 已选资源
     */
    val selectList: mi1<List<MediaItem>> = savedStateHandle.Á("selectList", false, null)
    /**
     * 显示已选数量
     */
    val selectedCount: Int = if((savedStateHandle.À["showSelectedNum"] as Boolean?)?:true){0} else selectList.Ã()!!.size

    /**
     * Album list built from the loader for the chosen media type, each album mapped to an
     * AlbumItem.
     */
    val albums: LiveData<List<AlbumItem>> =
        og0.À(AlbumListFlow(pb2(AlbumsLoader(mediaType, false, application, null))), r50.À, 0L, 2)


    /**
     * Starts at -1; each new id makes the images source reload that album.
     */
    val albumId: mi1<Long> = mi1(-1L)
    /**
     * 当前查看的相簿
     */
    val titleData:mi1<String> = mi1()
    val title:LiveData<String> = titleData

    /**
     * 随 albumId 切换加载的媒体列表
     */
    val images: LiveData<List<MediaItem>> = yu2.À(ee1<List<MediaItem>>().apply {
        // Reloads the media list whenever albumId changes; the loader also updates the title.
        this.Í(
            albumId,
            xu2(AlbumImagesLoader(this@AlbumViewModel), this)
        )
    })

    /**
     * 当前选中的媒体
     */
    val selectedItems:MutableList<MediaFolder> = mutableListOf()
    /**
     * 每个相簿的数量
     */
    val albumCounts:HashMap<String,Int> = hashMapOf()

    val currentAlbum:mi1<MediaFolder> = mi1()
    val observedAlbum:LiveData<MediaFolder> = yu2.À(currentAlbum)
    /**
     * Works on a copy of the current selection, so selectList is never changed here; the callback
     * is skipped when the copy ends up empty.
     */
    fun addAndNotify(item: MediaItem?,callback:(ArrayList<MediaItem>) -> Unit) {
        val list = `as`.ö(selectList.Ã()!!) as ArrayList<MediaItem>
        if(item != null){
            list.add(item)
        }
        if(list.isEmpty()) return;
        callback(list)
    }

    /**
     * Seeded once from selectList; call refreshHasSelection after the selection changes.
     */
    val hasSelection = mi1(selectList.Ã()!!.isNotEmpty())

    val enabled = mi1(false)

    /**
     * 是否单选
     */
    fun isSingleSelect() = maxSelectCount.Ã()!! == 1;
    /**
     * Fails if selectList holds null, since its value is forced non-null.
     */
    fun refreshHasSelection() {
        hasSelection.É(selectList.Ã()!!.isNotEmpty())
    }
}
