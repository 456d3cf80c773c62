/*
 * Converts between JSON and BigDecimal for Gson. On read, a JSON null becomes a Java null, and any
 * other token's text goes to ContextUtils.parseBigDecimal. On write, the value is emitted as a
 * JSON number.
 */
package com.rallevex.recgo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalTypeAdapter extends TypeAdapter
{
    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // nextString also accepts a numeric token and returns its literal text, so both 1.50 and
        // "1.50" reach the parser.
        final String nextString = jsonReader.nextString();
        try {
            return ContextUtils.parseBigDecimal(nextString);
        }
        catch (final NumberFormatException innerException) {
            // A parse failure surfaces as a JsonSyntaxException that carries the offending text
            // and the reader's path, with the NumberFormatException kept as its cause.
            throw new JsonSyntaxException("Failed parsing '" + nextString + "' as BigDecimal; at path " + jsonReader.getPreviousPath(), innerException);
        }
    }
    
    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        // Any value that is not a BigDecimal fails this cast with a ClassCastException.
        jsonWriter.value((BigDecimal) o);
    }
}
