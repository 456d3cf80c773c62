package com.rallevex.recgo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Currency;

/**
 * Adapter for {@link java.util.Currency}, stored as its ISO 4217 currency code.
 */
public class CurrencyTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // nextString throws if the token is not a string or number. An unknown code is reported as
        // JsonSyntaxException with the JSON path.
        String nextString = jsonReader.nextString();
        try {
            return Currency.getInstance(nextString);
        } catch (IllegalArgumentException e) {
            StringBuilder m = CameraUtils.buildThree("Failed parsing '", nextString, "' as Currency; at path ");
            m.append(jsonReader.getPreviousPath());
            throw new JsonSyntaxException(m.toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Writes the ISO code, for example "USD"; a null obj throws NullPointerException.
        jsonWriter.value(((Currency) obj).getCurrencyCode());
    }
}
