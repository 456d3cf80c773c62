/*
 * Reads and writes MusicType as a JSON object with keys id, name and supportLanguage, using Moshi
 * adapters for the string and list values. fromJson matches each key against a fixed option list,
 * rejects null values, and records in a bit mask whether supportLanguage appeared. If it did, the
 * primary constructor is called directly; otherwise a reflected constructor that fills in defaults
 * receives the mask. toJson writes all three keys in order.
 */
package com.rallevex.player.ui.panel.music

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MusicTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MusicType>() {
  private val options: Options = Options.of("id", "name", "supportLanguage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

  private val supportLanguageAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      kotlin.collections.emptySet(), "supportLanguage")

  @Volatile
  private var constructorRef: Constructor<MusicType>? = null

  override fun fromJson(reader: JsonReader): MusicType {
      var id: String? = null
      var name: String? = null
      var supportLanguage: List<String>? = null
      // Every bit starts set, meaning "use the default"; only bit 2 (the third parameter,
      // supportLanguage) is ever cleared.
      var mask0: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
        val selection = reader.selectName(options)
        when (selection) {
          -1 -> {
            // Keys outside the options, such as an extra "color", are skipped together with their
            // values.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            id = stringAdapter.fromJson(reader) ?: throw
          unexpectedNull("id", "id", reader)
          }
          1 -> {
            name = stringAdapter.fromJson(reader) ?: throw
          unexpectedNull("name", "name", reader)
          }
          2 -> {
            supportLanguage = supportLanguageAdapter.fromJson(reader) ?: throw
          unexpectedNull("supportLanguage", "supportLanguage", reader)
          // $mask = 0xfffffffb
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        }
      }
      reader.endObject()
      // Equality means supportLanguage was read, so no default is needed; id and name are still
      // checked for presence.
      if (mask0 == 0xfffffffb.toInt()) {
        // All parameters with defaults are set
        return MusicType(id = id ?: throw missingProperty("id", "id", reader), name =
            name ?: throw missingProperty("name", "name", reader), supportLanguage =
            supportLanguage as List<String>)
      }

      // Synthetic constructor that fills in the defaults, looked up once
      val constructor = this.constructorRef ?:MusicType::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { this.constructorRef = it }
  // The mask tells the constructor which parameters to default: with supportLanguage absent it
  // stays -1 and the empty-list default is used, while the trailing null fills the marker slot.
  return constructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          name ?: throw missingProperty("name", "name", reader),
          supportLanguage,
          mask0,
          null)
  }

  override fun toJson(
    writer: JsonWriter,
    value_: MusicType?
  ) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("supportLanguage")
    supportLanguageAdapter.toJson(writer, value_.supportLanguage)

    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("MusicType").append(')') }
}
