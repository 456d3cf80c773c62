package com.rallevex.recgo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapts {@link AtomicBoolean} instances to JSON (such as a {@code true} or {@code false}).
 */
public class AtomicBooleanAdapter extends TypeAdapter {
  @Override
  public final Object read(JsonReader input) throws IOException {
    // Fails if the next token is not a boolean, such as JSON null.
    return new AtomicBoolean(input.nextBoolean());
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    // Writes a snapshot of the current value.
    out.value(((AtomicBoolean) value).get());
  }
}
