/*
 * Moshi adapter that reads and writes MediaSource as a JSON object with type, uri, textSource and
 * title. type and uri are required and are tracked by null checks. textSource and title are
 * optional and tracked by mask bits, which decide between the plain constructor and a defaults
 * constructor found by reflection and cached in constructorRef.
 */
package com.rallevex.player.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Constructor;

import java.io.IOException;

public final class MediaSourceJsonAdapter extends JsonAdapter<MediaSource> {
  private final Options options;

  private final JsonAdapter<SourceType> sourceTypeAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<TextSource> nullableTextSourceAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private volatile Constructor<MediaSource> constructorRef;

  public MediaSourceJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index order is 0 for type, 1 for uri, 2 for textSource and 3 for title, matching the nested
    // branches in fromJson.
    Options of = Options.of("type", "uri", "textSource", "title");
    this.options = of;
    JsonAdapter<SourceType> adapter = moshi.adapter(SourceType.class, EmptySet.INSTANCE, "type");
    this.sourceTypeAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "uri");
    this.stringAdapter = adapter2;
    JsonAdapter<TextSource> adapter3 = moshi.adapter(TextSource.class, EmptySet.INSTANCE,
      "textSource");
    this.nullableTextSourceAdapter = adapter3;
    JsonAdapter<String> adapter4 = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
    this.nullableStringAdapter = adapter4;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(33);
    sb.append("GeneratedJsonAdapter(MediaSource)");
    String sb2 = sb.toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
    return sb2;
  }

  @Override
  public MediaSource fromJson(JsonReader reader) throws IOException {
    try {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    SourceType type = null;
    String uri = null;
    TextSource textSource = null;
    // Only textSource (bit 4) and title (bit 8) clear bits. type and uri have no bit, so bits 1
    // and 2 stay set.
    int mask = -1;
    String title = null;
    while (reader.hasNext()) {
      int it = reader.selectName(options);
      if (it != -1) {
        if (it != 0) {
          if (it != 1) {
            if (it != 2) {
              if (it == 3) {
                // There is no null check here. An explicit null title is kept and clears bit 8,
                // whereas an absent title leaves the bit set and takes the constructor default.
                title = (String) nullableStringAdapter.fromJson(reader);
                mask &= -9;
              }
            } else {
              // textSource works the same way, with bit 4.
              textSource = (TextSource) nullableTextSourceAdapter.fromJson(reader);
              mask &= -5;
            }
          } else {
            uri = (String) stringAdapter.fromJson(reader);
            // An explicit null for a required property fails as unexpected, while an absent one
            // fails later as missing.
            if (uri == null) {
              throw Util.unexpectedNull("uri", "uri", reader);
            }
          }
        } else {
          type = (SourceType) sourceTypeAdapter.fromJson(reader);
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader);
          }
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // -1 & ~4 & ~8 = -13, which is reached only when both optional properties appeared. type and
    // uri are still checked after this.
    if (mask == -13) {
      if (type == null) {
        throw Util.missingProperty("type", "type",
          reader);
      } else if (uri != null) {
        return new MediaSource(type, uri, textSource, title);
      } else {
        throw Util.missingProperty("uri", "uri",
          reader);
      }
    } else {
      // Not every property was read: let the defaults constructor fill in the rest by mask
      Constructor<MediaSource> it2 = constructorRef;
      // The constructor is looked up and cached before the required properties are checked, so a
      // missing type still triggers the lookup.
      if (it2 == null) {
        Constructor<MediaSource> declaredConstructor = MediaSource.class.getDeclaredConstructor(
          SourceType.class, String.class, TextSource.class, String.class,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = declaredConstructor;
        Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
        it2 = declaredConstructor;
      }
      if (type == null) {
        throw Util.missingProperty("type", "type",
          reader);
      } else if (uri != null) {
        // The mask is passed as is. For example, it is -5 when only textSource appeared, which
        // leaves bit 8 set so title takes its default. The null fills the marker parameter.
        MediaSource newInstance = it2.newInstance(type, uri, textSource, title, mask, null);
        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
        return newInstance;
      } else {
        throw Util.missingProperty("uri", "uri",
          reader);
      }
    }
  } catch (ReflectiveOperationException e) {
    // the defaults constructor is looked up and called by reflection
    throw new RuntimeException(e);
  }
  }

  @Override
  public void toJson(JsonWriter writer, MediaSource value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Writes the four properties in option order with the same adapters fromJson uses.
    writer.beginObject();
    writer.name("type");
    sourceTypeAdapter.toJson(writer, value_.getType());
    writer.name("uri");
    stringAdapter.toJson(writer, value_.getUri());
    writer.name("textSource");
    nullableTextSourceAdapter.toJson(writer, value_.getTextSource());
    writer.name("title");
    nullableStringAdapter.toJson(writer, value_.getTitle());
    writer.endObject();
  }
}
