/*
 * A Moshi adapter that forwards reading and writing to a delegate adapter assigned after
 * construction. Until delegate is set, fromJson and toJson throw IllegalStateException and
 * toString falls back to Object's form. The type, name and value given at construction are only
 * stored.
 */
package com.rallevex.recgo;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.lang.reflect.Type;

public final class DelegatingJsonAdapter extends JsonAdapter {
    public final Type type;
    public final String name;
    public final Object value;
    /**
     * Assigned from outside after construction; each method reads it fresh, so an assignment takes
     * effect on the next call.
     */
    public JsonAdapter delegate;

    public DelegatingJsonAdapter(Type type, String str, Object obj) {
        this.type = type;
        this.name = str;
        this.value = obj;
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        JsonAdapter jsonAdapter = this.delegate;
        if (jsonAdapter != null) {
            return jsonAdapter.fromJson(jsonReader);
        }
        throw new IllegalStateException("JsonAdapter isn't ready");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        JsonAdapter jsonAdapter = this.delegate;
        if (jsonAdapter == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }
        jsonAdapter.toJson(jsonWriter, obj);
    }

    @Override
    public final String toString() {
        JsonAdapter jsonAdapter = this.delegate;
        // Once the delegate is set, this adapter describes itself as the delegate.
        return jsonAdapter != null ? jsonAdapter.toString() : super.toString();
    }
}
