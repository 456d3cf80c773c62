/*
 * Holds an editable, serializable set of tracks and background canvas settings, and builds, merges
 * and queries them by play position. A new track gets a render level one above the highest track
 * of the same type, starting from a base level per type set in the companion. Video clips are
 * merged into, or appended to, an existing video track. Appending another timeline shifts its
 * clips by this timeline's current duration and then routes them by type. Playback queries filter
 * tracks through Track.isRenderable, which also refreshes each track's clipSelecting flag that the
 * video ordering then reads.
 */
package com.rallevex.player.model

import com.squareup.moshi.JsonClass
import com.rallevex.recgo.AppRuntimeException

@JsonClass(generateAdapter = true)
data class Timeline(
    val tracks: MutableList<Track> = mutableListOf(),

    var rawBackgroundCanvasParams: BackgroundCanvasParams = BackgroundCanvasParams()
) {

    fun addStickerTrack(clips: MutableList<Clip>): Timeline {
        addTrack(TrackType.STICKER, clips)
        return this
    }

    fun addPipTrack(clips: MutableList<Clip>): Timeline {
        addTrack(TrackType.PIP, clips)
        return this
    }

    fun addAudioTrack(clips: MutableList<Clip>): Timeline {
        addTrack(TrackType.AUDIO, clips)
        return this
    }

    fun addVideoTrack(clips: MutableList<Clip>): Timeline {
        // Merges into the first video track, so video clips stay on one track; a new track is
        // created through addTrack only when none exists.
        val currentVideoTrack = tracks.filter { it.type == TrackType.VIDEO }.firstOrNull()
        if (currentVideoTrack != null) {
            currentVideoTrack.clips.addAll(clips)
        } else {
            addTrack(TrackType.VIDEO, clips)
        }
        return this
    }

    fun appendVideoClip(clip: Clip) {
        // Looks up the main track by render level 0, not by type; if it is missing, a VIDEO track
        // at level 0 is created, and appendClip then places the clip after its last clip.
        var videoTrack = tracks.find { it.renderLevel == 0 }
        if (videoTrack == null) {
            videoTrack = Track(TrackType.VIDEO, 0)
            addTrack(videoTrack)
        }
        videoTrack.appendClip(clip)
    }

    fun addTrack(type: TrackType, clips: MutableList<Clip>, i: Int = tracks.size): Track {
        // Only tracks of the same type are considered when picking the top track
        val top = tracks.filter { it.type == type }.maxByOrNull { it.renderLevel }
        // With no track of this type yet, the base level minus one makes the new track land on the
        // base: the first PIP gets 10 - 1 + 1 = 10, and a second PIP gets 11.
        val topRenderLevel = top?.renderLevel ?: (trackTypeRenderLever(type) - 1)
        val newTrack = Track(type, topRenderLevel + 1, clips)
        addTrack(newTrack, i)
        return newTrack
    }

    private fun addTrack(
        track: Track,
        i: Int = tracks.size
    ): Timeline {
        tracks.add(i, track)
        return this
    }

    interface TimelineEventListener

    fun removeListener(listener: TimelineEventListener) {
    }

    fun addTimelineEventListener(listener: TimelineEventListener) {
    }

    fun updateRawBackgroundCanvas(canvasParams: BackgroundCanvasParams) {
        rawBackgroundCanvasParams = canvasParams
    }

    fun appendTimeline(timeline: Timeline) {
        // Taken before any appending, so every incoming clip is offset by this timeline's length
        // as it was before the merge.
        val exportDurationUs = durationUs()
        for (t in timeline.tracks) {
            appendTrack(t, exportDurationUs)
        }
    }

    fun appendTrack(inputTrack: Track, timelineDuration: Long) {
        inputTrack.clips.forEach { clip: Clip ->
            clip.mediaStart += timelineDuration
            clip.mediaEnd += timelineDuration
        }
        if (inputTrack.type == TrackType.VIDEO) {
            addVideoTrack(inputTrack.clips)
        } else if (inputTrack.type == TrackType.PIP) {
            addPipTrack(inputTrack.clips)
        } else if (inputTrack.type == TrackType.AUDIO) {
            addAudioTrack(inputTrack.clips)
        } else if (inputTrack.type == TrackType.TEXT) {
            // TEXT and STICKER always get a new track one level above the existing ones of that
            // type, whereas VIDEO merges into its existing track.
            addTrack(TrackType.TEXT, inputTrack.clips)
        } else if (inputTrack.type == TrackType.STICKER) {
            addTrack(TrackType.STICKER, inputTrack.clips)
        }
    }


    val firstVideoClip: Clip
        get() = tracks.find { it.type == TrackType.VIDEO }!!.clips[0]


    /**
     * Zero when there are no tracks; otherwise the length of the longest track.
     */
    fun durationUs(): Long = tracks.maxByOrNull { it.durationUs }?.durationUs ?: 0


    val currentBackgroundCanvas: BackgroundCanvasParams
        get() {
            if (rawBackgroundCanvasParams.aspectRatio == 0f)
                // A zero aspect ratio is filled from the first clip of the level-0 track, and this
                // throws if that track is missing or has no clips.
                return rawBackgroundCanvasParams.copy(aspectRatio = tracks.find { it.renderLevel == 0 }!!.clips[0].aspectRatio)
            val params = rawBackgroundCanvasParams.copy()
            if (params.aspectRatio == 0f) {
                var ratio = rawBackgroundCanvasParams.aspectRatio

                if (ratio == 0f)
                    ratio = tracks.find { it.renderLevel == 0 }!!.clips[0].aspectRatio

                params.aspectRatio = ratio
            }
            return params
        }

    /**
     * query
     */
    fun getRenderableAudioClips(playing: Long): List<Clip> {
        // Takes the current clips of every renderable track, not only AUDIO tracks, and drops only
        // TEXT and IMAGE clips.
        return tracks
            .filter { track -> track.isRenderable(playing) }
            .map { it.getCurrentClips(playing) }
            .flatten()
            .filterNot { it.type == ClipType.TEXT || it.type == ClipType.IMAGE }
    }

    fun getRenderableVideoTracks(playPositionUs: Long): List<Track> {
        // The filter runs isRenderable first, so clipSelecting is up to date when the comparator
        // reads it.
        return tracks.filter { it.type != TrackType.AUDIO && it.isRenderable(playPositionUs) }
            .sortedWith { track, other ->
                when {
                    track === other -> 0
                    (track.renderLevel == 0 && other.clipSelecting) //选中了
                            || (other.renderLevel == 0 && track.clipSelecting) -> track.renderLevel.compareTo(other.renderLevel)
                    track.renderLevel != 0 && !other.clipSelecting -> {
                        if (other.renderLevel != 0 && !track.clipSelecting) {
                            track.renderLevel.compareTo(other.renderLevel)
                        } else {
                            // Reached when this track is selected or the other is at level 0, and
                            // this track then sorts after the other: a selected level-10 track
                            // against an unselected level-20 one yields 1, so level 20 comes
                            // first.
                            1
                        }
                    }
                    else -> -1
                }
            }
    }

    companion object {

        /**
         * Base render levels per type; any other type throws AppRuntimeException.
         */
        fun trackTypeRenderLever(type: TrackType): Int {
            return when (type) {
                TrackType.VIDEO -> 0
                TrackType.AUDIO -> 1
                TrackType.PIP -> 10
                TrackType.TEXT -> 20
                TrackType.STICKER -> 40
                else -> throw AppRuntimeException()
            }
        }
    }
}
