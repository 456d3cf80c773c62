package com.rallevex.recgo;

public final class NonNullJsonAdapter extends JsonAdapter {
  public final JsonAdapter delegate;

  public NonNullJsonAdapter(JsonAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object fromJson(JsonReader2 reader) {
    // Null is rejected in both directions with the JSON path in the message, so the delegate never
    // sees it.
    if (reader.peek() == JsonToken.NULL) {
      throw new AppRuntimeException(
          "Unexpected null at " + reader.getPath());
    }
    return delegate.fromJson(reader);
  }

  @Override
  public final void toJson(JsonWriter2 writer, Object value) {
    if (value == null) {
      throw new AppRuntimeException(
          "Unexpected null at " + writer.getPath());
    }
    delegate.toJson(writer, value);
  }

  @Override
  public final String toString() {
    // Shows the delegate followed by ".nonNull()".
    return delegate + ".nonNull()";
  }
}
