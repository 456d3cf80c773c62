/*
 * Gson type adapter that writes an AtomicInteger as a bare JSON number and reads such a number
 * back into a new AtomicInteger.
 */
package com.rallevex.recgo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends TypeAdapter {
  @Override public final void write(JsonWriter out, Object value) throws IOException {
    // The value is read once with get(), so an update after this line is not in the output; a
    // value that is not an AtomicInteger throws ClassCastException.
    out.value(((AtomicInteger) value).get());
  }

  @Override public final Object read(JsonReader in) throws IOException {
    try {
      // Non-integer numbers become JsonSyntaxException. A non-numeric token throws
      // IllegalStateException, which is not caught.
      return new AtomicInteger(in.nextInt());
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }
}
