/*
 * Moshi adapter that reads and writes TextSource as a JSON object with five properties.
 * textContent is required and checked by null, while the four int properties clear mask bits. When
 * all four ints are present, the plain constructor runs with fixed values for three further
 * parameters. Otherwise a ten-argument defaults constructor, found by reflection and cached in
 * constructorRef, receives the mask. toJson writes only the five JSON properties.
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

public final class TextSourceJsonAdapter extends JsonAdapter<TextSource> {
  private final Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private volatile Constructor<TextSource> constructorRef;

  public TextSourceJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index order is 0 for textContent, 1 for textColor, 2 for strokeColor, 3 for strokeWidth and
    // 4 for fontID, matching the nested branches below.
    Options of = Options.of("textContent", "textColor", "strokeColor",
      "strokeWidth", "fontID");
    this.options = of;
    JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "textContent");
    this.stringAdapter = adapter;
    JsonAdapter<Integer> adapter2 = moshi.adapter(int.class, EmptySet.INSTANCE, "textColor");
    // One int adapter serves all four int properties.
    this.intAdapter = adapter2;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(32);
    sb.append("GeneratedJsonAdapter(TextSource)");
    String sb2 = sb.toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
    return sb2;
  }

  @Override
  public TextSource fromJson(JsonReader reader) throws IOException {
    try {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // i = 0 seeds the int placeholders and also the unread int arguments of the reflective call.
    int i = 0;
    reader.beginObject();
    Integer fontID = i;
    Integer strokeWidth = i;
    Integer strokeColor = i;
    Integer textColor = i;
    // Reading a property clears its bit: 2 for textColor, 4 for strokeColor, 8 for strokeWidth and
    // 16 for fontID. textContent clears no bit and is tracked by null instead.
    int mask = -1;
    String textContent = null;
    while (reader.hasNext()) {
      int it = reader.selectName(options);
      if (it != -1) {
        if (it != 0) {
          if (it != 1) {
            if (it != 2) {
              if (it != 3) {
                if (it == 4) {
                  fontID = (Integer) intAdapter.fromJson(reader);
                  // An explicit null for any int property throws as unexpected, while an absent
                  // one keeps its placeholder and its set bit.
                  if (fontID == null) {
                    throw Util.unexpectedNull("fontID",
                      "fontID", reader);
                  }
                  mask &= -17;
                }
              } else {
                strokeWidth = (Integer) intAdapter.fromJson(reader);
                if (strokeWidth == null) {
                  throw Util.unexpectedNull("strokeWidth",
                    "strokeWidth", reader);
                }
                mask &= -9;
              }
            } else {
              strokeColor = (Integer) intAdapter.fromJson(reader);
              if (strokeColor == null) {
                throw Util.unexpectedNull("strokeColor",
                  "strokeColor", reader);
              }
              mask &= -5;
            }
          } else {
            textColor = (Integer) intAdapter.fromJson(reader);
            if (textColor == null) {
              throw Util.unexpectedNull("textColor",
                "textColor", reader);
            }
            mask &= -3;
          }
        } else {
          textContent = (String) stringAdapter.fromJson(reader);
          if (textContent == null) {
            throw Util.unexpectedNull("textContent",
              "textContent", reader);
          }
        }
      } else {
        // Unknown names are skipped together with their values.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // -1 & ~(2|4|8|16) = -31, which is reached only when all four ints appeared.
    if (mask == -31) {
      if (textContent == null) {
        throw Util.missingProperty("textContent",
          "textContent", reader);
      }
      // The transient properties get their declared defaults (empty font path, versions 0 and -1).
      return new TextSource(textContent, textColor.intValue(), strokeColor.intValue(),
        strokeWidth.intValue(), fontID.intValue(), "", 0, -1);
    }
    // Not every property was read: let the defaults constructor fill in the rest by mask
    Constructor<TextSource> it2 = constructorRef;
    if (it2 == null) {
      Constructor<TextSource> declaredConstructor = TextSource.class.getDeclaredConstructor(
        String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE,
        Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER);
      this.constructorRef = declaredConstructor;
      Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
      it2 = declaredConstructor;
    }
    // The ten arguments are the five read values, three placeholders for the extra parameters, the
    // mask and a null marker.
    Object[] objArr = new Object[10];
    // The required check comes after the constructor lookup, so a missing textContent still caches
    // the constructor before throwing.
    if (textContent == null) {
      throw Util.missingProperty("textContent",
        "textContent", reader);
    }
    objArr[0] = textContent;
    objArr[1] = textColor;
    objArr[2] = strokeColor;
    objArr[3] = strokeWidth;
    objArr[4] = fontID;
    // Bits 32, 64 and 128 are never cleared. The placeholders in slots 5 to 7 are therefore
    // ignored, and the constructor supplies its own defaults.
    objArr[5] = null;
    objArr[6] = i;
    objArr[7] = i;
    // For example, with only textContent and textColor read the mask is -3, so strokeColor,
    // strokeWidth and fontID also take their defaults.
    objArr[8] = mask;
    objArr[9] = null;
    TextSource newInstance = it2.newInstance(objArr);
    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
    return newInstance;
  } catch (ReflectiveOperationException e) {
    // the defaults constructor is looked up and called by reflection
    throw new RuntimeException(e);
  }
  }

  @Override
  public void toJson(JsonWriter writer, TextSource value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // The three extra parameters are not written, so reading the output back does not restore
    // them.
    writer.beginObject();
    writer.name("textContent");
    stringAdapter.toJson(writer, value_.getTextContent());
    writer.name("textColor");
    intAdapter.toJson(writer, Integer.valueOf(value_.getTextColor()));
    writer.name("strokeColor");
    intAdapter.toJson(writer, Integer.valueOf(value_.getStrokeColor()));
    writer.name("strokeWidth");
    intAdapter.toJson(writer, Integer.valueOf(value_.getStrokeWidth()));
    writer.name("fontID");
    intAdapter.toJson(writer, Integer.valueOf(value_.getFontID()));
    writer.endObject();
  }
}
