/*
 * Pools video decoders and the extractor pairs feeding them. prepareClip fills in a missing frame
 * size and warms one idle decoder per mime type. createSession claims a free track param or opens
 * one, and pairs it with a decoder that has its own texture. recycleSession frees the session's
 * params and parks the stopped decoder. After release, returned decoders and unused extractors are
 * freed instead of kept.
 */
package com.rallevex.recgo

import android.media.MediaFormat
import android.view.Surface
import com.rallevex.player.model.Clip
import java.util.LinkedList

/**
 * Keeps stopped video decoders (TextureSource) per mime type, so opening another clip of the same
 * type reuses one instead of creating a codec. After [release] returned decoders are freed.
 */
class CodecManager {
    private val idle = HashMap<String, LinkedList<TextureSource>>()
    private var released = false
    /** Opened video tracks per prepared clip; a param is free again once its session is recycled. */
    private val params = HashMap<Clip, MutableList<VideoDecoderParam>>()

    /** An idle decoder for [mime], or a new one; [surface], when given, becomes its output. */
    @Synchronized
    fun createDecoder(mime: String, surface: Surface?): TextureSource {
        val session = idle[mime]?.poll() ?: TextureSource(mime)
        if (surface != null) {
            session.outputSurface = surface
        }
        return session
    }

    /**
     * Opens [clip]'s video track (throws when it has none), fills in its size when unknown and
     * keeps a decoder with its output texture ready for the track's mime type.
     */
    fun prepareClip(clip: Clip, textures: BlockingResultRequester) {
        // Any recorded param, used or not, serves to read the format; otherwise one is opened free
        // (used false) for a later createSession to claim.
        val param = synchronized(this) { params[clip]?.firstOrNull() } ?: openParam(clip, false)
        if (clip.width == 0 || clip.height == 0) {
            val format = param.format
            var width = format.getInteger(MediaFormat.KEY_WIDTH)
            var height = format.getInteger(MediaFormat.KEY_HEIGHT)
            // Rotation defaults to 0, and a size already set is never overwritten. Example: a
            // 1920x1080 track at 90 degrees is stored as 1080 wide and 1920 high; at 180 it stays
            // 1920x1080.
            val rotation = if (format.containsKey("rotation-degrees")) format.getInteger("rotation-degrees") else 0
            // At 90 or 270 degrees the shown frame is transposed.
            if (rotation > 0 && rotation != 180) {
                val t = width; width = height; height = t
            }
            clip.width = width
            clip.height = height
        }
        // The warmed decoder gets a texture, then goes straight to the pool through
        // recycleSession; after release it is freed there instead.
        if (synchronized(this) { idle[param.mime].isNullOrEmpty() }) {
            recycleSession(withTexture(createDecoder(param.mime, null), textures))
        }
    }

    /** A decoder set to [clip]'s video track, rendering into its own texture from [textures]. */
    fun createSession(clip: Clip, textures: BlockingResultRequester): TextureSource {
        val param = openParam(clip, true)
        val session = withTexture(createDecoder(param.mime, null), textures)
        session.setSource(param)
        return session
    }

    private fun withTexture(session: TextureSource, textures: BlockingResultRequester): TextureSource {
        // Pooled decoders keep their texture from earlier use, so a texture is fetched only for a
        // decoder that never had one.
        if (session.sizeSink == null) {
            val texture = textures.fetchResult()
            session.sizeSink = texture
            session.outputSurface = Surface(texture.surfaceTextureLazy.value)
        }
        return session
    }

    /** A free param of [clip] when [reuse] allows one, else a newly opened one; it is taken as used. */
    private fun openParam(clip: Clip, reuse: Boolean): VideoDecoderParam {
        if (reuse) {
            synchronized(this) {
                // Claiming under the lock means two callers never get the same free param; return
                // leaves openParam at once.
                params[clip]?.firstOrNull { !it.used }?.let { it.used = true; return it }
            }
        }
        val extractor = ExtractorUtils.createExtractor(clip.mediaSource)
        val helpExtractor = ExtractorUtils.createExtractor(clip.mediaSource)
        // The lowest-index track whose mime starts with video/ wins; a track without a mime is
        // passed over. Example: audio at 0 and video at 1 gives 1.
        val trackIndex = (0 until extractor.getTrackCount()).firstOrNull {
            extractor.getTrackFormat2(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
        }
        if (trackIndex == null) {
            extractor.release()
            helpExtractor.release()
            throw IllegalArgumentException("no video track in " + clip.mediaSource)
        }
        extractor.selectTrack(trackIndex)
        helpExtractor.selectTrack(trackIndex)
        val format = extractor.getTrackFormat2(trackIndex)
        val param = VideoDecoderParam(clip, extractor, helpExtractor, format.getString(MediaFormat.KEY_MIME)!!, format, trackIndex)
        // reuse false leaves the param free, so the first createSession on this clip takes it
        // instead of opening new extractors.
        param.used = reuse
        synchronized(this) { params.getOrPut(clip) { ArrayList() }.add(param) }
        return param
    }

    /** Stops [session] and keeps it for the next [createDecoder] of its mime type. */
    @Synchronized
    fun recycleSession(session: TextureSource) {
        // Params of every clip are scanned, and any whose extractor is the very object the session
        // currently reads becomes free.
        params.values.forEach { list -> list.forEach { if (it.extractor === session.currentTrack) it.used = false } }
        if (released) params.values.forEach(::freeUnused)
        session.stopCodec()
        if (released) {
            session.codec.release()
        } else {
            idle.getOrPut(session.mimeType) { LinkedList() }.add(session)
        }
    }

    /** Frees every idle decoder; decoders returned later are freed at once. */
    @Synchronized
    fun release() {
        released = true
        for (sessions in idle.values) {
            for (session in sessions) {
                session.codec.release()
            }
        }
        idle.clear()
        // Params still in use stay listed; recycleSession frees them when their session comes
        // back.
        params.values.forEach(::freeUnused)
    }

    /** Frees the extractors of the params that no session uses, and forgets those params. */
    private fun freeUnused(list: MutableList<VideoDecoderParam>) {
        list.removeAll { param ->
            if (!param.used) {
                param.extractor.release()
                param.helpExtractor.release()
            }
            !param.used
        }
    }
}
