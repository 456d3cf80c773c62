/*
 * Converts Clip objects to and from JSON with Moshi, matching 23 fixed property names. Reading
 * stores each value in a local and clears a bit in a mask for every property that has a default.
 * Three properties have no default and must appear. If every defaulted property was present, the
 * adapter calls Clip's constructor directly. Otherwise it looks up Kotlin's default-argument
 * constructor by reflection once, caches it, and passes it the mask so Clip supplies its own
 * defaults. Writing always emits all 23 properties in the same order.
 */
package com.rallevex.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to resolve the value adapters below, once at construction.
 */
internal class ClipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Clip>() {
  /**
   * The position of each name is the index that selectName returns and the branch taken in
   * fromJson's when. For positions 3 to 22 it also fixes which mask bit is cleared, so reordering
   * this list means changing both.
   */
  private val options: Options = Options.of(
      "mediaSource",
      "mediaStart",
      "mediaEnd",
      "sourceStartTimeUs",
      "sourceEndTimeUs",
      "maxDuration",
      "effect",
      "transition",
      "transitionDuration",
      "width",
      "height",
      "speed",
      "type",
      "volume",
      "fliped",
      "degree",
      "scale",
      "translateX",
      "translateY",
      "filterID",
      "uuid",
      "animated",
      "isPreview"
  )

