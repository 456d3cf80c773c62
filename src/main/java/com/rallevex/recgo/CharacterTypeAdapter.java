/*
 * Converts between a Java character and a one-character JSON string for Gson, passing JSON null
 * through unchanged in both directions.
 */
package com.rallevex.recgo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CharacterTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Only a string of exactly one char is accepted. For example, "ab" has length 2 and
        // reaches the exception, whose message ends with the reader's path to the value just
        // consumed.
        final String nextString = jsonReader.nextString();
        if (nextString.length() == 1) {
            return nextString.charAt(0);
        }
        throw new JsonSyntaxException(
                CameraUtils.buildThree("Expecting character, got: ", nextString, "; at ")
                        .append(jsonReader.getPreviousPath()).toString());
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        // Callers must pass a Character or null, because the cast rejects other types. Null is
        // written as JSON null.
        Character c = (Character) o;
        final String value = (c == null) ? null : String.valueOf(c);
        jsonWriter.value(value);
    }
}
