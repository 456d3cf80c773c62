package com.rallevex.media

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.rallevex.recgo.AlbumImagesLoader
import com.rallevex.recgo.AlbumLoader
import com.rallevex.recgo.BindingViewModel
import com.rallevex.recgo.LiveEvent
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaType2
import com.rallevex.recgo.SelectionEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

/**
 * Reads picker options from the saved state; flags absent from it default to false, and a null or
 * empty dcimPath falls back to "Media".
 */
class AlbumViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    /**
     * 是否探测GIF
     */
    val needGif: Boolean = (savedStateHandle.get<Boolean>("isNeedGif"))?:false
    /**
     * 是否需要显示相机入口
     */
    val needCamera: Boolean = (savedStateHandle.get<Boolean>("isNeedCamera"))?:false
    /**
     * 拍摄文件存放路径
     */
    val dcimPath: String = (savedStateHandle.get<String>("dcimPath"))
        .let { if (it.isNullOrEmpty()) "Media" else it }
    /**
     * 最大选择数
     */
    val maxSelectCount: MutableLiveData<Int> = savedStateHandle.getLiveData("maxSelectCount", 1000)
    /**
     * 媒体类型
     */
    val mediaType: MediaType2 = MediaType2.valueOf(savedStateHandle.getLiveData("mediaType", "IMAGE")
        .value!!)

    /**
     * 已选资源
     */
    val selectList: MutableLiveData<List<MediaItem>> = savedStateHandle.getLiveData("selectList")
    /**
     * 显示已选数量
     */
    val selectedCount: Int = if((savedStateHandle.get<Boolean>("showSelectedNum"))?:true){0} else selectList.value!!.size

    /**
     * Album list built from the loader for the chosen media type, each album mapped to an
     * album row (BindingViewModel).
     */
    val albums: LiveData<List<BindingViewModel>> =
        AlbumListFlow(flow { AlbumLoader(mediaType, application).load(this) }).asLiveData(Dispatchers.IO)


    /**
     * Starts at -1; each new id makes the images source reload that album.
     */
    val albumId: MutableLiveData<Long> = MutableLiveData(-1L)
    /**
     * 当前查看的相簿
     */
    val titleData: MutableLiveData<String> = MutableLiveData()
    val title:LiveData<String> = titleData

    /**
     * 随 albumId 切换加载的媒体列表
     */
    // Reloads the media list whenever albumId changes; the loader also updates the title.
    val images: LiveData<List<MediaItem>> =
        albumId.switchMap(AlbumImagesLoader(this@AlbumViewModel)).distinctUntilChanged()

    /**
     * 当前选中的媒体
     */
    val selectedItems:MutableList<BindingViewModel> = mutableListOf()
    /**
     * 每个相簿的数量
     */
    val albumCounts:HashMap<String,Int> = hashMapOf()

    val currentAlbum: MutableLiveData<BindingViewModel> = MutableLiveData()
    val observedAlbum: LiveData<BindingViewModel> = currentAlbum.distinctUntilChanged()
    /**
     * Works on a copy of the current selection, so selectList is never changed here; the callback
     * is skipped when the copy ends up empty.
     */
    fun addAndNotify(item: MediaItem?,callback:(ArrayList<MediaItem>) -> Unit) {
        val list = ArrayList(selectList.value!!)
        if(item != null){
            list.add(item)
        }
        if(list.isEmpty()) return;
        callback(list)
    }

    /**
     * Seeded once from selectList; call refreshHasSelection after the selection changes.
     */
    val hasSelection = MutableLiveData(selectList.value!!.isNotEmpty())

    val enabled = MutableLiveData(false)

    /**
     * 是否单选
     */
    fun isSingleSelect() = maxSelectCount.value!! == 1;
    /**
     * Fails if selectList holds null, since its value is forced non-null.
     */
    fun refreshHasSelection() {
        hasSelection.value = selectList.value!!.isNotEmpty()
    }

    /**
     * The grid's picks in pick order (MediaFragment): entry i belongs to the i-th item of
     * selectList and holds its number and grid row.
     */
    val selectionEntries: MutableList<SelectionEntry> = mutableListOf()

    /** Media id -> index of the item in selectList. */
    val selectionIndexes: HashMap<Long, Int> = hashMapOf()

    /** A pick that changed; the grid redraws the rows whose numbers follow it. */
    val selectionEvent: MutableLiveData<SelectionEntry> = MutableLiveData()

    /** True when the grid's clicked item may change its pick. */
    val clickEvent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The album's action events for its activity (PickResultHandler): -1 close, 100 capture,
     * 27 show the album list, 28 show the media grid.
     */
    val pickResult: MutableLiveData<LiveEvent> = MutableLiveData()

    fun perform(code: Int) {
        pickResult.value = LiveEvent(code)
    }

    /** Reads the current album again (once the media permission is granted); [limit] is not read. */
    fun loadMedia(limit: Int) {
        albumId.value = albumId.value
    }
}
