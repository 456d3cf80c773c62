/*
 * Gson adapter that maps JSON numbers to Java short values and keeps JSON null as null in both
 * directions.
 */
package com.rallevex.recgo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ShortTypeAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object o) throws IOException {
        Number value = (Number) o;
        if (value == null) {
            out.nullValue();
            return;
        }

        // Narrows by shortValue, so out-of-range numbers wrap: 70000 is written as 4464.
        out.value(value.shortValue());
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        final int result;
        try {
            // A non-integer token raises NumberFormatException, which is wrapped as
            // JsonSyntaxException.
            result = in.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Values up to the unsigned short maximum are accepted as well
        if (result > 65535 || result < Short.MIN_VALUE) {
            throw new JsonSyntaxException(
                    StringConcat.startWithNumber(result, "Lossy conversion from ", " to short; at path ")
                            .append(in.getPreviousPath()).toString()
            );
        }
        // Values above 32767 wrap on the cast, so 65535 reads as -1 and 40000 as -25536.
        return (short) result;
    }
}
