/*
 * Keeps one track's clips in list order, taking its length from the last clip's start plus
 * duration. appendClip lays clips end to end, and isRenderable updates clipSelecting as a side
 * effect.
 */
package com.rallevex.player.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Track(val type: TrackType, val renderLevel: Int, val clips: MutableList<Clip> = mutableListOf()) {

    var clipSelecting = false

    val durationUs: Long
        get() = if (clips.isEmpty()) 0
        else clips.last().let { it.mediaStart + it.durationUs }

    fun isRenderable(playPositionUs: Long): Boolean {
        // Stops at the first renderable clip; clipSelecting keeps the last visited clip's state
        return clips.any {
            val isRenderable = it.isRenderable(playPositionUs)
            clipSelecting = it.selecting
            isRenderable
        }
    }

    fun getCurrentClips(playPositionUs: Long): List<Clip> {
        return clips
            .filter { it.isRenderable(playPositionUs) }
            .sortedBy { it.mediaStart }
    }

    fun appendClip(clip: Clip) {
        // The first clip starts at 0; a clip added after one ending at 3_000_000, with
        // sourceEndTimeUs 2_000_000, spans 3_000_000..5_000_000.
        val mediaStart = clips.lastOrNull()?.mediaEnd ?: 0L
        clip.mediaStart = mediaStart
        clip.mediaEnd = mediaStart + clip.sourceEndTimeUs
        clips.add(clip)
    }

    fun removeClip(clip: Clip) {
        if (clips.indexOf(clip) != -1) {
            clips.remove(clip)
        }
    }

}
