/*
 * Moshi adapter that reads and writes BackgroundCanvasParams as a JSON object with five
 * properties. fromJson records in a bit mask which properties appeared. When all five are present
 * it calls the plain constructor. Otherwise it calls a defaults constructor found by reflection
 * and cached in constructorRef, passing the mask so that absent properties take their defaults.
 * toJson writes all five.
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

public final class BackgroundCanvasParamsJsonAdapter extends JsonAdapter<BackgroundCanvasParams> {
  private final Options options;

  private final JsonAdapter<Float> floatAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private volatile Constructor<BackgroundCanvasParams> constructorRef;

  public BackgroundCanvasParamsJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The name order fixes the indexes selectName returns: 0 for aspectRatio through 4 for
    // backgroundBlured, matching the switch cases in fromJson.
    Options of = Options.of("aspectRatio", "gravity", "backgroundColor",
      "backgroundImageResourceID", "backgroundBlured");
    this.options = of;
    JsonAdapter<Float> adapter = moshi.adapter(float.class, EmptySet.INSTANCE, "aspectRatio");
    this.floatAdapter = adapter;
    // One int adapter serves gravity, backgroundColor and backgroundImageResourceID.
    JsonAdapter<Integer> adapter1 = moshi.adapter(int.class, EmptySet.INSTANCE, "gravity");
    this.intAdapter = adapter1;
    JsonAdapter<Boolean> adapter2 = moshi.adapter(boolean.class, EmptySet.INSTANCE,
      "backgroundBlured");
    this.booleanAdapter = adapter2;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(44);
    sb.append("GeneratedJsonAdapter(BackgroundCanvasParams)");
    String sb2 = sb.toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
    return sb2;
  }

  @Override
  public BackgroundCanvasParams fromJson(JsonReader reader) throws IOException {
    try {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // These placeholders only fill unread slots, and the defaults constructor ignores any argument
    // whose mask bit is still set.
    Float aspectRatio = 0.0F;
    int backgroundColor = 0;
    Integer gravity = backgroundColor;
    Integer backgroundImageResourceID = backgroundColor;
    Integer backgroundColor2 = backgroundColor;
    Boolean backgroundBlured = Boolean.FALSE;
    // All bits start set, and each property read clears its own bit: 1 for aspectRatio, 2 for
    // gravity, 4 for backgroundColor, 8 for backgroundImageResourceID and 16 for backgroundBlured.
    int mask = -1;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Names outside the options are skipped together with their values.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        // A repeated key overwrites the earlier value, and its bit is already clear.
        case 0:
          aspectRatio = floatAdapter.fromJson(reader);
          // An explicit JSON null is rejected here, while an absent property falls back to its
          // default.
          if (aspectRatio == null) {
            throw Util.unexpectedNull("aspectRatio", "aspectRatio",
              reader);
          }
          mask &= ~1;
          break;
        case 1:
          gravity = intAdapter.fromJson(reader);
          if (gravity == null) {
            throw Util.unexpectedNull("gravity", "gravity",
              reader);
          }
          mask &= ~2;
          break;
        case 2:
          backgroundColor2 = intAdapter.fromJson(reader);
          if (backgroundColor2 == null) {
            throw Util.unexpectedNull("backgroundColor",
              "backgroundColor", reader);
          }
          mask &= ~4;
          break;
        case 3:
          backgroundImageResourceID = intAdapter.fromJson(reader);
          if (backgroundImageResourceID == null) {
            throw Util.unexpectedNull(
              "backgroundImageResourceID", "backgroundImageResourceID", reader);
          }
          mask &= ~8;
          break;
        case 4:
          backgroundBlured = booleanAdapter.fromJson(reader);
          if (backgroundBlured == null) {
            throw Util.unexpectedNull("backgroundBlured",
              "backgroundBlured", reader);
          }
          mask &= ~16;
          break;
      }
    }
    reader.endObject();
    // With all five bits cleared, -1 & ~31 = -32. If only aspectRatio and gravity were read, the
    // mask is -4: bits 4, 8 and 16 stay set, and the reflective path is taken.
    if (mask == -32) {
      return new BackgroundCanvasParams(aspectRatio.floatValue(), gravity.intValue(),
        backgroundColor2.intValue(), backgroundImageResourceID.intValue(),
        backgroundBlured.booleanValue());
    }
    // Not every property was read: let the defaults constructor fill in the rest by mask
    Constructor<BackgroundCanvasParams> it = constructorRef;
    // The constructor is looked up on first need and kept in the volatile field for later calls.
    if (it == null) {
      Constructor<BackgroundCanvasParams> declaredConstructor = BackgroundCanvasParams.class.getDeclaredConstructor(
        Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
      this.constructorRef = declaredConstructor;
      Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
      it = declaredConstructor;
    }
    // The trailing null fills the marker parameter of the defaults constructor.
    BackgroundCanvasParams newInstance = it.newInstance(aspectRatio, gravity, backgroundColor2,
      backgroundImageResourceID, backgroundBlured, mask, null);
    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
    return newInstance;
  } catch (ReflectiveOperationException e) {
    // the defaults constructor is looked up and called by reflection
    throw new RuntimeException(e);
  }
  }

  @Override
  public void toJson(JsonWriter writer, BackgroundCanvasParams value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Properties are written in option order with the same adapters fromJson uses, so the output
    // reads back through fromJson.
    writer.beginObject();
    writer.name("aspectRatio");
    floatAdapter.toJson(writer, Float.valueOf(value_.getAspectRatio()));
    writer.name("gravity");
    intAdapter.toJson(writer, Integer.valueOf(value_.getGravity()));
    writer.name("backgroundColor");
    intAdapter.toJson(writer, Integer.valueOf(value_.getBackgroundColor()));
    writer.name("backgroundImageResourceID");
    intAdapter.toJson(writer, Integer.valueOf(value_.getBackgroundImageResourceID()));
    writer.name("backgroundBlured");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getBackgroundBlured()));
    writer.endObject();
  }
}
