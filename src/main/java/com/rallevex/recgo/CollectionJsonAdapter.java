/*
 * Moshi adapter that maps a JSON array to a collection and back, delegating each element to
 * elementAdapter in order. kind only decides which collection reading builds: an ArrayList for 0,
 * a LinkedHashSet for any other value. Writing walks either kind the same way.
 */
package com.rallevex.recgo;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CollectionJsonAdapter extends JsonAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory(2);
    public final int kind;
    public final JsonAdapter elementAdapter;

    public CollectionJsonAdapter(JsonAdapter rb, int i) {
        this.kind = i;
        this.elementAdapter = rb;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                // For kind 0 newCollection returns an ArrayList, which is what makes the cast on
                // the add below hold.
                Collection newCollection = newCollection();
                reader.beginArray();
                while (reader.hasNext()) {
                    ((ArrayList) newCollection).add(this.elementAdapter.fromJson(reader));
                }
                // endArray consumes the closing bracket once hasNext reports no more elements, so
                // an empty array gives an empty collection.
                reader.endArray();
                return newCollection;
            default:
                Collection setCollection = newCollection();
                reader.beginArray();
                while (reader.hasNext()) {
                    // The set drops repeats but keeps first-seen order: reading [1, 1, 2] gives
                    // {1, 2}, which writes back as [1, 2].
                    setCollection.add(this.elementAdapter.fromJson(reader));
                }
                reader.endArray();
                return setCollection;
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        switch (this.kind) {
            case 0:
                // value must be a non-null Collection; elements are written in its iteration
                // order.
                Collection collection = (Collection) value;
                writer.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    this.elementAdapter.toJson(writer, it.next());
                }
                writer.endArray();
                return;
            default:
                Collection values = (Collection) value;
                writer.beginArray();
                Iterator valueIterator = values.iterator();
                while (valueIterator.hasNext()) {
                    this.elementAdapter.toJson(writer, valueIterator.next());
                }
                writer.endArray();
                return;
        }
    }

    @Override
    public final String toString() {
        return this.elementAdapter + ".collection()";
    }

    /**
     * Returns a new empty collection on each call, so separate reads never share a result.
     */
    public final Collection newCollection() {
        switch (this.kind) {
            case 0:
                return new ArrayList();
            default:
                return new LinkedHashSet();
        }
    }
}
