/*
 * Gson adapter that reads JSON strings into URL objects and writes URLs back as strings, keeping
 * JSON null as null in both directions.
 */
package com.rallevex.recgo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URL;

/**
 * A Gson TypeAdapter for URL objects; the literal string "null" also reads as null.
 */
public class UrlTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        // Consumes the null token so the reader moves past it before returning.
        if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String str = in.nextString();

        if(str.equals("null")) return null;

        // Malformed text throws MalformedURLException, an IOException, out of read.
        return new URL(str);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        URL url = (URL) value;
        out.value(url == null ? null : url.toExternalForm());
    }
}
