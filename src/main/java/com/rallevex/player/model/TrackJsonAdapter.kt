/*
 * Converts a Track to and from a JSON object with the keys type, renderLevel, clips and
 * clipSelecting, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson reads keys in any order into nullable locals and rejects explicit nulls. It then builds
 * the Track through its plain constructor when clips was present. Otherwise it uses a reflective
 * constructor that takes a default mask, so Track supplies its own clips. clipSelecting is applied
 * afterwards as a property, and the reflective constructor is looked up once and cached.
 */
package com.rallevex.player.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TrackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Track>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 3 in fromJson must be renumbered if this order changes.
     */
    private val options: Options = Options.of("type", "renderLevel", "clips",
            "clipSelecting")

    private val trackTypeAdapter: JsonAdapter<TrackType> = moshi.adapter<TrackType>(TrackType::class.java,
            emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "renderLevel")

    private val mutableListOfClipAdapter: JsonAdapter<MutableList<Clip>> =
            moshi.adapter<MutableList<Clip>>(Types.newParameterizedType(MutableList::class.java,
            Clip::class.java), emptySet(), "clips")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "clipSelecting")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing may
     * both look it up, but they store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<Track>? = null

    override fun fromJson(reader: JsonReader): Track {
        var type: TrackType? = null
        var renderLevel: Int? = null
        var clips: MutableList<Clip>? = null
        var clipSelecting: Boolean? = null
        // Bit 2 is cleared once "clips" was read; while it is set the constructor default is used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name from options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> type = trackTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> renderLevel = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("renderLevel", "renderLevel", reader)
                2 -> {
                    clips = mutableListOfClipAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clips", "clips", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> clipSelecting = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clipSelecting", "clipSelecting",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 2).inv() is -5, the value -1 takes once bit 2 is cleared, so this branch runs
        // only when clips was read; a non-null clips is guaranteed because the bit is cleared only
        // after a non-null read.
        val track = if (mask0 == (1 shl 2).inv()) {
            Track(
                    type = type ?: throw Util.missingProperty("type", "type", reader),

                    renderLevel = renderLevel ?: throw Util.missingProperty("renderLevel",
                            "renderLevel", reader),

                    clips = clips as MutableList<Clip>
            )
        } else {
            // The constructor is looked up by parameter types: type, renderLevel, clips, the int
            // default mask and a marker, which must match the Kotlin constructor with defaults.
            val localConstructor: Constructor<Track> = this.constructorRef
                    ?: Track::class.java.getDeclaredConstructor(TrackType::class.java,
                            Int::class.javaPrimitiveType, MutableList::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the looked-up parameter order; clips is null here and its set mask
            // bit tells the constructor to use its default instead, and the trailing null fills
            // the marker slot.
            localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    renderLevel ?: throw Util.missingProperty("renderLevel",
                            "renderLevel", reader),
                    clips,
                    mask0,
                    null
            )
        }
        // clipSelecting is not a constructor argument; when the JSON lacks it, the value Track set
        // for itself is kept.
        return track.apply {
            this.clipSelecting = clipSelecting ?: this.clipSelecting
        }
    }

    override fun toJson(writer: JsonWriter, value: Track?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, so output read back by fromJson always takes the
        // plain-constructor path because clips is present.
        writer.beginObject()
        writer.name("type")
        trackTypeAdapter.toJson(writer, value.type)

        writer.name("renderLevel")
        intAdapter.toJson(writer, value.renderLevel)

        writer.name("clips")
        mutableListOfClipAdapter.toJson(writer, value.clips)

        writer.name("clipSelecting")
        booleanAdapter.toJson(writer, value.clipSelecting)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Track)"
}
