/*
 * Wraps another Moshi JsonAdapter so that JSON null maps to Java null in both directions. Only
 * non-null values ever reach the delegate.
 */
package com.rallevex.recgo;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeJsonAdapter extends JsonAdapter {

    public final JsonAdapter delegate;

    public NullSafeJsonAdapter(JsonAdapter jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            // Consuming the null token moves the reader past it, which keeps the enclosing array
            // or object readable.
            jsonReader.skipValue();
            return null;
        }
        return delegate.fromJson(jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            delegate.toJson(jsonWriter, value);
        }
    }

    @Override
    public final String toString() {
        // For example, a delegate that prints as "JsonAdapter(String)" gives
        // "JsonAdapter(String).nullSafe()".
        return delegate + ".nullSafe()";
    }
}
