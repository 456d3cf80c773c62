package com.rallevex.player.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

// Generated adapter. Do not edit.
@Suppress("warnings")
class TimelineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Timeline>() {
  private val options: Options = Options.of("tracks",
      "rawBackgroundCanvasParams")

  private val mutableListOfTrackAdapter: JsonAdapter<MutableList<Track>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      Track::class.java), emptySet(), "tracks")

  private val backgroundCanvasParamsAdapter: JsonAdapter<BackgroundCanvasParams> =
      moshi.adapter(BackgroundCanvasParams::class.java, emptySet(),
      "rawBackgroundCanvasParams")

  @Volatile
  private var constructorRef: Constructor<Timeline>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Timeline").append(')') }

  override fun fromJson(reader: JsonReader): Timeline {
    var tracks: MutableList<Track>? = null
    var rawBackgroundCanvasParams: BackgroundCanvasParams? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // tracks was declared non-null, so fail on unexpected JSON null.
             tracks = mutableListOfTrackAdapter.fromJson(reader)
                 ?: throw Util.missingProperty("tracks", "tracks", reader)
             mask0 = mask0 and 1.inv()
        }
        1 -> {
            // rawBackgroundCanvasParams was declared non-null, so fail on unexpected JSON null.
             rawBackgroundCanvasParams = backgroundCanvasParamsAdapter.fromJson(reader)
                 ?: throw Util.missingProperty("rawBackgroundCanvasParams",
                 "rawBackgroundCanvasParams", reader)
             mask0 = mask0 and 2.inv()
        }
        -1 -> {
            // Unknown name, skip it.
             reader.skipName()
             reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      return Timeline(
        tracks = tracks as MutableList<Track>,
        rawBackgroundCanvasParams = rawBackgroundCanvasParams as BackgroundCanvasParams
      )
    } else {
      val localConstructor = this.constructorRef
      val constructorToUse =
          localConstructor ?: Timeline::class.java.getDeclaredConstructor(MutableList::class.java,
          BackgroundCanvasParams::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      return constructorToUse.newInstance(
          tracks, // tracks
          rawBackgroundCanvasParams, // rawBackgroundCanvasParams
          mask0, // mask0
          null // DefaultConstructorMarker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Timeline?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("tracks")
    mutableListOfTrackAdapter.toJson(writer, value_.tracks)
    writer.name("rawBackgroundCanvasParams")
    backgroundCanvasParamsAdapter.toJson(writer, value_.rawBackgroundCanvasParams)
    writer.endObject()
  }
}
