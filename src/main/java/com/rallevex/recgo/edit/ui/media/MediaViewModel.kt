/*
 * Keeps a list of chosen media, merges it into one serialized timeline, and removes items while
 * keeping three parallel structures in step. mediaList and clipList hold an item and its slot at
 * the same position, and indexById maps each item to that position. importMedia works on a
 * snapshot of mediaList away from the main thread and returns JSON on it. removeMedia updates all
 * three structures and publishes the dropped slot through removedItem.
 */
package com.rallevex.recgo.edit.ui.media

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.ProjectRepository
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.ClipSlot
import com.rallevex.recgo.LiveDataUtils
import com.rallevex.recgo.MediaItem2 as MediaItem
import com.squareup.moshi.Moshi
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class MediaViewModel(application: Application,
                     private val repository: ProjectRepository,
                     private val moshi: Moshi
) : AppViewModel(application){

    val mediaList = MutableLiveData<List<MediaItem>>(mutableListOf())

    private val clipList = mutableListOf<ClipSlot>()
    /**
     * Gives each item's position in both clipList and mediaList, and lookups go through the item's
     * equals and hashCode.
     */
    private val indexById = HashMap<MediaItem, Int>()
    private val removedItemSource = MutableLiveData<ClipSlot?>()

    val removedItem: LiveData<ClipSlot?> = LiveDataUtils.asLiveData(removedItemSource)

    var isLoaded = false

    fun importMedia(callback: com.rallevex.recgo.ValueCallback3) {
        // The copy is taken on the calling thread so the background loop sees a fixed list, and an
        // empty list returns without ever calling the callback.
        val sourceList = mediaList.value!!.toList()
        if (sourceList.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            val timeline = Timeline()
            sourceList.forEach {
                val type = when {
                    it.source.startsWith("content") -> SourceType.URI
                    else -> SourceType.FILE
                }
                // Types 1, 2 and 4 each add one clip, type 3 appends a whole stored timeline, and
                // any other type adds nothing.
                when (it.mediaType) {
                    4 ->
                        timeline.appendVideoClip(it.toClip())
                    1 ->
                        timeline.appendVideoClip(it.toClip())
                    2 ->
                        timeline.appendVideoClip(it.toClip())
                    // a saved project: append its whole timeline
                    3 -> {
                        // a project item's position is its project id (ClipListViewModel's ExportTask)
                        val project = repository.timelineOf(it.position)
                        val clip: Timeline? = moshi.adapter(Timeline::class.java).fromJson(
                            project!!)
                        timeline.appendTimeline(clip!!)
                    }
                }
            }
            val json = moshi.adapter(Timeline::class.java).toJson(timeline)
            // The callback runs on the main thread, at once if the code is already there.
            withContext(Dispatchers.Main.immediate) {
                callback.invoke(json)
            }
        }
    }

    /**
     * Does nothing if the item has no recorded position.
     */
    fun removeMedia(item: MediaItem) {
        val index = indexById.remove(item)
        if (index != null) {
            val itemSlot = clipList.removeAt(index)
            // Slots ranked after the removed one move down by one, so removing the slot with index
            // 1 from indexes 0, 1, 2 leaves 0, 1.
            clipList.forEachIndexed { i, item ->
                if (item.index > itemSlot.index) {
                    clipList[i] = ClipSlot(item.index - 1,
                        item.start,
                        item.end)
                }
            }
            // The LiveData value is set directly here, so removeMedia must run on the main thread.
            removedItemSource.value = itemSlot
            mediaList.value = mediaList.value!!.toMutableList().also { list ->
                list.removeAt(index)
            }
            // Positions past the removed one move down by one, so indexById matches the shortened
            // lists again.
            indexById.forEach {
                if (it.value > index) {
                    indexById[it.key] = it.value - 1
                }
            }
        }
    }

    internal fun MediaItem.toClip(): Clip {
        val type = when {
            this.source.startsWith("content") -> SourceType.CONTENT_PROVIDER
            else -> SourceType.FILE
        }
        // Type 4 gets a fixed length of 3,000,000 µs (3 s), and every other type uses its own
        // duration as the source end time.
        return when (this.mediaType) {
            // still image with a fixed length
            4 -> Clip(
                MediaSource(type, this.source),
                0L, 0L,
                // MediaItem2's start/end offsets hold the image's width/height (ClipListViewModel.createClip)
                width = this.startOffset,
                height = this.endOffset,
                sourceEndTimeUs = 3000000L,
                type = ClipType.IMAGE)
            else -> Clip(MediaSource(type, this.source),
                0L, 0L,
                sourceEndTimeUs = this.duration)
        }
    }
}
