/*
 * Converts java.util.Locale to and from a JSON string for Gson, using the underscore-joined form
 * that Locale.toString produces. read splits the string into at most three parts (language,
 * country, variant) and picks the Locale constructor that fits how many were present. write emits
 * toString, or a JSON null for a null locale.
 */
package com.rallevex.recgo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Locale locale;
        // A JSON null is consumed and read as a null Locale.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            locale = null;
        } else {
            // StringTokenizer drops empty tokens, so repeated underscores count as one: "en__US"
            // gives language en and country US. Tokens after the third are ignored.
            StringTokenizer tokenizer = new StringTokenizer(jsonReader.nextString(), "_");
            String variant = null;
            String language;
            if (tokenizer.hasMoreElements()) {
                language = tokenizer.nextToken();
            } else {
                language = null;
            }

            String country;
            if (tokenizer.hasMoreElements()) {
                country = tokenizer.nextToken();
            } else {
                country = null;
            }

            if (tokenizer.hasMoreElements()) {
                variant = tokenizer.nextToken();
            }

            // The variant is read only after a country, so it can be non-null only when the
            // country is too: "en" uses the one-argument constructor, "en_US" two arguments and
            // "de_DE_POSIX" three.
            if (country != null || variant != null) {
                if (variant == null) {
                    locale = new Locale(language, country);
                } else {
                    locale = new Locale(language, country, variant);
                }
            } else {
                locale = new Locale(language);
            }
        }

        return locale;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        String value;
        if (obj == null) {
            value = null;
        } else {
            value = ((Locale)obj).toString();
        }

        jsonWriter.value(value);
    }
}
