/*
 * Acts as a suspend block that merges the given clips into one Timeline, serializes it with the
 * repository's Moshi, and passes the JSON to the callback. Media types 1, 2 and 4 each append a
 * video clip built by ClipListViewModel.createClip. Type 3 loads a stored timeline by the clip's
 * position, parses it, and appends it whole. Any exception during the loop or serialization leads
 * to prompt() instead of deliver(). Both callbacks run on the main dispatcher.
 */
package com.rallevex.recgo

import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportTask(
    private val clips: List<MediaItem2>,
    private val repository: ClipListViewModel,
    private val projectHandle: ClipExportCallback
) : suspend (CoroutineScope) -> kotlin.Unit {

    /** The form ClipListViewModel.exportClips launches (the completion is kotlinx's). */
    constructor(clips: List<MediaItem2>, repository: ClipListViewModel, projectHandle: ClipExportCallback, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(clips, repository, projectHandle)

    /**
     * Lets the object be launched directly as a coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = export()

    suspend fun export() {
        val moshi = repository.moshi
        try {
            val timeline = Timeline()
            for (clip in clips) {
                val path = clip.source
                val isResource = path.startsWith("content")
                val sourceType = SourceType.FILE
                // Clips whose mediaType is not 1 to 4 are left out without any notice.
                when (clip.mediaType) {
                    1 -> {
                        timeline.appendVideoClip(ClipListViewModel.createClip(repository, clip))
                    }
                    2 -> {
                        timeline.appendVideoClip(ClipListViewModel.createClip(repository, clip))
                    }
                    3 -> {
                        val project = repository.repository.timelineOf(clip.position)
                        // A missing stored timeline or a null parse result throws here, and the
                        // catch below routes that to prompt().
                        val sub = moshi.adapter(Timeline::class.java).fromJson(project!!)!!
                        timeline.appendTimeline(sub)
                    }
                    4 -> {
                        timeline.appendVideoClip(ClipListViewModel.createClip(repository, clip))
                    }
                }
            }
            val json = moshi.adapter(Timeline::class.java).toJson(timeline)
            // Main.immediate runs the callback without a redispatch if the coroutine is already on
            // the main thread.
            withContext(Dispatchers.Main.immediate) { projectHandle.deliver(json) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main.immediate) { projectHandle.prompt() }
        }
    }

}
