package com.rallevex.recgo

import android.view.Surface
import java.util.LinkedList

/**
 * Keeps stopped video decoders (TextureSource) per mime type, so opening another clip of the same
 * type reuses one instead of creating a codec. After [release] returned decoders are freed.
 */
class CodecManager {
    private val idle = HashMap<String, LinkedList<TextureSource>>()
    private var released = false

    /** An idle decoder for [mime], or a new one; [surface], when given, becomes its output. */
    @Synchronized
    fun createDecoder(mime: String, surface: Surface?): TextureSource {
        val session = idle[mime]?.poll() ?: TextureSource(mime)
        if (surface != null) {
            session.outputSurface = surface
        }
        return session
    }

    /** Stops [session] and keeps it for the next [createDecoder] of its mime type. */
    @Synchronized
    fun recycleSession(session: TextureSource) {
        session.stopCodec()
        if (released) {
            session.codec.release()
        } else {
            idle.getOrPut(session.mimeType) { LinkedList() }.add(session)
        }
    }

    fun release(session: TextureSource) = recycleSession(session)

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
    }
}
