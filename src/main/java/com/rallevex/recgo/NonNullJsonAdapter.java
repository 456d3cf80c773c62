/*
 * Wraps another Moshi adapter and rejects JSON null in both directions with an AppRuntimeException
 * naming the reader or writer path. Every non-null value is handed to the delegate.
 */
package com.rallevex.recgo;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NonNullJsonAdapter extends JsonAdapter {
  public final JsonAdapter delegate;

  public NonNullJsonAdapter(JsonAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object fromJson(JsonReader reader) throws IOException {
    // peek does not consume the token, so the delegate still reads the whole value.
    if (reader.peek() == JsonReader.Token.NULL) {
      throw new AppRuntimeException(
          "Unexpected null at " + reader.getPath());
    }
    return delegate.fromJson(reader);
  }

  @Override
  public final void toJson(JsonWriter writer, Object value) throws IOException {
    if (value == null) {
      throw new AppRuntimeException(
          "Unexpected null at " + writer.getPath());
    }
    delegate.toJson(writer, value);
  }

  @Override
  public final String toString() {
    return delegate + ".nonNull()";
  }
}
