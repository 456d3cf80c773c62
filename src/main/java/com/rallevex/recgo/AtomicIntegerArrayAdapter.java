/*
 * Gson TypeAdapter that turns a JSON array of integers into an AtomicIntegerArray and writes one
 * back out as a JSON array. Reading collects the values into a list first, because the length is
 * only known once the array ends. Writing emits the elements in index order.
 */
package com.rallevex.recgo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      ArrayList values = new ArrayList<>();
      reader.beginArray();

      while(reader.hasNext()) {
         try {
            // A NumberFormatException from nextInt is rethrown as JsonSyntaxException, so Gson
            // reports a bad element as malformed JSON. An empty JSON array gives a zero-length
            // result.
            values.add(Integer.valueOf(reader.nextInt()));
         } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
         }
      }

      reader.endArray();
      int size = values.size();
      AtomicIntegerArray array = new AtomicIntegerArray(size);
      for (int i = 0; i < size; i++) {
         array.set(i, (Integer)values.get(i));
      }

      return array;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      // The value must be an AtomicIntegerArray, otherwise this cast throws ClassCastException.
      AtomicIntegerArray array = (AtomicIntegerArray)value;
      writer.beginArray();
      int length = array.length();
      for (int i = 0; i < length; i++) {
         writer.value(array.get(i));
      }

      writer.endArray();
   }
}