  /**
   * Adapters are shared by type: one Long adapter serves six properties, the Int and Float
   * adapters five each, and the Boolean adapter three. The third argument names the first property
   * that uses each adapter.
   */
  private val mediaSourceAdapter: JsonAdapter<MediaSource> =
      moshi.adapter(MediaSource::class.java, emptySet(), "mediaSource")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "mediaStart")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "effect")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "speed")

  private val clipTypeAdapter: JsonAdapter<ClipType> =
      moshi.adapter(ClipType::class.java, emptySet(), "type")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "volume")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "fliped")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * Caches the reflected default-argument constructor after the first read that needs it. Volatile
   * makes a stored reference visible to other threads, but two threads can still both do the
   * lookup the first time.
   */
  @Volatile
  private var constructorRef: Constructor<Clip>? = null

  /**
   * The capacity of 26 is the exact length of "GeneratedJsonAdapter(Clip)": 21 + 4 + 1 characters.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Clip").append(')')
  }

  /**
   * Consumes exactly one JSON object. It throws if a property is given an explicit null, or if
   * mediaSource, mediaStart or mediaEnd is absent.
   */
  override fun fromJson(reader: JsonReader): Clip {
    // These three have no default, so they start null, and staying null means the property was
    // missing.
    var mediaSource: MediaSource? = null
    var mediaStart: Long? = null
    var mediaEnd: Long? = null
    // These starting values are only filler. An absent property keeps its mask bit set, and Clip's
    // own default replaces the filler in the reflective constructor call.
    var sourceStartTimeUs: Long? = 0L
    var sourceEndTimeUs: Long? = 0L
    var maxDuration: Long? = 0L
    var effect: Int? = 0
    var transition: Int? = 0
    var transitionDuration: Long? = 0L
    var width: Int? = 0
    var height: Int? = 0
    var speed: Double? = 0.0
    // type and uuid have defaults too, but they start as null. The mask bit, not the null, records
    // that they were absent.
    var type: ClipType? = null
    var volume: Float? = 0.0f
    var fliped: Boolean? = false
    var degree: Float? = 0.0f
    var scale: Float? = 0.0f
    var translateX: Float? = 0.0f
    var translateY: Float? = 0.0f
    var filterID: Int? = 0
    var uuid: String? = null
    var animated: Boolean? = false
    var isPreview: Boolean? = false
    // All 32 bits start set. Bit n matches constructor parameter n, and it is cleared when the
    // property at options index n is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required property never touches the mask, because the default-argument constructor has
        // no default to fall back on for it.
        0 -> mediaSource = mediaSourceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mediaSource", "mediaSource", reader)
        1 -> mediaStart = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mediaStart", "mediaStart", reader)
        2 -> mediaEnd = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mediaEnd", "mediaEnd", reader)
        3 -> {
          sourceStartTimeUs = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sourceStartTimeUs", "sourceStartTimeUs", reader)
          // sourceStartTimeUs is parameter 3, so it clears 1 shl 3 = 0x8. Each later branch uses
          // the next power of two, up to 0x400000 for index 22.
          mask = mask and 0x8.inv()
        }
        4 -> {
          sourceEndTimeUs = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sourceEndTimeUs", "sourceEndTimeUs", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          maxDuration = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("maxDuration", "maxDuration", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          effect = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("effect", "effect", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          transition = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transition", "transition", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          transitionDuration = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transitionDuration", "transitionDuration", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          width = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("width", "width", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          height = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("height", "height", reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          speed = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("speed", "speed", reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          type = clipTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          volume = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("volume", "volume", reader)
          mask = mask and 0x2000.inv()
        }
        14 -> {
          fliped = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fliped", "fliped", reader)
          mask = mask and 0x4000.inv()
        }
        15 -> {
          degree = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("degree", "degree", reader)
          mask = mask and 0x8000.inv()
        }
        16 -> {
          scale = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("scale", "scale", reader)
          mask = mask and 0x10000.inv()
        }
        17 -> {
          translateX = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("translateX", "translateX", reader)
          mask = mask and 0x20000.inv()
        }
        18 -> {
          translateY = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("translateY", "translateY", reader)
          mask = mask and 0x40000.inv()
        }
        19 -> {
          filterID = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("filterID", "filterID", reader)
          mask = mask and 0x80000.inv()
        }
        20 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("uuid", "uuid", reader)
          mask = mask and 0x100000.inv()
        }
        21 -> {
          animated = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("animated", "animated", reader)
          mask = mask and 0x200000.inv()
        }
        22 -> {
          isPreview = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPreview", "isPreview", reader)
          mask = mask and 0x400000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Fails if the reader is not at the end of the object, which keeps the object's brackets
    // balanced.
    reader.endObject()
    // Every property that has a default value was present in the JSON
    if (mask == 0xff800007.toInt()) {
      // The !! and casts hold here: a bit is cleared only after a non-null value is assigned, so
      // type and uuid were read.
      @Suppress("UNCHECKED_CAST")
      return Clip(
        mediaSource = mediaSource ?: throw Util.missingProperty("mediaSource",
            "mediaSource", reader),
        mediaStart = mediaStart ?: throw Util.missingProperty("mediaStart", "mediaStart",
            reader),
        mediaEnd = mediaEnd ?: throw Util.missingProperty("mediaEnd", "mediaEnd", reader),
        sourceStartTimeUs = sourceStartTimeUs!!,
        sourceEndTimeUs = sourceEndTimeUs!!,
        maxDuration = maxDuration!!,
        effect = effect!!,
        transition = transition!!,
        transitionDuration = transitionDuration!!,
        width = width!!,
        height = height!!,
        speed = speed!!,
        type = type as ClipType,
        volume = volume!!,
        fliped = fliped!!,
        degree = degree!!,
        scale = scale!!,
        translateX = translateX!!,
        translateY = translateY!!,
        filterID = filterID!!,
        uuid = uuid as String,
        animated = animated!!,
        isPreview = isPreview!!
      )
    } else {
      // Example: JSON with only the three required names plus width leaves mask 0xFFFFFDFF, so the
      // code comes here and Clip fills in every other default.
      @Suppress("UNCHECKED_CAST")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // This is Kotlin's synthetic default-argument constructor: the 23 parameter types in
        // order, then an Int mask, then the marker type. Any change to Clip's parameters must be
        // mirrored here and in newInstance.
        localConstructorRef = Clip::class.java.getDeclaredConstructor(MediaSource::class.java,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            ClipType::class.java, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Stored only after a successful lookup. If the lookup throws, the next call tries again.
        this.constructorRef = localConstructorRef
      }
      // Passes the mask and a null marker. Where a bit is still set, Clip ignores the filler value
      // or null given here and uses its declared default.
      return localConstructorRef.newInstance(
        mediaSource ?: throw Util.missingProperty("mediaSource", "mediaSource", reader),
        mediaStart ?: throw Util.missingProperty("mediaStart", "mediaStart", reader),
        mediaEnd ?: throw Util.missingProperty("mediaEnd", "mediaEnd", reader),
        sourceStartTimeUs,
        sourceEndTimeUs,
        maxDuration,
        effect,
        transition,
        transitionDuration,
        width,
        height,
        speed,
        type,
        volume,
        fliped,
        degree,
        scale,
        translateX,
        translateY,
        filterID,
        uuid,
        animated,
        isPreview,
        mask,
        null
      )
    }
  }

  /**
   * Writes every property unconditionally, including default values, in the same order the options
   * list reads them.
   */
  override fun toJson(writer: JsonWriter, value_: Clip?) {
    // Null is rejected rather than written as JSON null, so nullable use needs the adapter wrapped
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaSource")
    mediaSourceAdapter.toJson(writer, value_.mediaSource)
    writer.name("mediaStart")
    longAdapter.toJson(writer, value_.mediaStart)
    writer.name("mediaEnd")
    longAdapter.toJson(writer, value_.mediaEnd)
    writer.name("sourceStartTimeUs")
    longAdapter.toJson(writer, value_.sourceStartTimeUs)
    writer.name("sourceEndTimeUs")
    longAdapter.toJson(writer, value_.sourceEndTimeUs)
    writer.name("maxDuration")
    longAdapter.toJson(writer, value_.maxDuration)
    writer.name("effect")
    intAdapter.toJson(writer, value_.effect)
    writer.name("transition")
    intAdapter.toJson(writer, value_.transition)
    writer.name("transitionDuration")
    longAdapter.toJson(writer, value_.transitionDuration)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("speed")
    doubleAdapter.toJson(writer, value_.speed)
    writer.name("type")
    clipTypeAdapter.toJson(writer, value_.type)
    writer.name("volume")
    floatAdapter.toJson(writer, value_.volume)
    writer.name("fliped")
    booleanAdapter.toJson(writer, value_.fliped)
    writer.name("degree")
    floatAdapter.toJson(writer, value_.degree)
    writer.name("scale")
    floatAdapter.toJson(writer, value_.scale)
    writer.name("translateX")
    floatAdapter.toJson(writer, value_.translateX)
    writer.name("translateY")
    floatAdapter.toJson(writer, value_.translateY)
    writer.name("filterID")
    intAdapter.toJson(writer, value_.filterID)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("animated")
    booleanAdapter.toJson(writer, value_.animated)
    writer.name("isPreview")
    booleanAdapter.toJson(writer, value_.isPreview)
    writer.endObject()
  }
}
